/*
 * Renders the user's own leaderboard row as a separate view, shown only while that row has not yet
 * appeared in the list. initView scans the list items from the top through the last visible
 * position. If none of them is flagged as the user's, it fills the inflated board_item layout from
 * a MemberOrTeam. The fill styles the row by rank position, then branches on the kind of league
 * data: member details with a profile deep link, a team chest image, or the team-wide league
 * level. Each branch touches only its own views, so values set by an earlier call stay in place.
 */
package com.welneria.app.gsv2.ui.common.views.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.board.model.ItemData
import app.board.model.MemberLeagueData
import app.board.model.MemberOrTeam
import app.board.model.TeamChestData
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.Footer
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.data.deeplinks.ProfileCTA
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView
import com.welneria.app.gsv2.ui.teams.helpers.InitTeamItem
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.features.teams.models.remote.TeamPrivacy
import de.hdodenhof.circleimageview.CircleImageView

class LeagueMyRankItemCustomView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    private val root = LayoutInflater.from(context).inflate(R.layout.board_item, this, true)

    /**
     * With a null memberOrTeam no child view is filled, but the view is still made visible at the
     * end.
     */
    private fun displayItem(memberOrTeam: MemberOrTeam?) {
        root?.let { view ->
            if (memberOrTeam != null) {
                // Item
                view.findViewById<ConstraintLayout>(R.id.clTeamBoardItem)
                    .setBackgroundResource(
                        InitTeamItem.getItemBg(
                        true, null, memberOrTeam.rankPos ?: 0))
                // Position
                view.findViewById<TextView>(R.id.tvTeamPos).apply {
                    setTextColor(Color.WHITE)
                    text = "${memberOrTeam.rankPos}"
                }
                // Avatar
                view.findViewById<CircleImageView>(R.id.ivTeamAvatar)
                    .loadImage(
                        memberOrTeam.avatarUrl,
                        R.drawable.ic_teams_team_badge_placeholder,
                        true
                )
                // Name
                view.findViewById<AppCompatTextView>(R.id.tvTeamName).apply {
                    setTextColor(Color.WHITE)
                    text = memberOrTeam.title
                }
                // Score
                view.findViewById<FrameLayout>(R.id.flTeamScore).setBackgroundResource(
                    InitTeamItem.getScoreBgByViaItsPos(
                        true, memberOrTeam.rankPos ?: 0))
                // The score icon falls back to the points drawable when the score has no image.
                // %,d groups digits by the default locale, so 1234567 shows as 1,234,567 in an
                // English locale.
                memberOrTeam.score.let {
                    view.findViewById<AppCompatTextView>(R.id.tvTeamScore).apply {
                        text = String.format("%,d", it?.points)
                        val resId = it?.img ?: R.drawable.ic_gspoints
                        setCompoundDrawablesWithIntrinsicBounds(0,0, resId , 0)
                    }
                }
                // Trophy
                view.findViewById<ImageView>(R.id.ivTeamTrophy).setImageResource(
                    InitTeamItem.getTrophyByItsPos(memberOrTeam.rankPos ?: 0))
                // Member or team data
                val leagueData = memberOrTeam.boardData?.leagueData
                // Replaces the background set above, which assumed the item is the user's and had
                // no progression state, and colours the start line from the same inputs.
                leagueData?.let { data ->
                    view.findViewById<ConstraintLayout>(R.id.clTeamBoardItem)
                        .setBackgroundResource(
                            InitTeamItem.getItemBg(
                            memberOrTeam.isItMyItem == true,
                            data.progressionState,
                            memberOrTeam.rankPos ?: 0))
                    view.findViewById<View>(R.id.viewStartLine).setBackgroundColor(
                        InitTeamItem.getStartLineViewIndicator(
                        memberOrTeam.rankPos ?: 0,
                        memberOrTeam.isItMyItem == true,
                        data.progressionState))
                }
                // A null leagueData, or any other type, falls to the else branch, which uses the
                // team-wide data instead.
                when(leagueData) {
                    is MemberLeagueData -> {
                        view.findViewById<RoundCornerImageView>(R.id.ivMembCountryFlag)
                            .loadImage(
                                leagueData.country?.icon?.pngUrl
                        )
                        view.findViewById<TextView>(R.id.tvMembStatus).text = leagueData.membRankLevel
                        view.findViewById<LinearLayout>(R.id.llMembDitsContainer).visibility = VISIBLE
                        // On click
                        view.findViewById<CircleImageView>(R.id.ivTeamAvatar).setOnClickListener {
                            // A null member id is sent as an empty user_id value.
                            HandleDeepLink.handle(listOf(
                                Footer.PROFILE.name,ProfileCTA.ENTERUSER.name,
                                "user_id", memberOrTeam.id ?: ""))
                        }
                    }
                    is TeamChestData -> {
                        handleTeamPrivacy(leagueData.teamPrivacy)
                        // The chest view is hidden when there is no chest URL, so an image from an
                        // earlier call does not stay visible.
                        if (leagueData.chestImageUrl == null) {
                            view.findViewById<ImageView>(R.id.ivTeamChest).visibility = View.GONE
                        } else {
                            view.findViewById<ImageView>(R.id.ivTeamChest).apply {
                                loadImage(leagueData.chestImageUrl, null, true)
                                visibility = VISIBLE
                            }
                        }
                    }
                    else -> {
                        memberOrTeam.boardData?.teamGlobalData?.let { tgData ->
                            view.findViewById<ImageView>(R.id.ivTeamLeagueLevel).setImageResource(
                                InitTeamItem.getTeamLeagueLevelBadge(tgData.bucketsSubStates))
                            handleTeamPrivacy(tgData.teamPrivacy)
                        }
                    }
                }
            }
            view.visibility = VISIBLE
        }
    }

    /**
     * Shows a lock at the end of the team name only for closed teams; a null or other privacy
     * value leaves the name's drawables unchanged.
     */
    private fun handleTeamPrivacy(teamPrivacy: TeamPrivacy?) {
        when(teamPrivacy) {
            TeamPrivacy.OPEN -> {
                findViewById<AppCompatTextView>(R.id.tvTeamName)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            TeamPrivacy.CLOSED -> {
                findViewById<AppCompatTextView>(R.id.tvTeamName)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.ic_teams_lock, 0)
            }
            else -> {}
        }
    }

    // True when none of the items shown so far is the user's own item
    private fun shouldDisplayMItemCv(
        recyclerView: RecyclerView,
        items: List<ItemData>
    ): Boolean {
        // The RecyclerView must use a LinearLayoutManager or the cast throws. The -1 that
        // findLastVisibleItemPosition returns when nothing is laid out is turned into null, so no
        // items are scanned.
        val visibleItemPosition =
            (recyclerView.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition().run {
                    if (this == -1) null
                    else this
                }
        // With last visible position 4, items 0 to 4 are checked; with no visible position the
        // list is empty and the function returns true.
        val visitedItems = (visibleItemPosition?.let {
            items.subList(0, (visibleItemPosition + 1))
        } ?: emptyList())
        // Each ItemData's any field is unwrapped, and only MemberOrTeam entries are tested.
        return !visitedItems.map { it.any }
            .filterIsInstance<MemberOrTeam>()
            .any { it.isItMyItem == true }
    }

    /**
     * Call this when the list scrolls or changes. It only ever fills and shows the row and never
     * hides it, so a later call that finds the user's item leaves the row as it was.
     */
    fun initView(memberOrTeam: MemberOrTeam?,
                 recyclerView: RecyclerView,
                 items: List<ItemData>) {
        if (shouldDisplayMItemCv(recyclerView,items)) {
            displayItem(memberOrTeam)
        }
    }

}
