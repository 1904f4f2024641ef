/*
 * Renders one member row of an individual event leaderboard and opens that member's profile when
 * the avatar is tapped. bind first styles the row by rank, with distinct colors and badges for
 * ranks 1 to 3 and a neutral style otherwise. It then overrides those colors when the row's
 * memberId matches IndvEventsViewModelImpl.userId. Finally it fills the text, the avatar and the
 * goal-type icon. Every visual property is set on each call because RecyclerView reuses holders,
 * and a row would otherwise keep the look of the member it showed before.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.adapters

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.board.model.BoardEventType
import app.team.data.model.event.IndvEventsChild
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.fragments.profile.UserProfileFragment
import com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.IndvEventsViewModelImpl
import com.welneria.app.gsv2.utilities.extensions.loadImage

class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvRank = itemView.findViewById<TextView>(R.id.tvIndvEventRank)
    private val ivAvatar = itemView.findViewById<ImageView>(R.id.ivIndvEventAvatar)
    private val tvName = itemView.findViewById<TextView>(R.id.tvIndvEventName)
    private val tvUserStatus = itemView.findViewById<TextView>(R.id.tvIndvEventStatus)
    private val tvAchieveCount = itemView.findViewById<TextView>(R.id.tvIndvEventAchievement)
    private val ivAchievementGoalType =
        itemView.findViewById<ImageView>(R.id.ivIndvEventAchievementType)

    fun bind(indvEventsChild: IndvEventsChild) {
        /*------------------Design Colors------------------*/
        tvName.setTextColor(Color.parseColor("#313030"))
        tvUserStatus.setTextColor(Color.parseColor("#4a4848"))

        /*------------------Rank Data------------------*/
        tvRank.text = indvEventsChild.rank.toString()
        // Each branch sets the row background, rank text color, rank badge and achievement pill
        // background. lastIndex picks the _btm_rad_15 drawable variant for a section's last row
        // and the plain variant for all other rows.
        when (indvEventsChild.rank) {
            1 -> {
                itemView.setBackgroundResource(
                    if (indvEventsChild.lastIndex)
                        R.drawable.rec_color_fffbf3_btm_rad_15
                    else
                        R.drawable.rec_color_fffbf3
                )
                tvRank.setTextColor(Color.parseColor("#d4772d"))
                tvRank.setBackgroundResource(R.drawable.leaderboard_rank_gold)
                tvAchieveCount.setBackgroundResource(R.drawable.rec_color_d4772d_rad_12)

            }
            2 -> {
                itemView.setBackgroundResource(
                    if (indvEventsChild.lastIndex)
                        R.drawable.rec_color_f8fcff_btm_rad_15
                    else
                        R.drawable.rec_color_f8fcff
                )
                tvRank.setTextColor(Color.parseColor("#6a8aaa"))
                tvRank.setBackgroundResource(R.drawable.leaderboard_rank_silver)
                tvAchieveCount.setBackgroundResource(R.drawable.rec_color_234f64_rad_12)
            }
            3 -> {
                itemView.setBackgroundResource(
                    if (indvEventsChild.lastIndex)
                        R.drawable.rec_color_fff0e0_btm_rad_15
                    else
                        R.drawable.rec_color_fff0e0
                )
                tvRank.setTextColor(Color.parseColor("#79593a"))
                tvRank.setBackgroundResource(R.drawable.leaderboard_rank_bronze)
                tvAchieveCount.setBackgroundResource(R.drawable.rec_color_79593a_rad_12)
            }
            else -> {
                itemView.setBackgroundResource(
                    if (indvEventsChild.lastIndex)
                        R.drawable.rec_color_f4fafe_btm_rad_15
                    else
                        R.drawable.rec_color_f4fafe
                )
                tvRank.setTextColor(Color.parseColor("#6b6b6b"))
                // Ranks other than 1 to 3 get no badge, and setting the resource to 0 clears any
                // medal that a recycled holder still shows.
                tvRank.setBackgroundResource(0)
                tvAchieveCount.setBackgroundResource(R.drawable.rec_color_363636_rad_12)
            }

        }
        // userId is read from the IndvEventsViewModelImpl type rather than from an instance, so
        // the comparison uses whatever id is currently stored there.
        val isCurrentUser = indvEventsChild.memberId == IndvEventsViewModelImpl.userId
        // This runs after the rank styling so that it replaces the rank text color and row
        // background; the achievement pill keeps its rank color.
        if (isCurrentUser) {
            /*------------------Design Colors------------------*/
            tvRank.setTextColor(Color.WHITE)
            tvName.setTextColor(Color.WHITE)
            tvUserStatus.setTextColor(Color.WHITE)
            itemView.setBackgroundResource(
                if (indvEventsChild.lastIndex)
                    R.drawable.rec_color_a8d7d3_btm_rad_15
                else
                    R.drawable.rec_color_a8d7d3
            )

        }

        ivAvatar.loadImage(indvEventsChild.avatarUrl, R.drawable.ic_profile_gray, false, true)
        tvName.text = indvEventsChild.name
        tvUserStatus.text = indvEventsChild.userStatus
        tvAchieveCount.text = indvEventsChild.achieveMount

        // For LEVEL_UP the icon comes from goalParam: "1" to "4" map to popular, skilled, premier
        // and elite, "any" maps to level points, and every other value maps to all-star. A null
        // goalType clears the icon with 0.
        when (indvEventsChild.goalType) {
            BoardEventType.LEVEL_UP -> ivAchievementGoalType.setBackgroundResource(
                when (indvEventsChild.goalParam) {
                    "1" -> R.drawable.leaderboard_goaltype_popular
                    "2" -> R.drawable.leaderboard_goaltype_skilled
                    "3" -> R.drawable.leaderboard_goaltype_premier
                    "4" -> R.drawable.leaderboard_goaltype_elite
                    "any" -> R.drawable.leaderboard_goaltype_levelpoints
                    else -> R.drawable.leaderboard_goaltype_allstar
                }
            )
            BoardEventType.SUCCESSFUL_SWAP -> ivAchievementGoalType.setBackgroundResource(R.drawable.leaderboard_goaltype_swap)
            BoardEventType.RECEIVE_VOTES -> ivAchievementGoalType.setBackgroundResource(R.drawable.leaderboard_goaltype_vote)
            BoardEventType.POINTS -> ivAchievementGoalType.setBackgroundResource(R.drawable.leaderboard_goaltype_gspoints)
            null -> ivAchievementGoalType.setBackgroundResource(0)
        }
        ivAvatar.setOnClickListener {
            val args = Bundle()
            // Prepending a slash and then removing every slash strips all slashes from the
            // username, so "a/b" becomes "ab".
            args.putString(
                "username",
                "/${indvEventsChild.username}".replace("/", "")
            )

            // The profile opens only when the view's context is a MainActivity; for any other
            // context the as? cast yields null and the tap does nothing.
            val frag = UserProfileFragment()
            frag.arguments = args
            (itemView.context as? MainActivity)?.addFragment(
                frag, "XXX"
            )
        }
    }
}
