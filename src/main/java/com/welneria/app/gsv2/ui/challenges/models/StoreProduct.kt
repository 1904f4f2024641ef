/*
 * Three store product kinds; UserStoreProduct pairs one with an amount.
 */
package com.welneria.app.gsv2.ui.challenges.models

enum class StoreProduct {
    FILL,
    SWAP,
    KEY
}
