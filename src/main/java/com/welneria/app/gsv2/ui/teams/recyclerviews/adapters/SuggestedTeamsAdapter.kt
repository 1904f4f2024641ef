/*
 * Shows suggested teams as cards, with one view holder filled in from each Team in the list passed
 * in. The holder maps a team's fields onto its views: badge, league level, name with a lock for
 * closed teams, zero-padded member count, optional flag, grouped score and up to five teammate
 * avatars. Views whose data is missing are hidden. Taps on the close icon, the view button and the
 * join button go back through the listener as a position, the team, or the team id. The adapter
 * keeps the list by reference and never changes it itself.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.adapters

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.board.mapper.BoardMapper
import com.welneria.app.gsv2.utilities.dpToPx

import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.helpers.InitTeamItem
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.data.features.teams.models.TeammateResponse
import com.welneria.data.features.teams.models.toDomain
import com.welneria.domain.features.teams.models.remote.TeamPrivacy

import de.hdodenhof.circleimageview.CircleImageView

import java.util.stream.Collectors

class SuggestedTeamsAdapter(private val listener: OnSuggestedTeamsAdapterListener, private val teams: MutableList<Team>) : RecyclerView.Adapter<SuggestedTeamsAdapter.SuggestedTeamViewHolder>() {

    override fun getItemCount() = teams.size

    override fun onBindViewHolder(holder: SuggestedTeamViewHolder, position: Int) =
            holder.bind(teams[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SuggestedTeamViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.suggested_team_item, parent, false))

    /**
     * Callbacks for the three card actions. dismissClicked gets an adapter position rather than a
     * team, so the receiver has to look the position up in the same list it gave the adapter.
     */
    interface OnSuggestedTeamsAdapterListener {

        fun joinTeamClicked(teamId: Int)

        fun viewTeamClicked(team: Team)

        fun dismissClicked(pos: Int)

    }

    /**
     * Views are looked up once for each holder. Holders are recycled and keep the previous team's
     * state, so bind has to set visibility on both branches wherever it changes it.
     */
    inner class SuggestedTeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivTeamAvatar: CircleImageView = itemView.findViewById(R.id.ivTeamAvatar)
        private val ivTeamLeagueLevel: ImageView = itemView.findViewById(R.id.ivTeamLeagueLevel)
        private val tvTeamName: TextView = itemView.findViewById(R.id.tvTeamName)
        private val ivClose: ImageView = itemView.findViewById(R.id.ivClose)
        private val tvTeamCapacity: TextView = itemView.findViewById(R.id.tvTeamCapacity)
        private val ivTeamsCountryFlag: ImageView = itemView.findViewById(R.id.ivTeamsCountryFlag)
        private val view3: View = itemView.findViewById(R.id.view3)
        private val tvTeamTotalPoints: TextView = itemView.findViewById(R.id.tvTeamTotalPoints)
        private val rvParticipatingTeammates: RecyclerView = itemView.findViewById(R.id.rvParticipatingTeammates)
        private val tvMoreParticipantsSize: TextView = itemView.findViewById(R.id.tvMoreParticipantsSize)
        private val tvTeamDec: TextView = itemView.findViewById(R.id.tvTeamDec)
        private val btnViewTeam: Button = itemView.findViewById(R.id.btnViewTeam)
        private val btnJoin: Button = itemView.findViewById(R.id.btnJoin)

        fun bind(team: Team) {
            ivTeamAvatar.loadImage(team.teamBadge?.badgeUrl, R.drawable.ic_teams_match_teammate_avatar_placeholder, circleCrop = true)
            // The league badge is set and shown only when the team has a league; otherwise the
            // icon is removed from the layout.
            team.league?.let {
                ivTeamLeagueLevel.setImageResource(InitTeamItem.getTeamLeagueLevelBadge(BoardMapper.toLeague(it).bucketSubState))
                ivTeamLeagueLevel.visibility = View.VISIBLE
            } ?: kotlin.run { ivTeamLeagueLevel.visibility = View.GONE }
            tvTeamName.text = team.teamName
            // Clearing the drawables for OPEN removes a lock left behind by a recycled closed
            // team. Any other privacy value leaves whatever drawable was there before.
            when (team.teamPrivacy) {
                TeamPrivacy.OPEN -> tvTeamName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                TeamPrivacy.CLOSED -> tvTeamName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_teams_lock, 0)
                else -> {}
            }
            ivClose.visibility = View.VISIBLE

            // adapterPosition is read when the tap happens, not at bind time, so it reflects moves
            // made since binding. It can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed.
            ivClose.setOnClickListener {
                listener.dismissClicked(adapterPosition)
            }
            // Single-digit counts are padded to two characters, so 7 becomes "07" while 12 stays
            // "12".
            tvTeamCapacity.text = if (team.teammatesCount < 10) {
                StringBuilder().append('0').append(team.teammatesCount).toString()
            } else {
                team.teammatesCount.toString()
            }

            // The flag and view3 are shown or hidden together, depending only on whether the
            // flag's png URL is present.
            if (team.country?.icon?.pngUrl == null) {
                ivTeamsCountryFlag.visibility = View.GONE
                view3.visibility = View.GONE
            } else {
                ivTeamsCountryFlag.loadImage(team.country?.icon?.pngUrl, R.drawable.ic_teams_team_badge_placeholder, circleCrop = true)
                ivTeamsCountryFlag.visibility = View.VISIBLE
                view3.visibility = View.VISIBLE
            }
            // "%,d" groups digits with the default locale's separator, so 1234567 becomes
            // "1,234,567" in an English locale.
            tvTeamTotalPoints.text = String.format("%,d", team.teamScore)
            team.teammates?.let { teammates ->
                if (teammates.isNotEmpty()) {
                    // The avatar row is only filled in on API 24 and above, where Stream is
                    // available. Below that, neither its adapter nor its visibility is touched.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 42 dp is converted to pixels once and used as both the width and the
                        // height of each avatar.
                        val thumbnailSize: Int = dpToPx(42)
                        // At most five teammates are converted. For example, eight teammates give
                        // five avatars here and "+3" in the counter below.
                        val adapter = if (teammates.size > 5) {
                            TeammateAvatarAdapter(teammates.stream().limit(5).map(TeammateResponse::toDomain).collect(Collectors.toList()), TeammateAvatarAdapter.TeammateIVSize(thumbnailSize, thumbnailSize))
                        } else {
                            TeammateAvatarAdapter(teammates.map { it.toDomain() }, TeammateAvatarAdapter.TeammateIVSize(thumbnailSize, thumbnailSize))
                        }
                        rvParticipatingTeammates.adapter = adapter
                        if (teammates.size > 5) {
                            val moreParticipantsSize = (teammates.size - 5)
                            tvMoreParticipantsSize.text = StringBuilder().append('+')
                                .append(moreParticipantsSize).toString()
                            tvMoreParticipantsSize.visibility = View.VISIBLE
                        } else {
                            tvMoreParticipantsSize.visibility = View.GONE
                        }
                        rvParticipatingTeammates.visibility = View.VISIBLE
                    }
                } else {
                    // A non-null but empty list hides the row and the counter, the same as a null
                    // list below.
                    rvParticipatingTeammates.visibility = View.GONE
                    tvMoreParticipantsSize.visibility = View.GONE
                }
            } ?: kotlin.run {
                rvParticipatingTeammates.visibility = View.GONE
                tvMoreParticipantsSize.visibility = View.GONE
            }
            tvTeamDec.text = team.description
            // The click listeners are set again on every bind so they capture the current team,
            // not one from an earlier binding.
            btnViewTeam.setOnClickListener {
                listener.viewTeamClicked(team)
            }
            btnJoin.setOnClickListener {
                listener.joinTeamClicked(team.teamId)
            }
        }

    }
}
