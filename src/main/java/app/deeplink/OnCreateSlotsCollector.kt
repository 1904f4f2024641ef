package app.deeplink

import app.auth.state.StoreProduct
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun MainPresenter.observeStoreProducts() {
    // If a product type is missing, its count is reset to 0. With duplicates, the first match
    // wins.
    userRepository.observeChallenges().collect { products ->
        teamCount = products.firstOrNull { it.storeProduct == StoreProduct.FILL }?.productAmount ?: 0
        photoCount = products.firstOrNull { it.storeProduct == StoreProduct.SWAP }?.productAmount ?: 0
        battleCount = products.firstOrNull { it.storeProduct == StoreProduct.KEY }?.productAmount ?: 0
    }
}

/**
 * observeStoreProducts as the coroutine body MainActivity launches; the continuation argument is the completion
 * a launcher may pass (MainActivity passes null).
 */
class OnCreateSlotsCollector(
    private val presenter: MainPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.observeStoreProducts()
    }
}
