/*
 * Lets the host of the purchase dialog react to its two buttons.
 */
package com.welneria.app.gsv2.ui.newStore.purchaseConfirm

interface PurchaseConfirmCallback {
    fun onPlayClicked()
    fun onBackToStoreClicked()
}
