/*
 * Shows open challenges as cards, one per row. Each row is filled by InitChallengeItemHelper and
 * then adjusted for admins and for the teammates taking part. The list and the admin flag are
 * fixed when the adapter is built, and the inner view holder reads them from the adapter. A tap on
 * the action label sends admins' taps to the listener as a start request. Other users' taps go to
 * InitChallengeItemHelper.setViewOrJoin when the context is a MainActivity. A tap elsewhere on the
 * card takes that second route even for admins.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.adapters

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.helpers.InitChallengeItemHelper
import com.welneria.app.mvp.challenges.ChallengeBadgeImageView
import com.welneria.domain.features.challenges.models.OpenChallenge

class AvailableMatchesAdapter(
	private val listener: OnAvailableMatchesAdapterListener,
	private val availableMatches: List<OpenChallenge>,
	private val isAdmin: Boolean,
) : RecyclerView.Adapter<AvailableMatchesAdapter.AvailableMatchViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableMatchViewHolder = AvailableMatchViewHolder(
		LayoutInflater.from(parent.context).inflate(
			R.layout.teams_available_match_new,
			parent, false
		)
	)

	override fun onBindViewHolder(holder: AvailableMatchViewHolder, position: Int) {
		holder.bind(
			openChallenge = availableMatches[position]
		)
	}

	override fun getItemCount(): Int = availableMatches.size

	/**
	 * Inner so that bind and its click handlers can read the adapter's isAdmin and listener
	 * directly.
	 */
	inner class AvailableMatchViewHolder(
		itemView: View
	) : RecyclerView.ViewHolder(itemView) {

		private val ivAvailableMatchCard = itemView.findViewById<ImageView>(R.id.ivAvailableMatchCard)
		private val ivChallengeTypeBadge = itemView.findViewById<ChallengeBadgeImageView>(R.id.ivChallengeTypeBadge)
		private val tvAvailableMatchTitle = itemView.findViewById<TextView>(R.id.tvAvailableMatchTitle)
		private val tvAvailableMatchTimeLeft = itemView.findViewById<TextView>(R.id.tvAvailableMatchTimeLeft)
		private val tvTeamsJoinViewChallenge = itemView.findViewById<TextView>(R.id.tvTeamsJoinViewChallenge)
		private val tvParticipantsTeammatesTitle = itemView.findViewById<TextView>(R.id.tvParticipantsTeammatesTitle)
		private val rvParticipatingTeammates = itemView.findViewById<RecyclerView>(R.id.rvParticipatingTeammates)
		private val tvMoreParticipantsSize = itemView.findViewById<TextView>(R.id.tvMoreParticipantsSize)

		/**
		 * Runs on every reuse of a recycled row, so each view it touches is reset for the new
		 * challenge. Below API 24 the teammate section is skipped, so those views keep their
		 * layout or previously bound state.
		 */
		fun bind(openChallenge: OpenChallenge) {
			InitChallengeItemHelper.setItem(
				challenge = openChallenge,
				ivImageContainer = ivAvailableMatchCard,
				tvTitle = tvAvailableMatchTitle,
				tvSubtitle = tvTeamsJoinViewChallenge,
				tvTimeLeft = tvAvailableMatchTimeLeft,
				ivChallengeTypeBadge = ivChallengeTypeBadge
			)

			// Must come after setItem, because it overwrites the subtitle text that setItem writes
			// to the same view.
			if(isAdmin) {
				tvTeamsJoinViewChallenge.text = "Start Match"
			}
			//Initialize Avatars
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// A null list also takes this branch: isEmpty() on null yields null, and null !=
				// false is true.
				if(openChallenge.teammates?.isEmpty() != false) {
					rvParticipatingTeammates.visibility = View.GONE
					tvMoreParticipantsSize.visibility = View.GONE
					tvParticipantsTeammatesTitle.text = "No Team members in this Challenge"
				} else {
					rvParticipatingTeammates.visibility = View.VISIBLE
					rvParticipatingTeammates.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
					// At most 12 avatars are shown, and a new layout manager and adapter are
					// attached on each bind. With 15 teammates, 12 avatars appear, the title says
					// 15, and the extra label reads "+3".
					rvParticipatingTeammates.adapter = if (openChallenge.teammates!!.size > 12) {
						TeammateAvatarAdapter(openChallenge.teammates!!.take(12))
					} else {
						TeammateAvatarAdapter(openChallenge.teammates!!)
					}
					tvParticipantsTeammatesTitle.text = "${openChallenge.teammates!!.size} Team Members in the Challenge:"
					// Hidden again at 12 or fewer, so a recycled row does not keep an earlier
					// row's overflow count.
					if(openChallenge.teammates!!.size > 12) {
						tvMoreParticipantsSize.visibility = View.VISIBLE
						tvMoreParticipantsSize.text = "+${openChallenge.teammates!!.size - 12}"
					} else
						tvMoreParticipantsSize.visibility = View.GONE
				}
			}

			// Both handlers capture this bind's challenge and are replaced when the row is bound
			// again.
			tvTeamsJoinViewChallenge.setOnClickListener {
				if(isAdmin){
					listener.clickedStartMatch(openChallenge)
					return@setOnClickListener
				}
				// The as? cast gives null when the context is not a MainActivity, and the tap then
				// does nothing.
				val activity = itemView.context as? MainActivity
				if (activity != null) {
					InitChallengeItemHelper.setViewOrJoin(activity, openChallenge)
				}
			}

			itemView.setOnClickListener {
				val activity = itemView.context as? MainActivity
				if (activity != null) {
					InitChallengeItemHelper.setViewOrJoin(activity, openChallenge)
				}
			}
		}
	}

	/**
	 * Receives the challenge whose action label an admin tapped.
	 */
	interface OnAvailableMatchesAdapterListener {
		fun clickedStartMatch(openChallenge: OpenChallenge)
	}
}
