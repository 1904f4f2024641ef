package com.welneria.app.gsv2.ui.teams.recyclerviews.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.customviews.MatchStartedTabCustomView
import com.welneria.app.gsv2.ui.teams.helpers.InitChallengeItemHelper
import com.welneria.app.gsv2.ui.teams.helpers.InitMatchTabsHelper
import com.welneria.app.gsv2.ui.teams.models.Match
import com.welneria.app.mvp.challenges.ChallengeBadgeImageView
import com.welneria.data.features.challenges.models.mappers.toDomain

class PastMatchesAdapter(
	private val listener: OnPastMatchAdapterListener,
	private val matches: List<Match>,
) : RecyclerView.Adapter<PastMatchesAdapter.PastMatchViewHolder>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastMatchViewHolder =
		PastMatchViewHolder(
			LayoutInflater.from(parent.context)
				.inflate(R.layout.teams_past_match_item, parent, false)
		)

	override fun onBindViewHolder(holder: PastMatchViewHolder, position: Int) {
		holder.bind(matches[position])
	}

	override fun getItemCount(): Int = matches.size

	inner class PastMatchViewHolder(
		itemView: View
	) : RecyclerView.ViewHolder(itemView) {
		private val ivTeamsChallengeContainer = itemView.findViewById<ImageView>(R.id.ivTeamsChallengeContainer)
		private val ivChallengeTypeBadge = itemView.findViewById<ChallengeBadgeImageView>(R.id.ivChallengeTypeBadge)
		private val tvTeamsChallengeTitle = itemView.findViewById<TextView>(R.id.tvTeamsChallengeTitle)
		private val tvTeamsJoinViewChallenge = itemView.findViewById<TextView>(R.id.tvTeamsJoinViewChallenge)
		private val tvTeamsChallengeTimeLeft = itemView.findViewById<TextView>(R.id.tvTeamsChallengeTimeLeft)
		private val mstbMyTeam = itemView.findViewById<MatchStartedTabCustomView>(R.id.mstbMyTeam)
		private val mstbOtherTeam = itemView.findViewById<MatchStartedTabCustomView>(R.id.mstbOtherTeam)
		private val llWonLoseMatchContainer = itemView.findViewById<LinearLayout>(R.id.llWonLoseMatchContainer)
		private val tvWonLose = itemView.findViewById<TextView>(R.id.tvWonLose)
		private val tvViewMatch = itemView.findViewById<TextView>(R.id.tvViewMatch)

		fun bind(match: Match) {
			InitChallengeItemHelper.setItem(
				challenge = match.challenges!![0].toDomain(),
				ivImageContainer = ivTeamsChallengeContainer,
				tvTitle = tvTeamsChallengeTitle,
				tvSubtitle = tvTeamsJoinViewChallenge,
				tvTimeLeft = tvTeamsChallengeTimeLeft,
				ivChallengeTypeBadge = ivChallengeTypeBadge
			)

			// Hides the subtitle that setItem just filled, so it must stay after that call.
			tvTeamsJoinViewChallenge.visibility = View.GONE

			// The first team always fills the my-team tab with the flag true.
			InitMatchTabsHelper.setMatchTabCustomView(mstbMyTeam, match.teams!![0], true)
			// With a single team, the other tab is not set and is hidden instead.
			if(match.teams!!.size > 1) {
				InitMatchTabsHelper.setMatchTabCustomView(mstbOtherTeam, match.teams!![1], false)
				mstbOtherTeam.visibility = View.VISIBLE
			} else {
				// INVISIBLE rather than GONE keeps the tab's space, so the row layout does not
				// shift for single-team matches.
				mstbOtherTeam.visibility = View.INVISIBLE
			}
			// Applied to both tabs on every bind, including a hidden other tab.
			mstbMyTeam.setTeamNameColor("#313030")
			mstbOtherTeam.setTeamNameColor("#313030")
			mstbMyTeam.setBottomLineVisibility(false)
			mstbOtherTeam.setBottomLineVisibility(false)

			// A win needs a second team and strictly more votes. With 12 against 9 the match is
			// Won. A 10 to 10 tie, or a single team, shows Lost.
			val isWon = match.teams!!.size > 1 && match.teams!![0].totalVotes > match.teams!![1].totalVotes
			llWonLoseMatchContainer.setBackgroundResource(
				if(isWon) R.drawable.team_match_teammate_myteam_points_bg
				else R.drawable.team_match_teammate_otherteam_points_bg
			)
			tvWonLose.text = if(isWon) "Won" else "Lost"
			// Only the start drawable is set; each 0 leaves the other sides without a drawable.
			tvWonLose.setCompoundDrawablesRelativeWithIntrinsicBounds(
				if(isWon) R.drawable.ic_teams_pastmatch_tophy else R.drawable.ic_teams_pastmatch_lose,
				0, 0, 0
			)

			// The ids are read when the label is tapped, so a null matchId throws only at that
			// moment.
			tvViewMatch.setOnClickListener { listener.clickedViewMatch(match.teams!![0].teamId, match.matchId!!)}
		}
	}

	/**
	 * Receives the first team's id and the match id of the tapped past match.
	 */
	interface OnPastMatchAdapterListener {
		fun clickedViewMatch(teamId: Int, matchId: Int)
	}
}
