/*
 * Builds the profile header for either the current user's profile or another member's profile. It
 * inflates the header layout into itself. bindProfile then fills in the cover, avatar, name,
 * country, formatted points, a status-level background and text, and a team panel whose content
 * depends on the profile type and the member's team state. Separate setters change the follow
 * button's look and clickability, show the invited state and hold a follow callback. Each of the
 * two setListener methods wires the header clicks for one profile type. The team panel's click
 * reads the team saved by the last bindProfile call, so it does nothing until a bind has stored a
 * non-null team.
 */
package com.welneria.app.fragments.profile.member_status

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.fragments.profile.UserProfileFragment
import com.welneria.app.gsv2.data.deeplinks.Footer
import com.welneria.app.gsv2.data.deeplinks.TeamsPostJoinedPages
import com.welneria.app.gsv2.ui.common.views.customviews.ProfileAvatarCustomView
import com.welneria.app.gsv2.ui.teams.fragments.TeamPagerFragment
import com.welneria.app.gsv2.ui.teams.helpers.InitTeamItem
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.helpers.ViewJoinTeam
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import com.welneria.app.network.BaseCallback
import com.welneria.app.network.FollowResponse
import com.welneria.app.types.MemberStatus
import com.welneria.domain.common.models.remote.Member
import com.welneria.domain.features.teams.models.remote.BucketsSubStates
import com.welneria.domain.features.teams.models.remote.JoinBy
import com.welneria.domain.features.teams.models.remote.MemberTeamState
import com.welneria.domain.features.teams.models.remote.TeamPrivacy
import com.welneria.domain.features.teams.models.remote.TeamsContainerTypes
import de.hdodenhof.circleimageview.CircleImageView
import ui.profile.memberstatus.listeners.FollowToggleClickListener
import ui.profile.memberstatus.listeners.InviteMemberClickListener
import ui.profile.memberstatus.listeners.MoreMenuClickListener
import ui.profile.memberstatus.listeners.NotificationClickListener
import ui.profile.memberstatus.listeners.ProfileActionClickListener
import ui.profile.memberstatus.listeners.ProfileBackClickListener
import ui.profile.memberstatus.listeners.ReportClickListener
import ui.profile.memberstatus.listeners.UserProfileBackClickListener

