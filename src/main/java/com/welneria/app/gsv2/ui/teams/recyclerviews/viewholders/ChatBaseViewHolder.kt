/*
 * Base holder for team chat rows that shows or hides a date header and an unread-messages marker,
 * following the message's runTimeEditionView flags. Subclasses call handleRunTimeEditionViews
 * while binding, and canBeSwiped always returns false.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
import com.welneria.domain.features.teams.models.local.RunTimeEditionView

import java.util.Calendar

open class ChatBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), SwipePolicy {
    private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
    private val tvUnreadMsgs: TextView = itemView.findViewById(R.id.tvUnreadMsgs)

    fun handleRunTimeEditionViews(teamChatMessage: TeamChatMessage) {
        // runTimeEditionView!! throws if the flags are null. When DATE_TIME is absent the date
        // view is only hidden and keeps its old text.
        tvDate.visibility = if (teamChatMessage.runTimeEditionView!!.contains(RunTimeEditionView.DATE_TIME)) View.VISIBLE else View.GONE
        teamChatMessage.run {
            if (runTimeEditionView!!.contains(RunTimeEditionView.DATE_TIME)) {
                // dateTime is treated as seconds and scaled to milliseconds, so 1700000000 becomes
                // 1700000000000.
                tvDate.text = (dateTime * 1000).run {
                    val cal = Calendar.getInstance().apply {
                        timeInMillis = this@run
                    }
                    // Yesterday is found by moving the time one day forward and checking whether
                    // that lands on today. Any older date falls through to the "dd MMM" form, such
                    // as "05 Mar".
                    if (DateUtils.isToday(this@run))
                        "Today"
                    else if (DateUtils.isToday(cal.timeInMillis + DateUtils.DAY_IN_MILLIS))
                        "Yesterday"
                    else
                        DateFormat.format("dd MMM", cal).toString()
                }
            }
        }
        tvUnreadMsgs.visibility = if (teamChatMessage.runTimeEditionView!!.contains(RunTimeEditionView.UNREAD_MESSAGES)) View.VISIBLE else View.GONE
    }

    override fun canBeSwiped(): Boolean = false
}
