package com.welneria.app.gsv2.ui.challenges.features.joined

import androidx.lifecycle.Observer

/**
 * CompletedNewObserver
 *
 * Forwards each observed value to the given update callback.
 */
class CompletedNewObserver(
    private val update: (finalized: Boolean) -> Unit
) : Observer<Boolean> {

    /**
     * No filtering here: every emitted value, true or false, reaches the callback unchanged.
     */
    override fun onChanged(finalized: Boolean) = update(finalized)
}