@Suppress("UNUSED_PARAMETER")
class MemberStatusHighLightCustomView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    @JvmField
    var followCallback: BaseCallback<FollowResponse>? = null
    /**
     * With attachToRoot true, inflate returns the root, so headerView is this view itself. Lookups
     * through headerView and through findViewById on this reach the same children.
     */
    val headerView = LayoutInflater.from(context).inflate(R.layout.member_profile_header, this, true)

    /**
     * A view of the header by id, for the Java listeners that reach into it.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)
    /**
     * This is saved at the end of bindProfile and read only by the team panel click handler set in
     * setListenerToOtherProfile.
     */
    private var team: Team? = null

    /**
     * The profile type picks the CTA group, the background array, the status text format, the
     * subtitle visibility and the team panel logic in bindProfile.
     */
    enum class ProfileType {
        MINE, OTHER
    }

    /**
     * This marker interface has no members. Its instances are only handed to the click listener
     * classes in setListenerToMyProfile.
     */
    interface MyProfileListener

    interface OtherProfileListener

    /**
     * This makes the group for the given type visible. Neither group is hidden here.
     */
    private fun setHeaderCTAOptions(profileType: ProfileType) {
        when (profileType) {
            ProfileType.MINE -> findViewById<Group>(R.id.groupMyProfile).visibility = View.VISIBLE
            ProfileType.OTHER -> findViewById<Group>(R.id.groupOtherProfile).visibility = View.VISIBLE
        }
    }

    /**
     * The level subtitle shows only on the user's own profile.
     */
    private fun setMemberLevelStatusSubtitle(profileType: ProfileType) {
        findViewById<View>(R.id.layoutHeaderStatusType)
            .findViewById<TextView>(R.id.tvMemberLevelStatusSubtitle).visibility =
            if (profileType == ProfileType.MINE) View.VISIBLE else View.GONE
    }

    /**
     * This fills the team panel with the badge image, the league level icon for the team's bucket
     * sub-state and the team name, and then makes the panel visible.
     */
    private fun setTeamContainerData(team: Team) {
        findViewById<View>(R.id.layoutHeaderStatusType).findViewById<CircleImageView>(R.id.ivTeamAvatar).loadImage(team.teamBadge?.badgeUrl)
        findViewById<ImageView>(R.id.ivTeamLeagueLevel).setImageResource(
            InitTeamItem.getTeamLeagueLevelBadge(
                BucketsSubStates.byValue(
                    team.league?.bucketSubState
                )
            )
        )
        findViewById<View>(R.id.layoutHeaderStatusType).findViewById<TextView>(R.id.tvTeamName).apply {
            text = team.teamName
            // The arguments are start, top, end and bottom resources, where 0 means no drawable. A
            // closed team gets the lock icon after its name.
            setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (team.teamPrivacy == TeamPrivacy.CLOSED) R.drawable.ic_lock_grey else 0,
                0
            )
        }
        findViewById<ConstraintLayout>(R.id.clMemberTeamStatusContainer).visibility = View.VISIBLE
    }

    /**
     * This changes only whether the follow button takes clicks. Its text and style are set by
     * setFollowBtnMode.
     */
    fun setFollowClickable(clickable: Boolean) {
        findViewById<AppCompatButton>(R.id.btnFollow).isClickable = clickable
    }

    /**
     * This shows the team panel with the team group hidden and the invite button turned into a
     * disabled "invited" label. bindProfile also calls it for the INVITED state.
     */
    fun showInvitedToTeamState() {
        findViewById<View>(R.id.layoutHeaderStatusType).apply {
            findViewById<ConstraintLayout>(R.id.clMemberTeamStatusContainer).visibility = View.VISIBLE
            findViewById<Group>(R.id.groupTeam).visibility = View.GONE
            findViewById<AppCompatButton>(R.id.btnInvToMyTeam).apply {
                text = this.context.getString(R.string.member_invited_to_team)
                isEnabled = false
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Preconditions: for OTHER, memberTeamState must be non-null, and team must be non-null when
     * the state is IN_TEAM. Both are asserted with !! below.
     */
    fun bindProfile(
        profileType: ProfileType,
        profileCoverUrl: String,
        member: Member,
        avatarState: Int,
        points: Int,
        isModerator: Boolean,
        team: Team?,
        memberTeamState: MemberTeamState?
    ) {
        headerView.findViewById<ImageView>(R.id.ivProfileCover).loadImage(profileCoverUrl)
        headerView.findViewById<ProfileAvatarCustomView>(R.id.profileAvatarCv)
            .setAvatarData(member.id, member.avatarUrl, avatarState)
        headerView.findViewById<TextView>(R.id.tvMemberName).text = member.name
        headerView.findViewById<View>(R.id.viewCountryPointsSeparator).visibility =
            if (isModerator) View.VISIBLE else View.GONE
        headerView.findViewById<ImageView>(R.id.ivMemberModerator).visibility =
            if (isModerator) View.VISIBLE else View.GONE
        headerView.findViewById<TextView>(R.id.tvMemberCountry).text = member.country?.name
        headerView.findViewById<TextView>(R.id.tvGsPoints).text = String.format("%,d", points)
        setHeaderCTAOptions(profileType)
        // The "with team" array is used when the own profile has a team, or when another member's
        // state is INVITED, INVITE or IN_TEAM. A NONE state uses the plain array.
        val resId = when (profileType) {
            ProfileType.MINE -> {
                if (team != null) R.array.profile_member_status_lvl_types_with_team else R.array.profile_member_status_lvl_types
            }
            ProfileType.OTHER -> {
                // A null memberTeamState on an OTHER profile throws a NullPointerException here,
                // before the when further down is reached.
                when (memberTeamState!!) {
                    MemberTeamState.NONE -> R.array.profile_member_status_lvl_types
                    MemberTeamState.INVITED, MemberTeamState.INVITE, MemberTeamState.IN_TEAM -> R.array.profile_member_status_lvl_types_with_team
                }
            }
        }
        // The TypedArray is read once for the background and must be recycled afterwards, as is
        // done after the lookup.
        val drawables: TypedArray = context.resources.obtainTypedArray(resId)
        // statuses from GURU upwards share the last background of the array
        val backgroundDrawable: Drawable? = if (member.statusCode >= MemberStatus.GURU.ordinal)
            drawables.getDrawable(drawables.length() - 1)
        else
            drawables.getDrawable(member.statusCode)
        findViewById<View>(R.id.layoutHeaderStatusType)
            .findViewById<LinearLayout>(R.id.llMemberLevelStatusContainer).background = backgroundDrawable
        // The drawable already taken from the array stays usable after recycle().
        drawables.recycle()
        // NOT_RANKED gets no article, EXPERT and ADVANCED get "AN", and every other status gets
        // "A". With an empty prefix the text begins with a space, for example " " followed by the
        // name.
        val prefix: String =
            if (member.statusCode == MemberStatus.NOT_RANKED.ordinal) "" else if (member.statusCode == MemberStatus.EXPERT.ordinal || member.statusCode == MemberStatus.ADVANCED.ordinal) "AN" else "A"
        // A status name of "ultimate", in any letter case, overrides the prefix, so "Ultimate"
        // becomes "AN Ultimate".
        val article =
            if (member.statusName.equals("ultimate", ignoreCase = true)) "AN" else prefix
        findViewById<View>(R.id.layoutHeaderStatusType).findViewById<TextView>(R.id.tvMemberLevelStatus).text =
            when (profileType) {
                // Only the own profile wraps the article and name in the formatted sentence. Other
                // profiles show the bare status name.
                ProfileType.MINE -> context.getString(R.string.member_profile_header_status_level, "${article} ${member.statusName}")
                ProfileType.OTHER -> member.statusName
            }
        setMemberLevelStatusSubtitle(profileType)
        // For MINE, the team panel depends only on whether a team was passed. For OTHER, it
        // depends on memberTeamState.
        when (profileType) {
            ProfileType.MINE -> {
                if (team != null) setTeamContainerData(team) else findViewById<View>(R.id.layoutHeaderStatusType)
                    .findViewById<ConstraintLayout>(R.id.clMemberTeamStatusContainer).visibility = View.GONE
            }
            ProfileType.OTHER -> {
                when (memberTeamState) {
                    MemberTeamState.NONE, null -> {
                        findViewById<View>(R.id.layoutHeaderStatusType)
                            .findViewById<ConstraintLayout>(R.id.clMemberTeamStatusContainer).visibility = View.GONE
                    }
                    // The invite button is shown as it stands in the layout. Only the INVITED path
                    // sets its text and disables it.
                    MemberTeamState.INVITE -> {
                        findViewById<View>(R.id.layoutHeaderStatusType).apply {
                            findViewById<ConstraintLayout>(R.id.clMemberTeamStatusContainer).visibility = View.VISIBLE
                            findViewById<Group>(R.id.groupTeam).visibility = View.GONE
                            findViewById<AppCompatButton>(R.id.btnInvToMyTeam).visibility = View.VISIBLE
                        }
                    }
                    MemberTeamState.INVITED -> {
                        showInvitedToTeamState()
                    }
                    // IN_TEAM requires a non-null team. The !! throws otherwise.
                    MemberTeamState.IN_TEAM -> setTeamContainerData(team!!)
                }
            }
        }
        // The report icon is hidden when the shown member's id matches the session's memberId, so
        // users cannot report themselves.
        headerView.findViewById<ImageView>(R.id.ivReport).visibility =
            if (member.id != AppManager.instance.userSession.memberId) View.VISIBLE else View.GONE
        // The team is saved last, so the panel click always acts on the team from the most recent
        // bind.
        this.team = team
    }

    fun setBackButtonVisibility(isVisible: Boolean) {
        headerView.findViewById<ImageView>(R.id.ivBackPress).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * When true, the button shows the follow text in the positive style with white text. When
     * false, it shows the unfollow text on the disabled-looking background in grey.
     */
    fun setFollowBtnMode(follow: Boolean) {
        val btnFollow = findViewById<AppCompatButton>(R.id.btnFollow)
        if (follow) {
            btnFollow.text = btnFollow.context.getString(R.string.follow)
            btnFollow.setBackgroundResource(R.drawable.base_button_positive_background)
            btnFollow.setTextColor(Color.WHITE)
        } else {
            btnFollow.text = btnFollow.context.getString(R.string.unfollow)
            btnFollow.setBackgroundResource(R.drawable.teams_white_disabled_bg)
            btnFollow.setTextColor(Color.parseColor("#838383"))
        }
    }

    fun setFollowCallback(callback: BaseCallback<FollowResponse>) {
        followCallback = callback
    }

    /**
     * This wires back, menu, notification and the status container for the user's own profile,
     * each through its own listener class that wraps the same listener.
     */
    fun setListenerToMyProfile(listener: MyProfileListener) {
        headerView.findViewById<ImageView>(R.id.ivBackPress).setOnClickListener(ProfileBackClickListener(listener))
        headerView.findViewById<ImageView>(R.id.ivMenu).setOnClickListener(MoreMenuClickListener(listener))
        headerView.findViewById<ImageView>(R.id.ivNotification)
            .setOnClickListener(NotificationClickListener(listener))
        headerView.findViewById<LinearLayout>(R.id.llMemberLevelStatusContainer)
            .setOnClickListener(ProfileActionClickListener(listener))
    }

    /**
     * This wires back, follow, report, the team panel and the invite button for another member's
     * profile. The follow listener also receives this view.
     */
    fun setListenerToOtherProfile(listener: OtherProfileListener) {
        headerView.findViewById<ImageView>(R.id.ivBackPress)
            .setOnClickListener(UserProfileBackClickListener(listener))
        headerView.findViewById<AppCompatButton>(R.id.btnFollow)
            .setOnClickListener(FollowToggleClickListener(this, listener))
        headerView.findViewById<ImageView>(R.id.ivReport).setOnClickListener(ReportClickListener(listener))
        // The click is debounced, and nothing happens if no team was saved by bindProfile. The
        // listener is cast to UserProfileFragment.MemberStatusActions, and any other
        // implementation fails that cast.
        headerView.findViewById<ConstraintLayout>(R.id.clMemberTeamStatusContainer).onClickWithDebounce {
            team?.let { team ->
                (listener as UserProfileFragment.MemberStatusActions).apply {
                    // If there is no latest team data, or its teamId differs from this team, the
                    // join-team bottom sheet opens for this team. If it is the user's own team and
                    // the teams pager type is TEAM_PAGER_FRAGMENT, the app jumps to that team's
                    // page. In any other case nothing happens.
                    if (TeamsCommonHelper.latestTeamData() == null || TeamsCommonHelper.latestTeamData()?.teamId != team.teamId) {
                        // requireActivity throws if the fragment is detached, and the activity
                        // must be a MainActivity.
                        with(fragment.requireActivity() as MainActivity) {
                            ViewJoinTeam.loadJoinTeamBottomSheet(
                                this,
                                joinBy = JoinBy.DEFAULT,
                                teamId = team.teamId,
                                forScrollToPos = true
                            )
                        }
                    } else if (TeamsCommonHelper.teamsPagerType == TeamsContainerTypes.TEAM_PAGER_FRAGMENT) {
                        (fragment.activity as MainActivity?)?.apply {
                            val teamsContainerFragment = teamsFragment
                            // The jump happens only when the teams fragment exists and holds a
                            // TeamPagerFragment. A null activity or a missing pager skips it
                            // silently.
                            if (teamsContainerFragment != null && teamsContainerFragment.teamPagerFragment != null && teamsFragment?.teamPagerFragment is TeamPagerFragment) {
                                val teamPagerFragment =
                                    teamsContainerFragment.teamPagerFragment as TeamPagerFragment
                                // The teams footer is selected first, and refreshing is turned on
                                // before the pager scrolls to the MY_TEAM page.
                                selectFooter(Footer.TEAMS)
                                setRefreshing(true)
                                teamPagerFragment.scrollVpToPos(fragPos = TeamsPostJoinedPages.MY_TEAM)
                            }
                        }
                    }
                }
            }
        }
        headerView.findViewById<AppCompatButton>(R.id.btnInvToMyTeam)
            .setOnClickListener(InviteMemberClickListener(listener))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
