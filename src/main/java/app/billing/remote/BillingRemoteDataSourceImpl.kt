/*
 * Implements the billing data source on top of BillingApi. Each call runs inside safeApiCall,
 * inherited from BaseRemoteDataSource, which takes the lambda's Retrofit Response and hands back a
 * Result.
 */
package app.billing.remote

import com.welneria.data.features.billing.json.PackagesResponse
import com.welneria.data.features.billing.json.PaymentResponse
import com.welneria.data.features.billing.json.ShelvesResponse
import com.welneria.domain.features.billing.models.CreatePaymentRequest
import app.data.source.BaseRemoteDataSource
import app.result.Result
import javax.inject.Inject

class BillingRemoteDataSourceImpl @Inject constructor(private val api: BillingApi) : BaseRemoteDataSource(),
    BillingRemoteDataSource {
    override suspend fun registerPayment(request: CreatePaymentRequest): Result<PaymentResponse> {
        return safeApiCall {
            // Named arguments tie each request value to its matching form field, which matters
            // because several of these parameters share the String type.
            api.registerPayment(
                orderId = request.orderId,
                packageName = request.packageName,
                productId = request.productId,
                purchaseTime = request.purchaseTime,
                purchaseState = request.purchaseState,
                developerPayload = request.developerPayload,
                purchaseToken = request.purchaseToken,
                challengeId = request.challengeId
            )
        }
    }

    /**
     * Shelf is non-null here, so calls through this path always send the p_shelf field, which the
     * API itself treats as optional.
     */
    override suspend fun getStorePackages(shelf: String): Result<ShelvesResponse> = safeApiCall { api.getShelves(shelf) }
    override suspend fun getPackages(packageIds: Int): Result<PackagesResponse> = safeApiCall { api.getPackages(packageIds = packageIds) }
}
