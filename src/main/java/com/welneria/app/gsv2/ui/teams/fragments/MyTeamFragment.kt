/*
 * Shows the user's joined team: the header, the reward chest progress or claim card, the teammate
 * list, and a pageable list of suggested members that can be switched to invited members. It is
 * the View side of MyTeamContract. User actions call methods on mPresenter, and the presenter
 * answers through callbacks such as loadTeamData, loadSugInvMembers, setProgress and
 * suggestedMemberReqCompleted. The sugInvMembers mode, the loadMoreEnabled gate and
 * suggestedMembArrayList are shared by the scroll listener, the header toggle and those callbacks.
 * Views are bound in initViews during onCreateView, so any callback that touches the lateinit
 * views must come after that.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import androidx.fragment.app.FragmentTransaction
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.lifecycle.lifecycleScope

import com.appboy.models.cards.CaptionedImageCard
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.dialogs.ContentCardDialog
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheet
import com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets.MyTeamSettingsBottomSheet
import com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets.SuggestedMemberFilterBottomSheet
import com.welneria.app.gsv2.ui.teams.dialogs.popups.AdminOptionsDialog
import com.welneria.app.gsv2.ui.teams.dialogs.popups.AssignNewAdmin
import com.welneria.app.gsv2.ui.teams.dialogs.popups.FilterQuestionMarkDialog
import com.welneria.app.gsv2.ui.teams.dialogs.popups.FilterQuestionMarkDialog.DialogMode.COUNTRY
import com.welneria.app.gsv2.ui.teams.dialogs.popups.FilterQuestionMarkDialog.DialogMode.FACEBOOK
import com.welneria.app.gsv2.ui.teams.dialogs.popups.LeaveTeamDialog
import com.welneria.app.gsv2.ui.teams.dialogs.popups.OnFilterQuestionMarkDialogListener
import com.welneria.app.gsv2.ui.teams.dialogs.popups.OnStartFacebookConnectDialogListener
import com.welneria.app.gsv2.ui.teams.dialogs.popups.RemoveMemberDialog
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.interfaces.MyTeamContract
import com.welneria.app.gsv2.ui.teams.models.MemberSuggestedFilterOption
import com.welneria.app.gsv2.ui.teams.models.Reward
import com.welneria.app.gsv2.ui.teams.models.SuggestedInvitedMembersResponse
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamSettingsResponse
import com.welneria.app.gsv2.ui.teams.presenters.MyTeamPresenter
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.MembersSuggestionsAdapter
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.TeammatesAdapter
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.GuruUtil
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.teams.models.TeammateResponse
import com.welneria.domain.features.teams.models.remote.SuggestedOrInvitedMembers
import com.welneria.domain.features.teams.models.remote.SuggestedOrInvitedMembers.INVITED
import com.welneria.domain.features.teams.models.remote.SuggestedOrInvitedMembers.SUGGESTED
import com.welneria.domain.features.teams.models.remote.TeamFeaturePages
import com.welneria.domain.features.teams.models.remote.TeamPagerFragmentTypes
import com.welneria.domain.features.teams.models.remote.TeamPrivacy
import com.welneria.domain.features.teams.models.remote.TeammateType

import app.ui.fullimage.PreferencesStore
import app.ui.fullimage.applyTextStyle
import app.di.FacebookLoginCallback

/**
 * Besides the contract View, it implements several dialog, bottom-sheet, adapter and fragment
 * listener interfaces, so confirmations and choices made in those components come back as the
 * overrides below.
 */
