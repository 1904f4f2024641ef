/*
 * Binds one teammate row of a match screen from a TeamsResponse. The adapter position minus three,
 * sometimes shifted by one, picks the teammate. onBind fills in the rank, avatar, name, votes,
 * points and the first entry's photo, and wires avatar and photo taps to a profile screen and an
 * image viewer. Other-team rows past the standby position are blurred, and their taps are ignored
 * until the match status is CLOSED; disabledTeammate holds that rule, and the tap handlers check
 * it again. Because RecyclerView reuses holders, onBind first undoes blur and margin changes left
 * by an earlier bind.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

import android.app.Activity
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.auth.model.MatchStatus
import com.welneria.app.AppManager
import com.welneria.app.ImageActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.BlurTransformationForGif
import com.welneria.app.gsv2.ui.teams.helpers.MatchStartedAdapterFactory
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.MatchStartedAdapter
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.data.common.models.toDomain
import com.welneria.data.features.challenges.models.mappers.toDomain
import com.welneria.data.features.teams.models.TeammateResponse
import com.welneria.domain.features.teams.models.remote.TeammateType
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each view is looked up once, when the holder is built, and then reused across binds.
 */
class MatchTeammateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    MatchStartedViewHoldersListener {
    private val clTeammateItem = itemView.findViewById<ConstraintLayout>(R.id.clTeammateItem)
    private val tvMatchTeammateRank: TextView =
        itemView.findViewById(R.id.tvMatchTeammateRank)
    private val ivMatchTeammateAvatar: CircleImageView =
        itemView.findViewById(R.id.ivMatchTeammateAvatar)
    private val ivAdminStar: ImageView =
        itemView.findViewById(R.id.ivAdminStar)
    private val tvMatchTeammateName: TextView =
        itemView.findViewById(R.id.tvMatchTeammateName)
    private val tvMatchTeammateVotes: TextView =
        itemView.findViewById(R.id.tvMatchTeammateVotes)
    private val flMatchTeammatePoints: FrameLayout =
        itemView.findViewById(R.id.flMatchTeammatePoints)
    private val tvMatchTeammatePoints: TextView =
        itemView.findViewById(R.id.tvMatchTeammatePoints)
    private val ivMatchTeammateImg: ImageView = itemView.findViewById(R.id.ivMatchTeammateImg)
    private var llAdultContent: LinearLayout = itemView.findViewById(R.id.llAdultContent)
    /**
     * Records the top margin seen on the first bind that has RecyclerView layout params, so later
     * binds can undo the negative margin that position 3 may get.
     */
    private var defaultTopMargin: Int? = null



    /**
     * Returns true only for OTHER_TEAM rows past the standby position while the status is not
     * CLOSED, so it is always false for MY_TEAM. It reads state with !! only for those rows.
     */
    private fun disabledTeammate(
        teamsResponse: TeamsResponse,
        teamType: MatchStartedAdapterFactory.TeamType
    ): Boolean {
        if (layoutPosition > StandByViewHolder.STANDBY_VIEWHOLDER_POS && teamType == MatchStartedAdapterFactory.TeamType.OTHER_TEAM) {
            if (teamsResponse.state!!.toDomain().status != MatchStatus.CLOSED) {
                return true
            }
        }
        return false
    }

    /**
     * Runs when the photo or the adult overlay is tapped. The disabled check is repeated because
     * position and status are read at tap time.
     */
    private fun moveToPhotoBox(
        teamsResponse: TeamsResponse,
        teamType: MatchStartedAdapterFactory.TeamType,
        teammate: TeammateResponse
    ) {
        if(disabledTeammate(teamsResponse, teamType)) {
            return
        }
        // The row's context must be an Activity; any other context makes this cast throw.
        val activity = itemView.context as Activity
        // Opens the viewer at index 0 over all of the teammate's entries; nothing opens when
        // rankData is null.
        val rankData = teammate.rankData ?: return
        ImageActivity.launch(
            activity,
            ArrayList(rankData.entries.map { it.toDomain() }),
            0,
            true,
            null
        )
    }

