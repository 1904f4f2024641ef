/*
 * Pairs a StoreProduct constant with an integer amount; equality compares both.
 */
package app.auth.model

import app.auth.state.StoreProduct

data class UserStoreProduct(val storeProduct: StoreProduct, val productAmount: Int)
