package app.billing.repository

import com.welneria.data.features.billing.json.toDomain
import com.welneria.domain.features.billing.models.CreatePaymentRequest
import com.welneria.domain.features.billing.models.Package
import com.welneria.domain.features.billing.models.Payment
import com.welneria.domain.features.billing.models.Shelves
import app.billing.remote.BillingRemoteDataSource
import app.billing.repository2.BillingRepository
import app.result.Result
import javax.inject.Inject

class BillingRepositoryImpl @Inject constructor(private val remoteSource: BillingRemoteDataSource) : BillingRepository {

    override suspend fun createPayment(request: CreatePaymentRequest): Result<Payment> {
        // The remote call is made before the try block, so an exception thrown from it is not
        // caught here and reaches the caller.
        val result = remoteSource.registerPayment(request)
        // A failure while converting to the domain model becomes an error result
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.toDomain())
                is Result.Error -> result
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getStorePackages(shelf: String): Result<Shelves> {
        val result = remoteSource.getStorePackages(shelf)
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.toDomain())
                is Result.Error -> result
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Each element of the packages list is mapped in turn. An empty list gives Success with an
     * empty list, while a single failed conversion turns the whole call into Result.Error.
     */
    override suspend fun getPackages2(packageIds: Int): Result<List<Package>> {
        val result = remoteSource.getPackages(packageIds)
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.packages.map { packageResponse -> packageResponse.toDomain() })
                is Result.Error -> result
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
