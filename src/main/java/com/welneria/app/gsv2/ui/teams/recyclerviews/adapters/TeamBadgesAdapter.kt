/*
 * Shows selectable team badges, each as a circular image with a stroke that marks picked ones. A
 * tap flips the picked flag on the Badge object itself, passes the position and badge to the
 * listener, then updates the stroke directly without a rebind. The selection state therefore lives
 * in the Badge items, and the adapter never clears other picks.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.models.Badge
import com.welneria.app.gsv2.utilities.extensions.loadImage

import de.hdodenhof.circleimageview.CircleImageView

class TeamBadgesAdapter(val listener: OnTeamBadgesSelectorListener, private val teamBadges: List<Badge>) : RecyclerView.Adapter<TeamBadgesAdapter.TeamBadgeViewHolder>() {

    override fun getItemCount() = teamBadges.size

    override fun onBindViewHolder(holder: TeamBadgeViewHolder, position: Int) {
        holder.bind(teamBadges[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TeamBadgeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.team_badge_item, parent, false))

    interface OnTeamBadgesSelectorListener {
        fun badgeClicked(badgePos: Int, badge: Badge)
    }

    inner class TeamBadgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewStroke: View = itemView.findViewById(R.id.viewStroke)
        private val ivTeamBadge: CircleImageView = itemView.findViewById(R.id.ivTeamBadge)

        fun bind(badge: Badge) {
            // INVISIBLE rather than GONE keeps the stroke's layout space when it is hidden.
            viewStroke.visibility = if (badge.picked) View.VISIBLE else View.INVISIBLE
            ivTeamBadge.loadImage(badge.badgeUrl, R.drawable.ic_teams_team_badge_placeholder, circleCrop = true)
            itemView.setOnClickListener {
                // The flag is flipped before the callback, so the listener sees the new value.
                // layoutPosition is the position as currently laid out.
                badge.picked = !badge.picked
                listener.badgeClicked(layoutPosition, badge)
                viewStroke.visibility = if (badge.picked) View.VISIBLE else View.INVISIBLE
            }
        }

    }
}