    /**
     * Fills the row from teams[teamType.ordinal] at index layoutPosition - 3 + addend. state, data
     * and teams must be non-null, since each is read with !!.
     */
    override fun onBind(
        listener: MatchStartedAdapter.OnMatchStartedAdapterListener,
        teamsResponse: TeamsResponse,
        teamType: MatchStartedAdapterFactory.TeamType
    ) {

        // Blur the other team's names and votes while the match isn't closed
        tvMatchTeammateName.paint.maskFilter = null
        // Clear blur left by a previous bind first, so a recycled holder that now shows a visible
        // row draws plain text.
        tvMatchTeammateName.setLayerType(View.LAYER_TYPE_NONE, null)
        tvMatchTeammateVotes.paint.maskFilter = null
        tvMatchTeammateVotes.setLayerType(View.LAYER_TYPE_NONE, null)
        // Same condition as disabledTeammate. The software layer lets the mask filter draw. The
        // radius scales with text size: 42 px text blurs at 14 px.
        if (layoutPosition > StandByViewHolder.STANDBY_VIEWHOLDER_POS && teamType == MatchStartedAdapterFactory.TeamType.OTHER_TEAM) {
            if (teamsResponse.state!!.toDomain().status != MatchStatus.CLOSED) {
                            tvMatchTeammateName.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                            tvMatchTeammateName.paint.maskFilter =
                                BlurMaskFilter(tvMatchTeammateName.textSize / 3f, BlurMaskFilter.Blur.NORMAL)

                            tvMatchTeammateVotes.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                            tvMatchTeammateVotes.paint.maskFilter =
                                BlurMaskFilter(tvMatchTeammateVotes.textSize / 3f, BlurMaskFilter.Blur.NORMAL)

            }
        }

        if (teamType == MatchStartedAdapterFactory.TeamType.OTHER_TEAM) {
            clTeammateItem.setBackgroundResource(R.drawable.teams_match_otherteammate_item_bg)
        }

        (itemView.layoutParams as? RecyclerView.LayoutParams)?.let { params ->
            val baseTopMargin = defaultTopMargin ?: params.topMargin.also { defaultTopMargin = it }
            // Restores the recorded margin only when it differs, so unchanged rows skip a layout
            // update.
            if (params.topMargin != baseTopMargin) {
                params.topMargin = baseTopMargin
                itemView.layoutParams = params
            }
        }
        if (teamsResponse.state!!.toDomain().status == MatchStatus.RUNNING || teamsResponse.state!!.toDomain().status == MatchStatus.CLOSED) {
            // In RUNNING and CLOSED matches, the row at position 3, which always holds the first
            // teammate, is pulled up by 134 pixels (raw px, not dp).
            if (layoutPosition == 3) {
                val marginLayoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                marginLayoutParams.topMargin = -134
                itemView.layoutParams = marginLayoutParams
            }
        }

        // Rank offset for rows below the other team's list when this team is larger
        var addend = 0
        if (teamsResponse.state!!.toDomain().status == MatchStatus.RUNNING || teamsResponse.state!!.toDomain().status == MatchStatus.CLOSED) {
            // Applies only when this team has more teammates than the other. Example: the other
            // team has 4 and this team has 6, so rows at position 8 or later get -1. Position 8
            // then shows rank 5 and teammate index 4.
            if (teamsResponse.data!!.teams!!.size >= 2 && teamsResponse.data!!.teams!![teamType.ordinal].teammates!!.size > teamsResponse.data!!.teams!![MatchStartedAdapterFactory.getOtherTeamPos(
                    teamType.ordinal
                )].teammates!!.size) {
                addend = if (layoutPosition >= 3 + 1 + teamsResponse.data!!.teams!![MatchStartedAdapterFactory.getOtherTeamPos(
                        teamType.ordinal
                    )].teammates!!.size) {
                    -1
                } else {
                    0
                }
            }
        }
        // The rank is one-based: position 3 with addend 0 shows rank 1 for teammate index 0.
        tvMatchTeammateRank.text = (layoutPosition - 2 + addend).toString()
        tvMatchTeammateRank.setTextColor(Color.parseColor(if (teamType == MatchStartedAdapterFactory.TeamType.MY_TEAM) "#3397d2" else "#6a0bc8"))

        // Skips binding when the team list is too short for this team's ordinal.
        if (teamsResponse.data!!.teams!!.size > teamType.ordinal) {

            // size >= rank means index rank - 1 exists. getOrNull below also returns null instead
            // of throwing.
            if (teamsResponse.data!!.teams!![teamType.ordinal].teammates != null && teamsResponse.data!!.teams!![teamType.ordinal].teammates!!.size >= layoutPosition - 2 + addend) {

                val teammate =
                    teamsResponse.data!!.teams!![teamType.ordinal].teammates!!.getOrNull(layoutPosition - 3 + addend)

                if (teammate != null) {
                    // The placeholder follows the team, and the blur transformation is added only
                    // for disabled rows.
                    ivMatchTeammateAvatar.loadImage(
                        teammate.avatarUrl,
                        if (teamType == MatchStartedAdapterFactory.TeamType.MY_TEAM) R.drawable.ic_teams_match_teammate_avatar_placeholder else R.drawable.ic_teams_match_otherteammate_avatar_placeholder,
                        transformations = if (disabledTeammate(
                                teamsResponse,
                                teamType
                            )
                        ) listOf(BlurTransformationForGif(itemView.context, 25f)) else emptyList()
                    )


                    // Any member type other than TEAMMATE shows the star. INVISIBLE keeps the
                    // star's space in the layout.
                    ivAdminStar.visibility = if (teammate.memberType != TeammateType.TEAMMATE) View.VISIBLE else View.INVISIBLE

                    // Profile navigation is skipped while the row is disabled. userId must be
                    // non-null at tap time or the !! throws.
                    ivMatchTeammateAvatar.setOnClickListener {
                                    if(!disabledTeammate(teamsResponse, teamType)) {
                                        TeamsCommonHelper.enterProfileFragmentFromTeams(
                                            "user_id",
                                            teammate.userId!!,
                                            "XXX"
                                        )
                        }
                    }

                    ivMatchTeammateAvatar.setBorderColor(
                        Color.parseColor(
                            if (teamType === MatchStartedAdapterFactory.TeamType.MY_TEAM) "#3397d2" else "#6a0bc8"
                        )
                    )
                    tvMatchTeammateName.text = teammate.name
                    tvMatchTeammateName.setBackgroundResource(0)

                    // Without rankData the label is emptied, so a recycled row does not keep
                    // another teammate's count.
                    if (teammate.rankData != null) {
                        tvMatchTeammateVotes.text = teammate.rankData.total.votes.toString()
                    } else {
                        tvMatchTeammateVotes.text = ""
                    }
                    tvMatchTeammateVotes.setBackgroundResource(
                        if (teamType === MatchStartedAdapterFactory.TeamType.MY_TEAM) R.drawable.team_match_teammate_myteam_points_bg else R.drawable.team_match_teammate_otherteam_points_bg
                    )
                    tvMatchTeammateVotes.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_teams_match_tab_votes,
                        0
                    )
                    tvMatchTeammateVotes.compoundDrawablePadding = 4

                    // Points appear only for MY_TEAM with non-null matchPoints; 12 shows as "+
                    // 12". Otherwise the box is GONE.
                    if (teammate.matchPoints != null && teamType === MatchStartedAdapterFactory.TeamType.MY_TEAM) {
                        tvMatchTeammatePoints.text = "+ ${teammate.matchPoints}"
                        flMatchTeammatePoints.visibility = View.VISIBLE
                    } else {
                        flMatchTeammatePoints.visibility = View.GONE
                    }

                    // Converts 2 dp and 12 dp to pixels, rounding to the nearest. At density 3,
                    // 6.5 gives 6 and 36.5 gives 36.
                    val density = itemView.resources.displayMetrics.density
                    val verticalPadding = (2 * density + 0.5f).toInt()
                    val horizontalPadding = (12 * density + 0.5f).toInt()
                    tvMatchTeammateVotes.setPadding(
                        horizontalPadding,
                        verticalPadding,
                        horizontalPadding,
                        verticalPadding
                    )

                    var entryImgUrl = ""
                    var entryImgIsAdult = false
                    // Only the first entry supplies the photo id and the adult flag; with no
                    // entries the flag stays false.
                    if (teammate.rankData?.entries != null && teammate.rankData.entries.isNotEmpty()) {
                        entryImgUrl = teammate.rankData.entries[0].id
                        entryImgIsAdult = teammate.rankData.entries[0].isAdult
                    }
                    val teammateImgUrl =
                        "https://photos.host.example/unsafe/200x0/${teammate.userId}/3_$entryImgUrl.jpg"
                    // The adult overlay is set in onLoaded. It is shown when the entry is adult
                    // and the session user is not.
                    ivMatchTeammateImg.loadImage(
                        teammateImgUrl,
                        if (teamType == MatchStartedAdapterFactory.TeamType.MY_TEAM) R.drawable.ic_teams_match_teammate_img_placeholder
                        else R.drawable.ic_teams_match_otherteammate_img_placeholder,
                        transformations = if (disabledTeammate(teamsResponse, teamType)) listOf(
                            BlurTransformationForGif(itemView.context, 25f)
                        ) else emptyList(),
                        onLoaded = {
                            llAdultContent.visibility = if (entryImgIsAdult && !AppManager.instance.userSession.isAdult()) View.VISIBLE else View.GONE
                        }
                    )
                    // The photo and the overlay both open the viewer, so tapping the overlay that
                    // covers the photo behaves the same.
                    ivMatchTeammateImg.setOnClickListener {
                        moveToPhotoBox(teamsResponse, teamType, teammate)
                    }
                    llAdultContent.setOnClickListener {
                        moveToPhotoBox(teamsResponse, teamType, teammate)
                    }
                }
            }
        }
    }
}
