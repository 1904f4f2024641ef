package com.welneria.app.gsv2.ui.battles.ftue

/**
 * Hooks fired by [BattlesFtueDialog] so the host fragment can react to it.
 *
 * - [onFtueShown] is called from the dialog's `onViewCreated`.
 * - [onFtueDismissed] is called when the dialog is dismissed.
 */
interface BattlesFtueCallback {
    /**
     * Fires before the view model's init call, even when that call is skipped.
     */
    fun onFtueShown()
    fun onFtueDismissed()
}
