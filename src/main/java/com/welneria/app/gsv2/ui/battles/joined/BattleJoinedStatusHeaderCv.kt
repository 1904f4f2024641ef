/*
 * Sets the title and subtitle of a joined battle's status header from the battle's status, then
 * shows the header.
 */
package com.welneria.app.gsv2.ui.battles.joined

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.welneria.app.R
import app.battle.state.BattleStatus
import com.welneria.domain.features.battles.models.remote.BattleJoined

class BattleJoinedStatusHeaderCv(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * With attachToRoot true, inflate returns this layout itself, so the null check in initView
     * does not skip binding.
     */
    private val root: View? = LayoutInflater.from(context).inflate(
        R.layout.cv_battle_joined_status_header,
        this,
        true
    )

    fun initView(battleJoined: BattleJoined) {
        val view = root ?: return
        // FINALIZING and COMPLETED share the ended title and differ only in subtitle. Any other
        // status leaves both texts as they were, but the header is still made visible below.
        when (battleJoined.statusTypes) {
            BattleStatus.ACTIVE -> {
                view.findViewById<TextView>(R.id.tvStatusTitle).text = view.context.getString(
                    R.string.battles_joined_status_header_title_on
                )
                view.findViewById<TextView>(R.id.tvStatusSubtitle).text = view.context.getString(
                    R.string.battles_joined_status_header_subtitle_active
                )
            }
            BattleStatus.FINALIZING -> {
                view.findViewById<TextView>(R.id.tvStatusTitle).text = view.context.getString(
                    R.string.battles_joined_status_header_title_ended
                )
                view.findViewById<TextView>(R.id.tvStatusSubtitle).text = view.context.getString(
                    R.string.battles_joined_status_header_subtitle_ended_finalizing
                )
            }
            BattleStatus.COMPLETED -> {
                view.findViewById<TextView>(R.id.tvStatusTitle).text = view.context.getString(
                    R.string.battles_joined_status_header_title_ended
                )
                view.findViewById<TextView>(R.id.tvStatusSubtitle).text = view.context.getString(
                    R.string.battles_joined_status_header_subtitle_ended_completed
                )
            }
            else -> {}
        }
        view.visibility = View.VISIBLE
    }
}
