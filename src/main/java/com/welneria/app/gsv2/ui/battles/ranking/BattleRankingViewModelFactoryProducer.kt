/*
 * Picks the view model factory. It uses the lazily resolved owner's default factory when the owner
 * provides one, and otherwise the given fragment's default factory. The owner is resolved on the
 * first read of ownerDelegate.value.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class BattleRankingViewModelFactoryProducer(private val thisViewModels : Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ownerDelegate.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else thisViewModels.defaultViewModelProviderFactory
    }
}
