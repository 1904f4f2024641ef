/*
 * Picks the ViewModelProvider.Factory for a lazily created view model when that factory is asked
 * for.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelProviderFactoryProducer
 *
 * Uses the owner's default factory, falling back to the fragment's default factory.
 */
class ViewModelProviderFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * Reading ownerDelegate.value resolves the lazy owner; an owner without
     * HasDefaultViewModelProviderFactory falls through to the fragment's factory.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
