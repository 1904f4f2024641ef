/*
 * Exposes FTUE state as LiveData, which init sets up from two flags and the next and previous
 * swipes move through.
 */
package com.welneria.app.gsv2.ui.battles.ftue

import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel

interface BattlesFtueViewModel : BaseViewModel {
    val stateLiveData: LiveData<BattlesFtueState>
    fun init(isFreezeEnabled: Boolean, forceShow: Boolean)
    fun onSwipeToNext()
    fun onSwipeToPrev()
}
