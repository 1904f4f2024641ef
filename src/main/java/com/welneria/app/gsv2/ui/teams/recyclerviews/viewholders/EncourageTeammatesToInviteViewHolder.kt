/*
 * Fills a prompt row in the match-started list in one of two states, chosen by
 * TeamsCommonHelper.showInvSuggest(). The first state shows an HTML invite suggestion; tapping it
 * moves the team pager to the My Team page and scrolls that fragment. The second state shows a
 * star icon and a plain encouragement text with no click action. Both branches set the icon
 * visibility, the text and the click listener, so a recycled holder keeps nothing from its
 * previous bind.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.TeamsPostJoinedPages
import com.welneria.app.gsv2.ui.teams.fragments.MyTeamFragment
import com.welneria.app.gsv2.ui.teams.fragments.TeamPagerFragment
import com.welneria.app.gsv2.ui.teams.helpers.MatchStartedAdapterFactory
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.MatchStartedAdapter
import com.welneria.domain.features.teams.models.remote.TeamFeaturePages

class EncourageTeammatesToInviteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), MatchStartedViewHoldersListener {

    private val ivTeamStar: ImageView = itemView.findViewById(R.id.ivTeamStar)
    private val tvInvEncouragement: TextView = itemView.findViewById(R.id.tvInvEncouragement)

    override fun onBind(
        listener: MatchStartedAdapter.OnMatchStartedAdapterListener,
        teamsResponse: TeamsResponse,
        teamType: MatchStartedAdapterFactory.TeamType
    ) {
        if (TeamsCommonHelper.showInvSuggest()) {
            ivTeamStar.visibility = View.GONE
            // The string resource is parsed as HTML, with the legacy mode flag on API 24 and up
            // and the one-argument call below that. An empty spannable is the fallback.
            val htmlAsSpanned = itemView.context.resources.getString(R.string.encourage_inv_members)?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) // for 24 api and more
                } else {
                    Html.fromHtml(it) // or for older api
                }
            } ?: SpannableString("")
            tvInvEncouragement.text = htmlAsSpanned

            // The tap takes effect only if the pager factory is a TeamPagerFragment and its My
            // Team page is a MyTeamFragment; otherwise it does nothing.
            tvInvEncouragement.setOnClickListener {
                (TeamsCommonHelper.getTeamPagerFactory() as? TeamPagerFragment)?.run {
                    scrollVpToPos(TeamsPostJoinedPages.MY_TEAM)
                    getProperFragment(TeamFeaturePages.MY_TEAM)?.run {
                        (this as? MyTeamFragment)?.scrollToPos(130)
                    }
                }
            }
        } else {
            ivTeamStar.visibility = View.VISIBLE
            tvInvEncouragement.text = "Encourage your Team to join Matches to earn more Contribution Points"
            // Clearing the listener keeps this state from reacting to taps after the holder is
            // reused from the suggestion state.
            tvInvEncouragement.setOnClickListener(null)
        }
    }
}
