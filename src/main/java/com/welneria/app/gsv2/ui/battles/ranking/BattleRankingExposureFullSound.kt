/*
 * Callable object that plays the exposure-meter-full sound through the fragment, which plays it
 * only while the battle is visible.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import com.welneria.app.gsv2.ui.battles.SoundType

class BattleRankingExposureFullSound(private val fragment: BattleRankingFragment) : () -> Unit {
    override fun invoke() {
        fragment.playSound(SoundType.EXPOSURE_METER_FULL)
    }

}
