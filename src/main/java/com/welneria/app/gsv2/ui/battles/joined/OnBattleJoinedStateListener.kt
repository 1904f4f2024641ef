/*
 * Lists the callbacks a joined-battle view sends to its host: taps on vote, ranking, photo, boost
 * and swap, the timer ending, achievements, reset, and a wrapped click message.
 */
package com.welneria.app.gsv2.ui.battles.joined

import app.battle.ui.BaseMessage
import com.welneria.domain.features.battles.models.remote.BattleJoined

interface OnBattleJoinedStateListener {
    fun voteClicked(battleId: Long)
    fun rankingClicked(battleId: Long, battleTitle: String)
    fun photoClicked(imageId: String, imageUrl: String)
    fun boostClicked(battleId: Long, imageId: String)
    fun swapClicked(battleJoined: BattleJoined)
    fun battleTimerFinished()
    fun joinedBattleClickEvent(baseMessage: BaseMessage)
    fun showAchievements()
    fun resetMemberStatus()
}
