/*
 * Resolves the CreationExtras for a view model lookup. It returns the supplied producer's result
 * when one was given. Otherwise it uses the lazily resolved owner's default extras if the owner
 * offers them, and CreationExtras.Empty if it does not.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class BattleRankingCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
