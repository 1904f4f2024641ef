/*
 * Declares the Retrofit endpoints of the mobile REST API for sign-in, Facebook linking, password
 * reset, member settings, photos, search autocomplete and anonymous or practice user creation.
 * Every call is a form-encoded POST made as a suspend function that returns the raw Response, so
 * the caller sees both the HTTP status and the body. BaseRemoteDataSource.safeApiCall accepts such
 * Responses when the body type extends BaseResponse.
 */
package app.analytics.api

import com.welneria.data.common.models.AuthenticationResponse
import com.welneria.data.common.models.AutoCompleteResponse
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.common.models.CheckForgotPasswordTokenResponse
import com.welneria.data.common.models.CreateAnonymousUserResponse
import com.welneria.data.common.models.LoginResponse2
import com.welneria.data.features.photos.models.PhotosResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface MobileApi {
    @FormUrlEncoded
    @POST("/rest_mobile/signin/")
    suspend fun login(
        @Field("login") login: String,
        @Field("password") password: String
    ): Response<LoginResponse2>

    @FormUrlEncoded
    @POST("/rest_mobile/facebook_connect")
    suspend fun fbLogin(
        @Field("fb_token") fbToken: String,
        @Field("deeplink") deeplink: String
    ): Response<LoginResponse2>

    @FormUrlEncoded
    @POST("/rest_mobile/facebook_link")
    suspend fun linkFacebookAccount(
        @Field("fb_token") fbToken: String
    ): Response<AuthenticationResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/forgot_password")
    suspend fun forgotPassword(
        @Field("email") email: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/check_forgot_password_token")
    suspend fun checkForgotPasswordToken(
        @Field("token") token: String
    ): Response<CheckForgotPasswordTokenResponse>

    /**
     * Each map entry becomes its own form field, so this one endpoint can change any set of
     * settings in a single call.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/update_member_settings")
    suspend fun updateMemberSettings(@FieldMap fields: Map<String, String>): Response<BaseResponse>

    /**
     * Same endpoint as updateMemberSettings, but it sends a single password field and passes the
     * token in an X-TOKEN header rather than in the body.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/update_member_settings")
    suspend fun updatePassword(
        @Field("password") password: String,
        @Header("X-TOKEN") token: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/get_photos_public")
    suspend fun getPublicPhotos(
        @Field("member_id") memberId: String,
        @Field("start") start: Int,
        @Field("limit") limit: Int,
        @Field("search") search: String?
    ): Response<PhotosResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/search_autocomplete")
    suspend fun searchAutocomplete(
        @Field("search") query: String,
        @Field("member_id") memberId: String
    ): Response<AutoCompleteResponse>

    /**
     * Both creation calls return the same response type: this one sends the client's id, and the
     * next sends an existing member_id.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/create_anonymous_user")
    suspend fun createAnonymousUser(
        @Field("client_member_id") clientMemberId: String
    ): Response<CreateAnonymousUserResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/create_practice_user")
    suspend fun createPracticeUser(
        @Field("member_id") memberId: String
    ): Response<CreateAnonymousUserResponse>
}
