/*
 * Fetches a package by id from the billing repository, falling back to an empty Package for any
 * non-success result.
 */
package app.billing.map

import app.billing.repository2.BillingRepository
import app.result.Result
import app.usecase.Mapper
import com.welneria.domain.features.billing.models.Package
import javax.inject.Inject

class GetPackageUseCase @Inject constructor(
    private val repository: BillingRepository
) : Mapper<Int, Package>() {

    suspend operator fun invoke(packageId: Int): Package {
        return when (val result = repository.getPackages2(packageId)) {
            is Result.Success -> {
                // Only the first package is kept; an empty list makes first() throw.
                result.data.first()
            }
            else -> {
                Package.newEmpty()
            }
        }
    }
}
