/*
 * Inflates the waiting-for-battle layout and, in initView, fills a member counter from the room's
 * participant count and the theme's maximum. The second label switches between a starting-soon
 * message and a leave action that passes the room to leaveBattleThemeEvent.
 */
package com.welneria.app.gsv2.ui.battles.waiting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import app.battle.state.BattleWaitingRoom

class BattleWaitingRoomStatusWaitingCv(context: Context?, attrs: AttributeSet?) : LinearLayout(context,attrs){
    private val root: View? = LayoutInflater.from(context).inflate(
        R.layout.cv_waiting_for_battle,
        this,
        true
    )
    fun initView(battleWaitingRoom: BattleWaitingRoom, listener: OnBattleWaitingRoomCvListener) {
        root?.run {
            val currentMembers = battleWaitingRoom.battleWaitingRoomState.participants
            val totalMembers = battleWaitingRoom.battlesTheme.maxParticipants
            findViewById<TextView>(R.id.tvBattleWaitingRoomStatusWaitingMembersCounter).text =
                context.getString(R.string.battles_waiting_room_status_waiting_members_counter, currentMembers, totalMembers)
            // Fullness is an exact equality test, so a participant count above the maximum would
            // still show the leave action.
            findViewById<TextView>(R.id.tvBattleWaitingRoomStatusWaitingLeaveOrStartingSoon).apply {
                // A full room can no longer be left
                if (currentMembers == totalMembers) {
                    text = context.getString(R.string.battles_waiting_room_status_waiting_starting_soon_txt)
                    // Drops the label's click listener. For example, 4 of 4 members shows the
                    // starting-soon text instead of the leave action.
                    setOnClickListener(null)
                } else {
                    text =
                        context.getString(R.string.battles_waiting_room_status_waiting_leave_battles_btn)
                    onClickWithDebounce {
                        listener.leaveBattleThemeEvent(battleWaitingRoom)
                    }
                }
            }
            // The view is made visible only after both labels are set.
            visibility = View.VISIBLE
        }
    }
}
