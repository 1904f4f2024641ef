/*
 * Creates a payment from a request through the billing repository and returns the Payment carried
 * by a successful result.
 */
package app.billing.map

import app.billing.repository2.BillingRepository
import app.result.Result
import app.usecase.Mapper
import com.welneria.domain.features.billing.models.CreatePaymentRequest
import com.welneria.domain.features.billing.models.Payment
import javax.inject.Inject

class CreatePaymentUseCase @Inject constructor(
    private val repository: BillingRepository
) : Mapper<CreatePaymentRequest, Payment>() {

    suspend operator fun invoke(createPaymentRequest: CreatePaymentRequest): Payment {
        // The repository call suspends, so this use case must be invoked from a coroutine.
        val result = repository.createPayment(createPaymentRequest)
        // A failed result is not handled here; the cast fails for it
        return (result as Result.Success).data
    }
}
