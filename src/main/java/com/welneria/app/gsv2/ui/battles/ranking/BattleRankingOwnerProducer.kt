/*
 * Function object that calls the wrapped producer on each invocation and returns whatever owner it
 * yields.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import androidx.lifecycle.ViewModelStoreOwner

private class BattleRankingOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
