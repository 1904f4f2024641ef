/*
 * Shows a fixed list of board info items as RecyclerView rows, where getItemCount is simply the
 * size of the list given to the constructor. Each row's background and title are styled through
 * InitLeagueHeaderItem according to the item's leagueState. After that, one image per badge entry
 * is inflated and loaded into the row's badge container.
 */
package com.welneria.app.gsv2.ui.individualboard.recyclerviews.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.RoundRectCornerImageView
import com.welneria.app.gsv2.ui.individualboard.fragments.IndvBoardInfoTabFragment
import com.welneria.app.gsv2.ui.teams.helpers.InitLeagueHeaderItem
import com.welneria.app.gsv2.utilities.extensions.loadImage

import android.view.View

class IndvBoardInfoAdapter(
    private val list: List<IndvBoardInfoTabFragment.BoardInfoItemData>
) : RecyclerView.Adapter<IndvBoardInfoAdapter.InfoViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.onBind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.indv_league_info_item, parent, false
            )
        )
    }

    /**
     * Looks up its views once per inflated row; onBind then reuses them each time the row is
     * recycled for another position.
     */
    inner class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivLeagueContainer: RoundRectCornerImageView =
            itemView.findViewById(R.id.ivLeagueContainer)
        private val flLeagueContainerStrokes: FrameLayout =
            itemView.findViewById(R.id.flLeagueContainerStrokes)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val llLeagueBadgeContainer: LinearLayout =
            itemView.findViewById(R.id.llLeagueBadgeContainer)

        fun onBind(boardInfoItemData: IndvBoardInfoTabFragment.BoardInfoItemData) {
            InitLeagueHeaderItem.setLeagueHeaderBgView(
                flLeagueContainerStrokes,
                ivLeagueContainer,
                boardInfoItemData.leagueState
            )
            InitLeagueHeaderItem.setLeagueTitleView(
                tvTitle,
                boardInfoItemData.leagueState,
                boardInfoItemData.title
            )
            // With null badges nothing is added. Each bind clears llLeagueBadgeContainer first,
            // then appends this item's badges.
            llLeagueBadgeContainer.removeAllViews()
            boardInfoItemData.badges?.let {
                for (item in it) {
                    // Inflated with a null parent, so no layout params from a container are
                    // applied to the badge view.
                    val v= LayoutInflater.from(itemView.context).inflate(R.layout.indv_league_info_badge, null)
                    val ivLeagueBadge: ImageView =
                        v.findViewById(R.id.ivIndvLeagueInfoBadge)

                    // Every badge image is requested at 200 by 200 regardless of the badge view's
                    // own size.
                    val size: Pair<Int, Int> = Pair(200, 200)
                    // Shows ic_teams_global_image_placeholder as the placeholder while the image
                    // loads.
                    ivLeagueBadge.loadImage(
                        item, R.drawable.ic_teams_global_image_placeholder,
                        false, false, size
                    )
                    // The ImageView looked up by id is what gets added to the container, not the
                    // inflated root v.
                    llLeagueBadgeContainer.addView(v.findViewById<ImageView>(R.id.ivIndvLeagueInfoBadge))
                }
            }
        }
    }

}
