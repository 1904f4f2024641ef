/*
 * Binds each TeammateResponse into the item_teammate layout: avatar with placeholder, a leader
 * star, name, status text and points with grouping separators. A row click hands that teammate
 * object, not its position, to the listener. The list is fixed at construction.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.data.features.teams.models.TeammateResponse
import com.welneria.domain.features.teams.models.remote.TeammateType

/** The members of the user's team: avatar, name, status and points; leaders carry a star. */
class TeammatesAdapter(
    private val teammates: List<TeammateResponse>,
    private val listener: OnTeammateAdapterListener
) : RecyclerView.Adapter<TeammatesAdapter.TeammateViewHolder>() {

    interface OnTeammateAdapterListener {
        fun teammateItemClicked(teammate: TeammateResponse)
    }

    override fun getItemCount(): Int = teammates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TeammateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_teammate, parent, false))

    override fun onBindViewHolder(holder: TeammateViewHolder, position: Int) = holder.bind(teammates[position])

    inner class TeammateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivTeammateAvatar: ImageView = itemView.findViewById(R.id.ivTeammateAvatar)
        private val ivTeammateLeader: ImageView = itemView.findViewById(R.id.ivTeammateLeader)
        private val tvTeammateName: TextView = itemView.findViewById(R.id.tvTeammateName)
        private val tvTeammateStatus: TextView = itemView.findViewById(R.id.tvTeammateStatus)
        private val tvTeammatePoints: TextView = itemView.findViewById(R.id.tvTeammatePoints)

        fun bind(teammate: TeammateResponse) {
            ivTeammateAvatar.loadImage(teammate.avatarUrl, R.drawable.ic_teams_match_teammate_avatar_placeholder, circleCrop = true)
            // Any non-null memberType other than TEAMMATE shows the star; a null type counts as a
            // plain member.
            val leader = teammate.memberType != null && teammate.memberType != TeammateType.TEAMMATE
            // INVISIBLE rather than GONE keeps the star's space, so names line up in every row.
            ivTeammateLeader.visibility = if (leader) View.VISIBLE else View.INVISIBLE
            tvTeammateName.text = teammate.name ?: teammate.userName
            tvTeammateStatus.text = teammate.teammateStatusName
            // Formats with the default locale's grouping, so 12345 shows as "12,345" in English;
            // null points show "0".
            tvTeammatePoints.text = String.format("%,d", teammate.teammatePoints ?: 0L)
            // The listener gets the bound object, so the click refers to the same teammate even if
            // the list changes.
            itemView.setOnClickListener { listener.teammateItemClicked(teammate) }
        }
    }
}
