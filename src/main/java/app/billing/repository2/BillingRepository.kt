/*
 * Declares suspending billing operations: payment creation, store packages by source, and package
 * lookup by id, each wrapped in a Result.
 */
package app.billing.repository2

import com.welneria.domain.features.billing.models.CreatePaymentRequest
import com.welneria.domain.features.billing.models.Payment
import com.welneria.domain.features.billing.models.Shelves
import com.welneria.domain.features.billing.models.Package
import app.result.Result

interface BillingRepository {

    suspend fun createPayment(createPaymentRequest: CreatePaymentRequest): Result<Payment>

    suspend fun getStorePackages(source: String): Result<Shelves>

    /**
     * GetPackageUseCase keeps only the first element of this list.
     */
    suspend fun getPackages2(id: Int): Result<List<Package>>

}