class MyTeamFragment : JoinedTeamBaseFragment(), MyTeamContract.View,
    TeammatesAdapter.OnTeammateAdapterListener,
    AdminOptionsDialog.OnAdminOptionsDialogListener,
    MyTeamSettingsBottomSheet.OnMyTeamSettingsBottomSheetListener,
    RemoveMemberDialog.OnRemoveMemberDialogListener, LeaveTeamDialog.LeaveTeamDialogListener,
    EditTeamInfoFragment.EditTeamInfoFragmentListener,
    MembersSuggestionsAdapter.MembersSuggestionsAdapterListener,
    SuggestedMemberFilterBottomSheet.OnSuggestedMemberFilterBottomSheetListener,
    OnFilterQuestionMarkDialogListener,
    OnStartFacebookConnectDialogListener {
    /**
     * Cleared by the first onResume so that only later resumes refetch the team; the first display
     * is already filled in by initViews.
     */
    private var firstTimeLoaded = true
    /**
     * Gates paging of suggested members. The scroll listener clears it before it requests a page,
     * and loadSugInvMembers turns it back on only when a full page comes back.
     */
    private var loadMoreEnabled = true
    /**
     * Updated only while in SUGGESTED mode. It decides whether the "View invited members" toggle
     * is blue and clickable or grey and disabled.
     */
    private var areThereInvitedMembers = false
    /**
     * Set by the presenter and consumed once in populateTeamViewsData as the forceRefresh flag of
     * the next suggestion fetch, then reset to false.
     */
    private var changedTeamMinReqStatus = false
    /**
     * Current list mode. The header toggle flips it before making the request, and
     * loadSugInvMembers reads it when the response arrives to decide which list to render.
     */
    private var sugInvMembers: SuggestedOrInvitedMembers = SUGGESTED
    private var membersSuggestionsAdapter: MembersSuggestionsAdapter? = null
    private var membersSuggestionFiltersOpts: List<MemberSuggestedFilterOption>? = null
    private var suggestedMemberFilterBottomSheet: SuggestedMemberFilterBottomSheet? = null
    /**
     * Holds the list given to the suggestion adapter. Paging appends to it and accepted or
     * dismissed suggestions are removed from it, and positions reported by the adapter index into
     * it.
     */
    private var suggestedMembArrayList = arrayListOf<TeammateResponse>()

    private lateinit var mRootView: View
    private lateinit var mPresenter: MyTeamContract.Presenter
    private lateinit var nsvMyTeam: NestedScrollView
    private lateinit var ivTeamAvatar: ImageView
    private lateinit var tvTeamName: TextView
    private lateinit var ivTeamLeague: ImageView
    private lateinit var tvTeamsTeamScore: TextView
    private lateinit var tvTeamWins: TextView
    private lateinit var layoutRewardProgress: View
    private lateinit var layoutRewardClaim: View
    private lateinit var tvTeamDesc: TextView
    private lateinit var tvTeammatesCount: TextView
    private lateinit var tvMinStatusReq: TextView
    private lateinit var tvLanguage: TextView
    private lateinit var ivCountry: ImageView
    private lateinit var rvTeammates: RecyclerView
    private lateinit var rvSuggestedMembers: RecyclerView
    private lateinit var rvInvitedMembers: RecyclerView
    private lateinit var ivInfoDots: ImageView
    private lateinit var viewTeamsSuggestInv: View
    private lateinit var viewLeagueBadge: View
    private lateinit var srlMyTeam: SwipeRefreshLayout
    private lateinit var flPb: FrameLayout

    private fun enableLoadingMore(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    /**
     * Turns on the first-time dialog only on these four pages. On those pages
     * TeamsCommonHelper.teamPagerFactory must already be set, or the `!!` throws.
     */
    private fun enableTeamLeaderFtue() {
        when (TeamsCommonHelper.teamCurrentPage) {
            TeamFeaturePages.MY_TEAM, TeamFeaturePages.CHAT, TeamFeaturePages.MATCH, TeamFeaturePages.TEAMS_BOARD -> {
                TeamsCommonHelper.teamPagerFactory!!.enableFtueDialog()
            }
            else -> {
            }
        }
    }

    /**
     * Flips the mode and stores it before returning it, so the response to the request that
     * follows is rendered in the new mode. For example, SUGGESTED becomes INVITED and the header
     * then shows the back-link style.
     */
    private fun getNewSelectedMembersOptMode(): SuggestedOrInvitedMembers {
        sugInvMembers = when (sugInvMembers) {
            SUGGESTED -> INVITED
            INVITED -> SUGGESTED
        }
        return sugInvMembers
    }

    /**
     * Builds a new adapter from the invited members on every call, with no suggested list.
     * INVISIBLE rather than GONE keeps the hidden suggestion list's layout space.
     */
    private fun handleRvInv(suggestedOrInvitedMembers: SuggestedInvitedMembersResponse) {
        rvInvitedMembers.adapter =
            MembersSuggestionsAdapter(
                this,
                null,
                suggestedOrInvitedMembers.members,
                sugInvMembers
            )
        rvInvitedMembers.visibility = View.VISIBLE
        rvSuggestedMembers.visibility = View.INVISIBLE
    }

    /**
     * Styles the header for invited mode: the title turns into a blue "< Back" link, the toggle
     * text becomes bold dark, and the filter icon is hidden because filters apply only to
     * suggestions.
     */
    private fun handleRvInvContainer() {
        applyTextStyle(mRootView.findViewById<TextView>(R.id.tvTitle),
            12F,
            "sans-serif-medium",
            Typeface.NORMAL,
            "0080ff",
            "< Back"
        )
        applyTextStyle(mRootView.findViewById<TextView>(R.id.tvShowSugInvMembers),
            14F,
            "sans-serif",
            Typeface.BOLD,
            "313030",
            "View invited members"
        )

        mRootView.findViewById<ImageView>(R.id.ivFilterSuggestedMembers).visibility =
            View.INVISIBLE
    }

    /**
     * Builds a new adapter when none exists or when forceRefresh is set, for example after filters
     * change. Otherwise it appends the page to the existing list. suggestedMembers must be
     * non-null here.
     */
    private fun handleRvSug(
        suggestedOrInvitedMembers: SuggestedInvitedMembersResponse,
        forceRefresh: Boolean
    ) {
        if (membersSuggestionsAdapter == null || forceRefresh) {
            suggestedOrInvitedMembers.suggestedMembers!!.apply {
                suggestedMembArrayList = this
                membersSuggestionsAdapter =
                    MembersSuggestionsAdapter(this@MyTeamFragment, this, null, sugInvMembers)
                rvSuggestedMembers.adapter = membersSuggestionsAdapter
            }
        } else {
            suggestedMembArrayList.addAll(suggestedOrInvitedMembers.suggestedMembers!!)
            // The insert start is itemCount minus the page size. For example, 20 existing plus 20
            // new gives an itemCount of 40, so the range starts at 20 with a count of 20.
            membersSuggestionsAdapter!!.notifyItemRangeInserted(
                membersSuggestionsAdapter!!.itemCount - suggestedOrInvitedMembers.suggestedMembers!!.size,
                suggestedOrInvitedMembers.suggestedMembers!!.size
            )
        }

        rvSuggestedMembers.visibility = View.VISIBLE
        rvInvitedMembers.visibility = View.INVISIBLE
    }

    /**
     * Styles the header for suggested mode: a bold title, a toggle coloured by
     * areThereInvitedMembers (blue 0080ff or grey 727272), and a visible filter icon.
     */
    private fun handleRvSugContainer() {
        applyTextStyle(mRootView.findViewById<TextView>(R.id.tvTitle),
            14F,
            "sans-serif",
            Typeface.BOLD,
            "313030",
            "Suggested Team members to invite"
        )
        applyTextStyle(mRootView.findViewById<TextView>(R.id.tvShowSugInvMembers),
            12F,
            "sans-serif-medium",
            Typeface.NORMAL,
            if (areThereInvitedMembers) "0080ff" else "727272",
            "View invited members"
        )

        mRootView.findViewById<ImageView>(R.id.ivFilterSuggestedMembers).visibility =
            View.VISIBLE
    }

    /**
     * Binds every view and wires the click and scroll listeners. It stores mRootView last and then
     * fills the views, because populating may request suggestions whose header helpers read
     * mRootView.
     */
    private fun initViews(rootView: View) {
        flPb = rootView.findViewById(R.id.flPb)
        nsvMyTeam = rootView.findViewById(R.id.nsvMyTeam)
        ivTeamAvatar = rootView.findViewById(R.id.ivTeamAvatar)
        tvTeamName = rootView.findViewById(R.id.tvTeamName)
        ivTeamLeague = rootView.findViewById(R.id.ivTeamLeague)
        viewLeagueBadge = rootView.findViewById(R.id.viewLeagueBadge)
        tvTeamsTeamScore = rootView.findViewById(R.id.tvTeamsTeamScore)
        tvTeamWins = rootView.findViewById(R.id.tvTeamsTeamVotes)
        rootView.findViewById<TextView>(R.id.tvSubtitleRight).text = "Team Wins"
        layoutRewardProgress = rootView.findViewById(R.id.layoutRewardProgress)
        layoutRewardClaim = rootView.findViewById(R.id.layoutRewardClaim)
        tvTeamDesc = rootView.findViewById(R.id.tvTeamDesc)
        tvTeammatesCount = rootView.findViewById(R.id.tvTeammatesCount)
        tvMinStatusReq = rootView.findViewById(R.id.tvMinStatusReq)
        tvLanguage = rootView.findViewById(R.id.tvLanguage)
        ivCountry = rootView.findViewById(R.id.ivCountry)
        rvTeammates = rootView.findViewById(R.id.rvTeammates)

        // srlMyTeam is bound only when a team exists. setProgress reads it, so that callback
        // relies on team having been set before the view was created.
        if (team != null) {
            srlMyTeam = rootView.findViewById(R.id.srlMyTeam)
            srlMyTeam.setOnRefreshListener { updateData() }
        }

        // Opens the system share chooser with a plain-text message.
        rootView.findViewById<TextView>(R.id.tvTeamInvite).setOnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.")
            sendIntent.type = "text/plain"
            startActivity(Intent.createChooser(sendIntent, null))
        }
        ivInfoDots = rootView.findViewById(R.id.ivInfoDots)
        // Disabled on tap so repeated taps cannot request the settings sheet twice. It is
        // re-enabled by settingsBtmSheetDismissed or enableDots.
        ivInfoDots.setOnClickListener {
            ivInfoDots.isEnabled = false
            loadTeamSettingsBottomSheet()
        }

        rootView.findViewById<ImageView>(R.id.ivInfoQuestionMark).setOnClickListener {
            // Does nothing until the teams config has been loaded.
            val teamConfig = TeamsCommonHelper.teamsConfig ?: return@setOnClickListener
            activity?.let { InfoBottomSheet.getInstance("About Team Score", teamConfig.teamInfo).show(it.supportFragmentManager, null) }
        }

        rootView.findViewById<TextView>(R.id.tvViewPastMatches).setOnClickListener {
            viewPastMatchesClicked(it)
        }

        viewTeamsSuggestInv = rootView.findViewById(R.id.viewTeamsSuggestInv)
        rvSuggestedMembers = rootView.findViewById<RecyclerView>(R.id.rvSuggestedMembers).apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (loadMoreEnabled) {
                        // Requests the next page when fewer than 5 loaded items remain below the
                        // last visible one. For example, with 20 items and last visible position
                        // 16, 20 − 16 = 4 < 5, so a request goes out. The flag is cleared first so
                        // further scroll events do not send duplicate requests.
                        if (suggestedMembArrayList.size - (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() < 5) {
                            loadMoreEnabled = false
                            // Always asks for SUGGESTED without force, so handleRvSug appends the
                            // result.
                            mPresenter.getSugInvMembers(SUGGESTED, false)
                        }
                    }
                }
            })
        }
        rvInvitedMembers = rootView.findViewById(R.id.rvInvitedMembers)

        // Toggles between suggested and invited mode and requests the list for the new mode.
        rootView.findViewById<LinearLayout>(R.id.llSugInvHeaderContainer).setOnClickListener {
            mPresenter.getSugInvMembers(getNewSelectedMembersOptMode(), false)
        }

        // Filter options are fetched from the presenter on the first tap only.
        // setSuggestedMemberFiltersOpt caches them and opens the sheet, and later taps reuse the
        // cache.
        rootView.findViewById<ImageView>(R.id.ivFilterSuggestedMembers).setOnClickListener {
            if (membersSuggestionFiltersOpts == null) {
                mPresenter.getSuggestedMemberFiltersOpt()
            } else {
                loadFiltersDialog()
            }
        }
        mRootView = rootView

        populateTeamViewsData()
    }

    /**
     * Requires membersSuggestionFiltersOpts to be set. The sheet is kept in a field and shown only
     * while the fragment is attached to an activity.
     */
    private fun loadFiltersDialog() {
        suggestedMemberFilterBottomSheet =
            SuggestedMemberFilterBottomSheet(
                this,
                membersSuggestionFiltersOpts!!
            ).apply { this@MyTeamFragment.activity?.let { show(it.supportFragmentManager, null) } }
    }

    /**
     * Fills every team view from team and reward. It does nothing when team is null, and it is
     * called again after each refetch.
     */
    private fun populateTeamViewsData() {
        team?.let {
            ivTeamAvatar.loadImage(it.teamBadge?.badgeUrl, R.drawable.ic_teams_team_badge_placeholder, circleCrop = true)
            tvTeamName.text = it.teamName
            tvTeamName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (it.teamPrivacy == TeamPrivacy.CLOSED) R.drawable.ic_teams_lock else 0,
                0
            )
            // The league badge is shown only for a non-null, non-zero league id. Otherwise both
            // badge views keep whatever visibility they had before.
            it.league?.let { league ->
                if (league.id != null && league.id != 0) {
                    ivTeamLeague.loadImage(
                        league.badgeUrl,
                        R.drawable.ic_teams_global_image_placeholder,
                        circleCrop = true
                    )
                    ivTeamLeague.visibility = View.VISIBLE
                    viewLeagueBadge.visibility = View.GONE
                }
            }

            // A null reward hides both reward layouts. A reward that lacks progress or a chest
            // leaves both layouts as they were.
            reward?.let { reward ->
                val progress = reward.rewardProgress
                val chest = reward.chest
                if (progress != null && chest != null) {
                    if (!progress.claim) {
                        layoutRewardProgress.findViewById<ImageView>(R.id.ivChestRewardProg)
                            .loadImage(chest.icon, circleCrop = true)
                        val earned = progress.earnedPoints
                        val required = progress.requiredPoints
                        if (earned != null && required != null) {
                            // Uses double division so partial progress is not truncated to 0. For
                            // example, 30 earned of 120 required gives 0.25 × 100 = 25.
                            layoutRewardProgress.findViewById<ProgressBar>(R.id.pbLevel).progress =
                                ((earned.toDouble() / required.toDouble()) * 100).toInt()
                            layoutRewardProgress.findViewById<AppCompatTextView>(R.id.tvProgressCounter)
                                .text = "$earned/$required"
                        }
                        layoutRewardClaim.visibility = View.GONE
                        layoutRewardProgress.visibility = View.VISIBLE
                    } else {
                        layoutRewardClaim.findViewById<ImageView>(R.id.ivChestReward).loadImage(chest.icon, circleCrop = true)
                        // The button stays disabled while the claim is sent through MainActivity.
                        // After 2.5 seconds the team is refetched and the button re-enabled, so
                        // the card can switch back to progress.
                        layoutRewardClaim.findViewById<Button>(R.id.btnClaimReward).setOnClickListener { wButton ->
                            wButton.isEnabled = false

                            (activity as? MainActivity)?.clickedClaim(
                                this@MyTeamFragment.reward!!.rewardProgress!!.rewardType,
                                this@MyTeamFragment.reward!!.rewardProgress!!.entityId
                            )

                            Handler().postDelayed({
                                updateData()
                                wButton.isEnabled = true
                            }, 2500)
                        }
                        layoutRewardProgress.visibility = View.GONE
                        layoutRewardClaim.visibility = View.VISIBLE
                    }
                }
            } ?: run {
                layoutRewardProgress.visibility = View.GONE
                layoutRewardClaim.visibility = View.GONE
            }
            // "%,d" adds locale digit grouping, so 12345 shows as "12,345" in English locales.
            tvTeamsTeamScore.text = String.format("%,d", it.teamScore)
            tvTeamWins.text = String.format("%,d", it.teamWins)
            tvTeamWins.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_team_winning_medal,
                0
            )
            // Strips only trailing whitespace; visibility is decided from the raw description.
            tvTeamDesc.text = it.description.replace("\\s+$".toRegex(), "")
            tvTeamDesc.visibility = if (it.description.isEmpty()) View.GONE else View.VISIBLE
            // Pads single-digit values with a leading zero. For example, 7 members with capacity
            // 30 shows "07/30".
            tvTeammatesCount.text = "${if (it.teammatesCount < 10) "0${it.teammatesCount}" else it.teammatesCount}/${if (it.teamCapacity < 10) "0${it.teamCapacity}" else it.teamCapacity}"
            tvMinStatusReq.findViewById<TextView>(R.id.tvMinStatusReq).text =
                it.requiredLevelStatusName

            // A new TeammatesAdapter is created on every populate, replacing the previous one.
            if (it.teammates != null) {
                rvTeammates.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = TeammatesAdapter(it.teammates!!, this@MyTeamFragment)
                }
            }
            if (it.language == null) {
                tvLanguage.visibility = View.GONE
            } else {
                tvLanguage.text = it.language!!.name
                tvLanguage.visibility = View.VISIBLE
            }
            if (it.country?.icon?.pngUrl == null) {
                ivCountry.visibility = View.GONE
            } else {
                ivCountry.loadImage(it.country!!.icon!!.pngUrl, circleCrop = true)
                ivCountry.visibility = View.VISIBLE
            }

            // Suggestions are loaded only when showInvSuggest allows it. The pending
            // min-requirement change is passed as forceRefresh and then cleared, so only the next
            // fetch after a change rebuilds the list.
            if (TeamsCommonHelper.showInvSuggest()) {
                mPresenter.getSugInvMembers(sugInvMembers, changedTeamMinReqStatus)
                changedTeamMinReqStatus = false
                mPresenter.areThereInvitedMembers()
            }
        }
    }

    // A non-teammate member may only leave a team with several members when
    // another non-teammate member stays; otherwise a new admin has to be assigned.
    private fun runCheckIfCanLeave(showDialog: Boolean = true) {
        // A team whose teammate list has exactly one entry, or a user whose type is TEAMMATE, goes
        // straight to the leave step at the end. Otherwise another non-TEAMMATE member is searched
        // for. With showDialog true, a LeaveTeamDialog is shown, and its approval comes back
        // through onApprovedLeaveClicked, which runs this check again with showDialog false and
        // then asks the presenter to leave.
        team?.let {
            if (it.teammates?.size != 1) {
                if (it.mItem?.memberType != TeammateType.TEAMMATE) {
                    if (it.mItem?.memberType != TeammateType.TEAMMATE) {
                        it.teammates!!.forEach { mate ->
                            if (mate.userId != it.mItem?.userId) {
                                if (mate.memberType != TeammateType.TEAMMATE) {
                                    if (showDialog)
                                        context?.let {
                                            LeaveTeamDialog(it, this)
                                        }
                                    else {
                                        ivInfoDots.isEnabled = false
                                        mPresenter.leaveTeam(it.teamId)
                                    }
                                    return
                                }
                            }
                        }
                        context?.let {
                            AssignNewAdmin(it)
                        }
                    }
                    return
                }
            }
            if (showDialog)
                context?.let {
                    LeaveTeamDialog(it, this)
                }
            else {
                ivInfoDots.isEnabled = false
                mPresenter.leaveTeam(it.teamId)
            }
        }
    }

    fun scrollToPos(pos: Int) {
        // Posted so the scroll to the bottom runs after the pending layout pass.
        nsvMyTeam.post { nsvMyTeam.fullScroll(View.FOCUS_DOWN) }
    }

    /**
     * The button is disabled for 1.5 seconds to absorb double taps. PastMatchesFragment is added
     * on top of the current content and put on the back stack, so Back returns here.
     */
    private fun viewPastMatchesClicked(tv: View) {
        tv.isEnabled = false
        Handler().postDelayed({ tv.isEnabled = true }, 1500)
        activity?.supportFragmentManager?.let { manager ->
            manager.beginTransaction().run {
                setCustomAnimations(
                    R.anim.enter_from_left,
                    R.anim.exit_to_right,
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                )
                add(R.id.tabcontent, PastMatchesFragment.newInstance(team!!.teamId))
                addToBackStack(null)
                commit()
            }
        }
    }

    /**
     * Refetches the current mode with forceRefresh so the suggestion adapter is rebuilt with
     * filtered results.
     */
    override fun applyFiltersClicked() {
        mPresenter.getSugInvMembers(sugInvMembers, true)
    }

    /**
     * Ignored while invited members are shown. In suggested mode it colours the toggle and enables
     * its container only when invited members exist.
     */
    override fun areThereInvitedMembersResponse(enable: Boolean) {
        if (sugInvMembers == SUGGESTED) {
            areThereInvitedMembers = enable
            mRootView.findViewById<TextView>(R.id.tvShowSugInvMembers).setTextColor(
                Color.parseColor(
                    if (areThereInvitedMembers) "#0080ff" else "#727272"
                )
            )
            mRootView.findViewById<LinearLayout>(R.id.llSugInvHeaderContainer).isEnabled =
                areThereInvitedMembers
        }
    }

    override fun changedTeamMinReqStatus(changed: Boolean) {
        changedTeamMinReqStatus = changed
    }

    override fun checkForPopMessage() {

    }

    /**
     * Replaces the tab content with the edit screen and puts it on the back stack. It returns
     * early when no team is loaded.
     */
    override fun clickedEditTeam() {
        if (team == null) return
        activity?.supportFragmentManager?.let { manager ->
            manager.beginTransaction().run {
                setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                replace(
                    R.id.tabcontent,
                    EditTeamInfoFragment(this@MyTeamFragment, team!!),
                    null
                )
                addToBackStack(null)
                commit()
            }
        }
    }

    override fun clickedLeaveTeam() {
        runCheckIfCanLeave()
    }

    /**
     * FACEBOOK starts a Facebook login from the current MainActivity with a new callback manager
     * stored on that activity, requesting public_profile and user_friends. COUNTRY opens team
     * editing, the same path as the edit action.
     */
    override fun confirmClicked(dialogMode: FilterQuestionMarkDialog.DialogMode) {
        when (dialogMode) {
            FACEBOOK -> {
                (AppManager.instance.currentActivity as? MainActivity)?.apply {
                    facebookCallbackManager = CallbackManager.Factory.create()
                    LoginManager.getInstance().registerCallback(
                        facebookCallbackManager,
                        FacebookLoginCallback(this, this@MyTeamFragment)
                    )
                    LoginManager.getInstance()
                        .logInWithReadPermissions(this, listOf("public_profile", "user_friends"))
                }
            }
            COUNTRY -> clickedEditTeam()
        }
    }

    override fun dismissedOnCancelled() {

    }

    /**
     * A successful result stores the connected flag in PreferencesStore. A failure shows the
     * response message as a toast.
     */
    override fun dismissedOnCompleted(response: BaseResponse) {
        if (response.isSuccess)
            PreferencesStore.putAsync("isFacebookConnected", true)
        else
            Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show()
    }

    override fun enableDots(enable: Boolean) {
        ivInfoDots.isEnabled = enable
    }

    /**
     * -1 is RecyclerView's NO_POSITION value and is ignored. Any other pos must index into
     * suggestedMembArrayList, and its userId must be non-null.
     */
    override fun handleSuggestedMemberDismissOrInvClick(
        invite: Boolean,
        pos: Int
    ) {
        if (pos == -1) return
        mPresenter.handleSuggestedMember(
            invite, suggestedMembArrayList[pos].userId!!,
            pos
        )
    }

    /**
     * The presenter is constructed with this view. mPresenter itself is assigned only in
     * setPresenter.
     */
    override fun initPresenter() {
        MyTeamPresenter(this)
    }

    /**
     * Sets the first-entry flag again and asks the teams fragment to show the LEFT_TEAM page.
     */
    override fun leaveTeam() {
        PreferencesStore.putAsync(FIRST_TIME_ENTERED_TEAM, true)
        (activity as? MainActivity)?.teamsFragment?.loadFragment(
            TeamPagerFragmentTypes.LEFT_TEAM,
            null,
            null,
            null
        )
    }

    /**
     * Called by the presenter with a page of members. The stored sugInvMembers mode, not the
     * request, decides which branch runs.
     */
    override fun loadSugInvMembers(
        suggestedOrInvitedMembers: SuggestedInvitedMembersResponse,
        forceRefresh: Boolean
    ) {
        viewTeamsSuggestInv.visibility = View.VISIBLE
        when (sugInvMembers) {
            SUGGESTED -> {
                handleRvSugContainer()
                // An empty suggested page stops paging and shows a cover message. The text depends
                // on whether filters are saved under "SUGGESTED_FILTERS". The early return leaves
                // the cover visible.
                if (suggestedOrInvitedMembers.suggestedMembers?.isEmpty() == true) {
                    enableLoadingMore(false)
                    if (PreferencesStore["SUGGESTED_FILTERS", null] != null
                    ) {
                        mRootView.findViewById<TextView>(R.id.tvNoMatchCover).text =
                            "No members match your selected criteria"
                    } else {
                        mRootView.findViewById<TextView>(R.id.tvNoMatchCover).text =
                            "There are no suggested members available."
                    }
                    mRootView.findViewById<TextView>(R.id.tvNoMatchCover).visibility = View.VISIBLE
                    return
                }
                handleRvSug(suggestedOrInvitedMembers, forceRefresh)
                // Paging continues only when a full page arrived, using the configured page size
                // or 20. For example, 20 of 20 allows another request, while 13 means the last
                // page was reached.
                enableLoadingMore(
                    suggestedOrInvitedMembers.suggestedMembers?.size ==
                            (TeamsCommonHelper.teamsConfig?.teamsPagesReqSize ?: 20)
                )
            }
            INVITED -> {
                handleRvInvContainer()
                handleRvInv(suggestedOrInvitedMembers)
            }
        }
        // Hides the cover after any non-empty suggested page or after an invited list.
        mRootView.findViewById<TextView>(R.id.tvNoMatchCover).visibility = View.GONE
    }

    /**
     * Lets other code set the mode directly and fetch it with forceRefresh, without toggling.
     */
    fun loadSugOrInvMembs(suggestedOrInvitedMembers: SuggestedOrInvitedMembers) {
        sugInvMembers = suggestedOrInvitedMembers
        mPresenter.getSugInvMembers(suggestedOrInvitedMembers, true)
    }

    /**
     * Stores the fresh team and reward and checks the first-time dialog. If the pager currently
     * holds a TeamChatFragment, the new teammates are forwarded to it before the views are
     * refilled.
     */
    override fun loadTeamData(team: Team, reward: Reward?) {
        this.team = team
        this.reward = reward
        enableTeamLeaderFtue()

        ((activity as? MainActivity)
            ?.getTeamPagerFragment() as? TeamPagerFragment)
            ?.getProperFragment(TeamFeaturePages.CHAT)
            .let {
                (it as? TeamChatFragment)?.apply {
                    updateTeammates(team.teammates)
                }
            }

        populateTeamViewsData()
    }

    override fun loadTeamSettings(teamSettings: TeamSettingsResponse) {
        // launchWhenStarted holds the sheet until the fragment is at least STARTED, so a settings
        // response that arrives while stopped is shown only on return.
        lifecycleScope.launchWhenStarted {
            MyTeamSettingsBottomSheet.getInstance(
                team,
                teamSettings,
                this@MyTeamFragment
            ).show(childFragmentManager, null)
        }
    }

    fun loadTeamSettingsBottomSheet() {
        // Requires a loaded team and requests settings by its chatId; the result comes back in
        // loadTeamSettings.
        mPresenter.getTeamSettings(team!!.chatId)
    }

    /**
     * Runs the leave check again without a dialog, so this time the leave request is actually
     * sent.
     */
    override fun onApprovedLeaveClicked() {
        runCheckIfCanLeave(false)
    }

    override fun onContentCardFetched(card: CaptionedImageCard) {
        ContentCardDialog.newInstance(card.title, card.description, card.imageUrl).show(childFragmentManager, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_my_team, container, false)
        initViews(rootView)
        return rootView
    }

    /**
     * Stops presenter work once the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        mPresenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume, which follows onCreateView, and refetches on every later one.
        if (firstTimeLoaded == false) {
            updateData()
        }
        firstTimeLoaded = false
    }

    override fun questionMarkClicked(dialogMode: FilterQuestionMarkDialog.DialogMode) {
        context?.let { FilterQuestionMarkDialog(dialogMode, this, it) }
    }

    override fun removeApproved(teammateId: String) {
        mPresenter.removeFromTeam(teammateId)
    }

    override fun removeTeammate(teammateId: String) {
        context?.let {
            RemoveMemberDialog(this, teammateId, it)
        }
    }

    /**
     * When the fragment becomes the visible page, the keyboard is hidden. If it is also visible, a
     * content card is requested, which arrives in onContentCardFetched.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        if (menuVisible) GuruUtil.showHideKeyboard(false, view)
        if (menuVisible && isVisible) mPresenter.fetchContentCard(requireContext())
    }

    override fun setPresenter(presenter: MyTeamContract.Presenter) {
        mPresenter = presenter
    }

    override fun setProgress(enable: Boolean, message: String?) {
        // The overlay spinner appears only when loading is on and the pull-to-refresh spinner is
        // not already running, so two indicators never show at once. The refresh spinner is
        // stopped in every case.
        flPb.visibility =
            if (enable) if (srlMyTeam.isRefreshing) View.GONE else View.VISIBLE else View.GONE
        srlMyTeam.setRefreshing(false)
        message?.isEmpty()
    }

    override fun setSuggestedMemberFiltersOpt(
        memberSuggestedFilterOptionsList: List<MemberSuggestedFilterOption>
    ) {
        // Caches the options so later filter taps skip the request, then opens the sheet.
        membersSuggestionFiltersOpts = memberSuggestedFilterOptionsList
        loadFiltersDialog()
    }

    override fun settingsBtmSheetDismissed() {
        ivInfoDots.isEnabled = true
    }

    /**
     * Removes the handled suggestion and rebinds every item from memberPos onward, so their stored
     * positions shift down. For example, removing position 3 of 10 rebinds positions 3 to 8.
     */
    override fun suggestedMemberReqCompleted(memberPos: Int) {
        suggestedMembArrayList.removeAt(memberPos)
        membersSuggestionsAdapter!!.run {
            notifyItemRemoved(memberPos)
            notifyItemRangeChanged(memberPos, suggestedMembArrayList.size)
        }

    }

    override fun teamInfoHasBeenUpdated() {
        updateData()
    }

    /**
     * Members whose type is not TEAMMATE get the admin options dialog for the tapped teammate.
     * TEAMMATE members open that teammate's profile instead. team and mItem must be loaded.
     */
    override fun teammateItemClicked(teammate: TeammateResponse) {
        if (team!!.mItem!!.memberType != TeammateType.TEAMMATE) {
            context?.let {
                AdminOptionsDialog(it, this, teammate)
            }
        } else {
            TeamsCommonHelper.enterProfileFragmentFromTeams(
                "user_id",
                teammate.userId!!,
                "teamsContainerFrag"
            )
        }
    }

    /**
     * Refetches the team by id. The result arrives in loadTeamData.
     */
    override fun updateData() {
        mPresenter.getTeamData(team!!.teamId)
    }

    override fun updateTeammate(
        teammateId: String,
        teammateClanStatus: TeammateType
    ) {
        // Sends the new member type for the teammate to the presenter for the loaded team.
        mPresenter.updateTeammate(team!!.teamId, teammateId, teammateClanStatus)
    }

    fun updatedTeam() = team

    companion object {
        const val FIRST_TIME_ENTERED_TEAM = "firstTimeEnteredANewTeam"

        @JvmStatic
        fun newInstance(team: Team, reward: Reward?) = MyTeamFragment().apply {
            arguments = Bundle().apply {
                putParcelable("myTeam", team)
                putParcelable("reward", reward)
            }
        }
    }
}
