/*
 * Exposes the billing network calls as methods that return the app's Result type rather than raw
 * HTTP responses, with payment registration taking one CreatePaymentRequest.
 */
package app.billing.remote

import com.welneria.data.features.billing.json.PackagesResponse
import com.welneria.data.features.billing.json.PaymentResponse
import com.welneria.data.features.billing.json.ShelvesResponse
import com.welneria.domain.features.billing.models.CreatePaymentRequest
import app.result.Result

interface BillingRemoteDataSource {
    suspend fun registerPayment(request: CreatePaymentRequest): Result<PaymentResponse>
    suspend fun getStorePackages(shelf: String): Result<ShelvesResponse>
    suspend fun getPackages(packageIds: Int): Result<PackagesResponse>
}
