/*
 * Exposes the injected billing repository to callers as a public property.
 */
package app.billing.map

import app.billing.repository2.BillingRepository
import javax.inject.Inject

class ObtainBillingRepositoryUseCase @Inject constructor(
    val repository: BillingRepository
)
