package app.deeplink

import app.auth.state.StoreProduct
import kotlinx.coroutines.flow.collect

suspend fun MainPresenter.observeStoreProducts() {
    // If a product type is missing, its count is reset to 0. With duplicates, the first match
    // wins.
    userRepository.userStoreProducts().collect { products ->
        teamCount = products.firstOrNull { it.storeProduct == StoreProduct.FILL }?.productAmount ?: 0
        photoCount = products.firstOrNull { it.storeProduct == StoreProduct.SWAP }?.productAmount ?: 0
        battleCount = products.firstOrNull { it.storeProduct == StoreProduct.KEY }?.productAmount ?: 0
    }
}
