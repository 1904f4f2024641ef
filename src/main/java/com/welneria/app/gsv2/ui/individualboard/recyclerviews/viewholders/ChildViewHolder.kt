/*
 * Binds one ranked leaderboard row for an individual event and opens that member's profile when
 * the avatar is tapped. bind() first resets text colors, then styles the row by rank, where ranks
 * 1–3 get podium drawables and any other rank gets a neutral style. It then overrides the row's
 * colors if the member matches IndvEventsPresenter.mId, fills the texts and the avatar, and picks
 * a goal-type icon. Each style step sets every property it touches, so a recycled holder does not
 * keep the previous row's look.
 */
package com.welneria.app.gsv2.ui.individualboard.recyclerviews.viewholders

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.fragments.profile.UserProfileFragment
import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsChild
import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsGoalsTypes
import com.welneria.app.gsv2.ui.individualboard.presenters.IndvEventsPresenter
import com.welneria.app.gsv2.utilities.extensions.loadImage
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Holds the row's views, found once at construction, so bind() can be called many times as
 * RecyclerView recycles the holder.
 */
class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvRank: TextView = itemView.findViewById(R.id.tvIndvEventRank)
    private val ivAvatar: CircleImageView = itemView.findViewById(R.id.ivIndvEventAvatar)
    private val tvName: TextView = itemView.findViewById(R.id.tvIndvEventName)
    private val tvUserStatus: TextView = itemView.findViewById(R.id.tvIndvEventStatus)
    private val tvAchieveCount: TextView = itemView.findViewById(R.id.tvIndvEventAchievement)
    private val ivAchievementGoalType: ImageView = itemView.findViewById(R.id.ivIndvEventAchievementType)

    fun bind(indvEventsChild: IndvEventsChild) {
        // Name and status colors are reset on every bind because the highlight branch below may
        // have turned them white for an earlier row.
        tvName.setTextColor(Color.parseColor("#313030"))
        tvUserStatus.setTextColor(Color.parseColor("#4a4848"))
        tvRank.text = indvEventsChild.rank.toString()
        // For ranks 1, 2 and 3, the row background, rank text color, rank badge and
        // achievement-count background are all chosen together. Any other rank, including 0 or
        // negative values, falls to the else branch.
        when (indvEventsChild.rank) {
            1 -> {
                // lastIndex selects the drawable variant whose name ends in btm_rad_15, so the
                // last row of a group is drawn with its own shape.
                itemView.setBackgroundResource(
                        if (indvEventsChild.lastIndex) R.drawable.rec_color_fffbf3_btm_rad_15
                        else R.drawable.rec_color_fffbf3
                )
                tvRank.setTextColor(Color.parseColor("#d4772d"))
                tvRank.setBackgroundResource(R.drawable.leaderboard_rank_gold)
                tvAchieveCount.setBackgroundResource(R.drawable.rec_color_d4772d_rad_12)
            }

            2 -> {
                itemView.setBackgroundResource(
                        if (indvEventsChild.lastIndex) R.drawable.rec_color_f8fcff_btm_rad_15
                        else R.drawable.rec_color_f8fcff
                )
                tvRank.setTextColor(Color.parseColor("#6a8aaa"))
                tvRank.setBackgroundResource(R.drawable.leaderboard_rank_silver)
                tvAchieveCount.setBackgroundResource(R.drawable.rec_color_234f64_rad_12)
            }

            3 -> {
                itemView.setBackgroundResource(
                        if (indvEventsChild.lastIndex) R.drawable.rec_color_fff0e0_btm_rad_15
                        else R.drawable.rec_color_fff0e0
                )
                tvRank.setTextColor(Color.parseColor("#79593a"))
                tvRank.setBackgroundResource(R.drawable.leaderboard_rank_bronze)
                tvAchieveCount.setBackgroundResource(R.drawable.rec_color_79593a_rad_12)
            }

            else -> {
                itemView.setBackgroundResource(
                        if (indvEventsChild.lastIndex) R.drawable.rec_color_f4fafe_btm_rad_15
                        else R.drawable.rec_color_f4fafe
                )
                tvRank.setTextColor(Color.parseColor("#6b6b6b"))
                // Resource id 0 removes the rank badge left over from a podium row.
                tvRank.setBackgroundResource(0)
                tvAchieveCount.setBackgroundResource(R.drawable.rec_color_363636_rad_12)
            }
        }

        /*
        Check if user is the current player to highlight the cell
         */
        if (indvEventsChild.memberId == IndvEventsPresenter.mId) {
            tvRank.setTextColor(Color.WHITE)
            tvName.setTextColor(Color.WHITE)
            tvUserStatus.setTextColor(Color.WHITE)
            itemView.setBackgroundResource(
                    if (indvEventsChild.lastIndex) R.drawable.rec_color_a8d7d3_btm_rad_15
                    else R.drawable.rec_color_a8d7d3
            )
        }

        ivAvatar.loadImage(indvEventsChild.avatarUrl, R.drawable.ic_profile_gray, isCircle = true)
        tvName.text = indvEventsChild.name
        tvUserStatus.text = indvEventsChild.userStatus
        tvAchieveCount.text = indvEventsChild.achieveMount

        // Clears the icon first, so a row with a null goalType shows no icon instead of a recycled
        // one.
        ivAchievementGoalType.setBackgroundResource(0)
        indvEventsChild.goalType?.let {
            when (it) {
                IndvEventsGoalsTypes.LEVEL_UP -> {
                    // goalParam is matched as a string. For example, "3" gives the premier icon,
                    // "any" gives the level-points icon, and null or any other value gives the
                    // all-star icon.
                    val levelImg =
                            when (indvEventsChild.goalParam) {
                                "1" -> R.drawable.leaderboard_goaltype_popular
                                "2" -> R.drawable.leaderboard_goaltype_skilled
                                "3" -> R.drawable.leaderboard_goaltype_premier
                                "4" -> R.drawable.leaderboard_goaltype_elite
                                "any" -> R.drawable.leaderboard_goaltype_levelpoints
                                else -> R.drawable.leaderboard_goaltype_allstar
                            }
                    ivAchievementGoalType.setBackgroundResource(levelImg)
                }
                IndvEventsGoalsTypes.RECEIVE_VOTES -> {
                    ivAchievementGoalType.setBackgroundResource(R.drawable.leaderboard_goaltype_vote)
                }
                IndvEventsGoalsTypes.POINTS -> {
                    ivAchievementGoalType.setBackgroundResource(R.drawable.leaderboard_goaltype_gspoints)
                }
                IndvEventsGoalsTypes.SUCCESSFUL_SWAP -> {
                    ivAchievementGoalType.setBackgroundResource(R.drawable.leaderboard_goaltype_swap)
                }
            }
        }

        ivAvatar.setOnClickListener {
            val bundle = Bundle()
            // Prefixing "/" and then removing every "/" leaves the username with all slashes
            // stripped. For example, "a/b" becomes "ab".
            bundle.putString("username", "/${indvEventsChild.username}".replace(Regex("/"), ""))
            val fragment: Fragment = UserProfileFragment()
            // The fragment is only added when the view's context is a MainActivity. Otherwise the
            // safe cast yields null and the tap does nothing.
            fragment.arguments = bundle
            ((itemView.context) as? MainActivity)?.addFragment(fragment, "XXX")
        }
    }
}
