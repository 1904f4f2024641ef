/*
 * Shows league info rows in a RecyclerView, one row per BoardInfoItemData. onCreateViewHolder
 * inflates each row and InfoViewHolder looks up its views once. onBind passes the item's
 * leagueState to the header helpers, which style the background and the title. It then fills a
 * container with one image per badge URL.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView
import com.welneria.app.gsv2.ui.teams.helpers.InitLeagueHeaderItem
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.features.board.models.local.BoardInfoItemData

class IndLeaguesInfoAdapter(
    private val list: List<BoardInfoItemData>
) :
    RecyclerView.Adapter<IndLeaguesInfoAdapter.InfoViewHolder>() {


    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        val item = list[position]
        holder.onBind(item)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.indv_league_info_item,
                parent, false
            )
        )
    }

    /**
     * Looks up its four child views once, when the holder is created, so each later bind only
     * reuses them.
     */
    inner class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivLeagueContainer: RoundCornerImageView =
            itemView.findViewById(R.id.ivLeagueContainer)
        private val flLeagueContainerStrokes: FrameLayout =
            itemView.findViewById(R.id.flLeagueContainerStrokes)
        private val tvTitle: TextView =
            itemView.findViewById(R.id.tvTitle)
        private val llLeagueBadgeContainer: LinearLayout =
            itemView.findViewById(R.id.llLeagueBadgeContainer)

        fun onBind(boardInfoItemData: BoardInfoItemData) {
            InitLeagueHeaderItem.setLeagueHeaderBgView(
                flLeagueContainerStrokes, ivLeagueContainer,
                boardInfoItemData.leagueState
            )

            InitLeagueHeaderItem.setLeagueTitleView(
                tvTitle,
                boardInfoItemData.leagueState,
                boardInfoItemData.title
            )

            // Holders are recycled, so badges left by the item bound here before must be removed
            // first; without this, badges from earlier rows would pile up. When badges is null the
            // container stays empty.
            llLeagueBadgeContainer.removeAllViews()
            boardInfoItemData.badges?.forEach {
                // A new badge layout is inflated for every badge on every bind, and only its
                // ImageView is added to the container.
                val badgeView = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.indv_league_info_badge, null).findViewById<ImageView>(
                        R.id.ivIndvLeagueInfoBadge
                    )
                // Loads the badge URL with a placeholder image and a requested size of 200 by 200.
                badgeView.loadImage(
                    it,
                    R.drawable.ic_teams_global_image_placeholder,
                    overrideSize = Pair(
                        200,
                        200
                    )
                )
                llLeagueBadgeContainer.addView(badgeView)
            }

        }
    }

}
