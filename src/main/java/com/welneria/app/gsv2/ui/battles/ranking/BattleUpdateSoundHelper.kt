/*
 * Picks a ranking transition sound by comparing each new rank with the rank remembered from the
 * previous call, then stores the new rank. A larger number selects the rank-down sound, a smaller
 * one a rank-up sound, and an equal one no sound.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import com.welneria.app.gsv2.ui.battles.SoundType

internal class BattleUpdateSoundHelper {

    /**
     * Zero means no previous rank, so the first update yields null unless
     * firstRefreshAfterInitAnim is set.
     */
    var oldRanking: Int = 0

    private fun getUpdateSound(oldRanking: Int, newRanking: Int, firstRefreshAfterInitAnim: Boolean): SoundType? {
        var sound: SoundType? = null
        if (firstRefreshAfterInitAnim) {
            sound = SoundType.RANKING_TRANSITION_FIRST_PULL
        } else if (oldRanking != 0) {
            if (newRanking > oldRanking) {
                sound = SoundType.RANKING_TRANSITION_RANK_DOWN
            } else if (newRanking < oldRanking) {
                // For example, 5 to 2 gives the third/second sound, 5 to 1 the first-place sound,
                // and 5 to 7 the rank-down sound.
                sound = when (newRanking) {
                    1 -> {
                        SoundType.RANKING_TRANSITION_RANK_UP_TO_FIRST
                    }
                    2, 3 -> {
                        SoundType.RANKING_TRANSITION_RANK_UP_TO_THIRD_SECOND
                    }
                    else -> {
                        SoundType.RANKING_TRANSITION_RANK_UP
                    }
                }
            }
        }
        return sound
    }

    fun getUpdatedSound(newRanking: Int, firstRefreshAfterInitAnim: Boolean): SoundType? {
        val sound = getUpdateSound(oldRanking, newRanking, firstRefreshAfterInitAnim)
        oldRanking = newRanking
        return sound
    }
}
