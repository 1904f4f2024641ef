/*
 * Exposes user-related server calls from GuruServiceApi to the app. Photo and autocomplete queries
 * return the API's Observables untouched. Account and settings calls are suspend functions that
 * run the API call through the inherited safeApiResponseHandling and safeApiCall, each with its
 * own fixed error message, and return a Result.
 */
package com.welneria.app.gsv2.ui.challenges.datasources

import io.reactivex.Observable
import com.welneria.data.common.models.BaseResponse
import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi
import com.welneria.app.gsv2.data.storages.remote.RemoteDataSource
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.models.UserSetting
import com.welneria.app.gsv2.ui.onboarding.models.AuthenticationResponse
import com.welneria.app.gsv2.ui.onboarding.models.CreateAnonymousUserResponse
import com.welneria.app.gsv2.ui.onboarding.models.LoginResponse2
import com.welneria.app.network.AutoCompleteResponse
import com.welneria.app.network.PhotosResponse

/**
 * The error data source is only forwarded to RemoteDataSource, the parent that provides both
 * safe-call helpers.
 */
class UserRemoteDataSource(
    private val serverApi: GuruServiceApi,
    errorRemoteDataSource: ErrorRemoteDataSource
) : RemoteDataSource(errorRemoteDataSource) {
    /**
     * Not wrapped in safeApiCall, so handling failures is left to the subscriber.
     */
    fun getUserPhotos(memberId: String, page: Int, limit: Int, search: String): Observable<PhotosResponse> {
        return serverApi.getPhotosProfileRx(memberId, page, limit, search)
    }

    fun getUserPhotoAutocomplete(memberId: String, query: String): Observable<AutoCompleteResponse>{
        // The API takes the query before the member id, the reverse of this method's parameter
        // order.
        return serverApi.getSearchAutocompleteRx(query, memberId)
    }

    /**
     * Every suspend method below follows this same call-plus-message pattern.
     */
    suspend fun createGuestUser(): Result<CreateAnonymousUserResponse> =
        safeApiCall(
            call = {  safeApiResponseHandling(serverApi.createAnonymousUser())  },
            errorMessage ="Can't create a guest user."
        )

    suspend fun loginWithEmail(email: String, password: String): Result<LoginResponse2> =
        safeApiCall(
            call = {  safeApiResponseHandling(serverApi.login(email, password))  },
            errorMessage ="Can't login with email."
        )

    suspend fun linkFacebook(token: String): Result<AuthenticationResponse> =
        safeApiCall(
            call = {  safeApiResponseHandling(serverApi.linkFacebookAccount(token))  },
            errorMessage ="Can't link facebook."
        )

    suspend fun loginWithFacebook(token: String, deeplink: String): Result<LoginResponse2> =
            safeApiCall(
                call = {  safeApiResponseHandling(serverApi.fbLogin(token, deeplink))  },
                errorMessage ="Can't login with Facebook."
            )

    // Settings are sent to the server keyed by the enum constant name
    suspend fun updateUserSetting(map: Map<UserSetting, String>): Result<BaseResponse> =
        safeApiCall(
        call = {  safeApiResponseHandling(serverApi.updateMemberSettings(
            mutableMapOf<String, String>().apply {
                // An empty map sends an empty map to the server, and since map keys are unique, no
                // constant name is written twice.
                map.entries.forEach { entry ->
                    this[entry.key.name] = entry.value
                }
            }
        ))  },
        errorMessage ="Can't update user settings."
    )
}
