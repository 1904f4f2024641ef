/*
 * Inflates its layout once and caches every child it changes, so each setter updates one view
 * directly. Callers set every state: the badge, name, vote count and colours, the selection line,
 * and the waiting cover. The waiting cover stays over the tab until dismissWaitingForTab hides it.
 */
package com.welneria.app.gsv2.ui.teams.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.welneria.app.R

/**
 * One team's tab of a match: its badge, name and total votes, a line under it when selected, and
 * a "waiting for" cover while the match has not started.
 */
class MatchStartedTabCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val ivTeamBadge: ImageView
    private val tvTeamName: TextView
    private val tvTotalVotes: TextView
    private val vBottomLine: View
    private val layoutWaitingFor: View
    private val ivWaitingFor: ImageView
    private val tvWaitingFor: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_match_started_tab, this, true)
        ivTeamBadge = findViewById(R.id.ivMatchTabTeamBadge)
        tvTeamName = findViewById(R.id.tvMatchTabTeamName)
        tvTotalVotes = findViewById(R.id.tvMatchTabTotalVotes)
        vBottomLine = findViewById(R.id.vMatchTabBottomLine)
        layoutWaitingFor = findViewById(R.id.layoutMatchTabWaitingFor)
        ivWaitingFor = findViewById(R.id.ivMatchTabWaitingFor)
        tvWaitingFor = findViewById(R.id.tvMatchTabWaitingFor)
    }

    fun setWaitingForTab(@DrawableRes image: Int, text: String) {
        ivWaitingFor.setImageResource(image)
        tvWaitingFor.text = text
        layoutWaitingFor.visibility = View.VISIBLE
    }

    fun dismissWaitingForTab() {
        // GONE removes the cover from layout; setWaitingForTab makes it visible again.
        layoutWaitingFor.visibility = View.GONE
    }

    fun setTeamBadge(badgeUrl: String?) {
        // Glide loads asynchronously and shows the placeholder meanwhile. A null URL also leaves
        // the placeholder, because no fallback or error image is set.
        Glide.with(this).load(badgeUrl).placeholder(R.drawable.ic_teams_team_badge_placeholder).into(ivTeamBadge)
    }

    fun setTeamTotalVotesBg(@DrawableRes background: Int) {
        tvTotalVotes.setBackgroundResource(background)
    }

    fun setTeamTotalVotes(totalVotes: Int) {
        // Plain integer text with no grouping, e.g. 12500 shows as "12500".
        tvTotalVotes.text = totalVotes.toString()
    }

    fun setTeamName(teamName: String?) {
        tvTeamName.text = teamName
    }

    fun setTeamNameColor(color: String) {
        // Color.parseColor accepts forms such as "#RRGGBB" or a colour name and throws
        // IllegalArgumentException for anything else; setBottomLineColor shares this rule.
        tvTeamName.setTextColor(Color.parseColor(color))
    }

    fun setBottomLineVisibility(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the line's space, so toggling selection does not shift
        // the tab's layout.
        vBottomLine.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setBottomLineColor(color: String) {
        vBottomLine.setBackgroundColor(Color.parseColor(color))
    }
}
