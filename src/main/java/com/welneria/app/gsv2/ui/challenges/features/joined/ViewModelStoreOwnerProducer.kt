package com.welneria.app.gsv2.ui.challenges.features.joined

import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelStoreOwnerProducer
 *
 * Resolves the view model store owner from the given owner producer.
 */
class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    /**
     * Nothing is cached here; each call invokes ownerProducer again.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
