/*
 * Declares Retrofit endpoints for the billing backend. Each suspend call posts a form-encoded body
 * to a fixed path and returns the raw Retrofit Response, so the caller must check the HTTP status
 * and body.
 */
package app.billing.remote

import com.welneria.data.features.billing.json.PackagesResponse
import com.welneria.data.features.billing.json.PaymentResponse
import com.welneria.data.features.billing.json.ShelvesResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BillingApi {

    @FormUrlEncoded
    @POST("/rest_mobile/get_shelves")
    suspend fun getShelves(
        @Field("p_shelf") shelf: String?
    ): Response<ShelvesResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/get_packages")
    suspend fun getPackages(
        @Field("package_ids") packageIds: Int
    ): Response<PackagesResponse>

    /**
     * Each purchase detail is sent as its own form field. The two nullable fields are dropped when
     * null, and challengeId goes out under the name c_id.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/register_payment")
    suspend fun registerPayment(
        @Field("orderId") orderId: String,
        @Field("packageName") packageName: String,
        @Field("productId") productId: String,
        @Field("purchaseTime") purchaseTime: Long,
        @Field("purchaseState") purchaseState: String?,
        @Field("developerPayload") developerPayload: String?,
        @Field("purchaseToken") purchaseToken: String,
        @Field("c_id") challengeId: Long,
    ): Response<PaymentResponse>
}
