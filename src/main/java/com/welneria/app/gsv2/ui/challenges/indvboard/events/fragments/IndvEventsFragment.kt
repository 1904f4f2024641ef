/*
 * Shows an individual leaderboard event and plays the reward sequence after a prize claim. The
 * view model pushes screen state, countdown text and claim results through three observers. Screen
 * state fills the header, the optional footer (the user's own row or a claim button) and the
 * ranked list, and it can open an update dialog. A claim result runs a chain of Lottie animations,
 * first a present and then one per prize, and the chain ends by showing the intro layout. The
 * last-seen event, rank and score feed the screen badge, and playedLottie lets onPause reset the
 * reward overlay.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.onboarding.nav.ScreenType
import app.board.model.BoardEventType
import app.board.model.LeagueStatus
import app.team.data.model.event.IndvEventsChild
import app.team.data.model.event.IndvEventsParent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.indvboard.events.adapters.IndvEventsAdapter
import com.welneria.app.gsv2.ui.challenges.indvboard.events.dialogs.IndvEventsUpdateDialog
import com.welneria.app.gsv2.ui.challenges.indvboard.events.dialogs.LeaderBoardDialogDesc
import com.welneria.app.gsv2.ui.challenges.indvboard.events.dialogs.OnIndvEventsUpdateDialogListener
import com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.BoardContentState
import com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.FooterState
import com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.HeaderState
import com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.IndvEventsViewModel
import com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.IndvEventsViewModelImpl
import com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.ScreenState
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.board.models.remote.IndvEventsClaim
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Hilt injects the view model, and the fragment also takes two dialog callbacks:
 * onBtnResultsClicked from the description dialog and onSetWatched from the update dialog.
 */
@AndroidEntryPoint
class IndvEventsFragment :
    Hilt_IndvEventsFragment<IndvEventsViewModel>(R.layout.fragment_indv_events),
    LeaderBoardDialogDesc.OnLeaderBoardDialogDisc, OnIndvEventsUpdateDialogListener {

    /**
     * Event id, rank and score seen by the last mRecentData call. A zero rank or score means
     * nothing is stored yet, and mRecentData treats it as matching any new value.
     */
    private var mEventId: Int = 0
    private var mRank: Int =  0
    private var mScore: Int =  0
    /**
     * Mirrors the latest setMenuVisibility value. It blocks the badge while the list is on screen
     * and allows setWatched in showContent.
     */
    private var isLeaderBoardFragVisible: Boolean = false
    /**
     * Created in initViews, so it is null until the view exists, and until then initDescDialogData
     * does nothing.
     */
    private var descDialog: LeaderBoardDialogDesc? = null
    /**
     * Set when a claim animation starts and cleared by handleLottie, so onPause resets the overlay
     * only after a claim has played.
     */
    private var playedLottie: Boolean = false


    /**
     * Commands that outside callers send through indvEventsReq.
     */
    enum class IndvEventsReqState {
        HANDLE_LOTTIE,
        CHECK_FOR_ACTIVE,
        UPDATE_DATA
    }

    fun fetchLeaderBoardData() {
        if (isAdded) {
            viewModel.fetchData()
        }
    }

    /**
     * Returns the active-event result only for CHECK_FOR_ACTIVE. The other commands, and any call
     * while the fragment is not added, return false.
     */
    fun indvEventsReq(indvEventsReqState: IndvEventsReqState): Boolean {
        if (isAdded) {
            when(indvEventsReqState) {
                IndvEventsReqState.HANDLE_LOTTIE -> {
                    handleLottie()
                }

                IndvEventsReqState.CHECK_FOR_ACTIVE -> {
                    return isThereActiveLbEvent()
                }

                IndvEventsReqState.UPDATE_DATA -> {
                    fetchLeaderBoardData()
                }
            }
        }
        return false
    }

    /**
     * Delegates straight to the view model with no isAdded check, unlike indvEventsReq.
     */
    fun isThereActiveLbEvent(): Boolean {
        return viewModel.isThereActiveLbEvent()
    }

    override val viewModel: IndvEventsViewModelImpl by viewModels()

    /**
     * loadLeaderBoardAdapter hides this intro layout again when the next content state arrives.
     */
    private fun eventStartingSoon() {
        requireView().findViewById<View>(R.id.layoutIndvBoardIntroNewEvent).visibility= View.VISIBLE
    }

    override fun observeData() {
        super.observeData()
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again with each new view.
        viewModel.eventsScreenState.observe(viewLifecycleOwner, { screenState ->
            when (screenState) {
                is ScreenState.EventsScreenState -> {
                    showHeader(screenState.headerState)
                    // A null footer leaves whatever footer the last state drew.
                    screenState.footerState?.let { showFooter(it) }
                    showContent(screenState.content)
                }

                is ScreenState.StartingSoon -> {
                    eventStartingSoon()
                }
            }
        })
        viewModel.timeLeftLiveData.observe(viewLifecycleOwner, { timeLeft ->
            updateTimeLeft(timeLeft)
        })

        // Null claim results are ignored. Any non-null one starts the reward sequence.
        viewModel.claimPrizesLiveData.observe(viewLifecycleOwner, { claim ->
            claim?.let { showClaimAnimation(it) }
        })
    }

    private fun initDescDialogData(title: String, desc: String) {
        if (descDialog != null) {
            descDialog!!.setDialogTitle(title)
            descDialog!!.setDialogDesc(desc)
        }
    }

    /**
     * Must run before data loads because it creates descDialog, which showHeader fills through
     * initDescDialogData.
     */
    private fun initViews() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srfIndvEvents).setOnRefreshListener {
            viewModel.fetchData()
        }

        descDialog = LeaderBoardDialogDesc(this, requireContext())
        requireView().findViewById<Button>(R.id.btnClaim).setOnClickListener {
            // Disabled at once so repeated taps cannot send more claim requests. handleLottie
            // enables it again.
            it.isEnabled = false
            viewModel.getClaimPrizes()
        }
    }

    private fun loadClaimBtn() {
        // INVISIBLE keeps the own-row layout's space while the claim button shows in its place.
        requireView().findViewById<View>(R.id.layoutMItem).visibility = View.INVISIBLE
        requireView().findViewById<Button>(R.id.btnClaim).visibility = View.VISIBLE
    }

    private fun loadHeader(
        memberId: String?,
        imageId: String?,
        title: String,
        subtitle: String
    ) {
        val url = GuruUtil.getImageUrl(memberId, imageId, 0, false)
        val imageView = requireView().findViewById<ImageView>(R.id.ivHeader)
        imageView.loadImage(url)
        // Each header load sets this listener again and replaces the earlier one.
        requireView().findViewById<ImageView>(R.id.ivDesc).setOnClickListener {
            descDialog?.show()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = title
        requireView().findViewById<TextView>(R.id.tvSubtitle).text = subtitle
        requireView().findViewById<ConstraintLayout>(R.id.clIndvEventsHeader).visibility = View.VISIBLE
    }

    private fun loadLeaderBoardAdapter(parents: List<IndvEventsParent>) {
        requireView().findViewById<View>(R.id.layoutIndvBoardIntroNewEvent).visibility = View.GONE
        // Every content update builds a new adapter, replacing the whole list.
        requireView().findViewById<RecyclerView>(R.id.rvIndvEvents).adapter =
            IndvEventsAdapter(context, parents)
    }

    private fun loadMyItem(child: IndvEventsChild) {
        requireView().findViewById<View>(R.id.layoutMItem).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btnClaim).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutMItem)
            .setBackgroundResource(R.drawable.rec_color_grad_a8d7d3_rad_15)
        val tvRank = requireView().findViewById<TextView>(R.id.tvIndvEventRank)
        tvRank.text = child.rank.toString()
        // Ranks 1 to 3 get dark text on a medal background. Any other rank gets white text and a
        // cleared background. For example, rank 2 gets silver with dark text, and rank 7 gets
        // white text with no background. Rank 0 or below still gets dark text, because only ranks
        // above 3 turn white.
        tvRank.setTextColor(if (child.rank > 3) Color.WHITE else Color.parseColor("#333333"))
        when (child.rank) {
            1 -> {
                tvRank.setBackgroundResource(R.drawable.leaderboard_rank_gold)
            }
            2 -> {
                tvRank.setBackgroundResource(R.drawable.leaderboard_rank_silver)
            }
            3 -> {
                tvRank.setBackgroundResource(R.drawable.leaderboard_rank_bronze)
            }
            else -> {
                tvRank.setBackgroundResource(0)
            }
        }

        val civAvatar = requireView().findViewById<CircleImageView>(R.id.ivIndvEventAvatar)
        val tvName = requireView().findViewById<TextView>(R.id.tvIndvEventName)
        val tvStatus = requireView().findViewById<TextView>(R.id.tvIndvEventStatus)
        val tvMount = requireView().findViewById<TextView>(R.id.tvIndvEventAchievement)
        val ivType = requireView().findViewById<ImageView>(R.id.ivIndvEventAchievementType)

        civAvatar.loadImage(
            child.avatarUrl,
            R.drawable.ic_teams_match_teammate_avatar_placeholder
        )
        tvName.text = child.username
        tvStatus.text = child.userStatus
        tvMount.text = child.achieveMount

        // For LEVEL_UP, goalParam picks the icon, and both null and unlisted values fall back to
        // the allstar icon. Other event types have fixed icons, and unknown types clear the
        // background.
        when (child.goalType) {
            BoardEventType.LEVEL_UP -> {
                val levelId = when (child.goalParam) {
                    null -> R.drawable.leaderboard_goaltype_allstar
                    "1" -> R.drawable.leaderboard_goaltype_popular
                    "2" -> R.drawable.leaderboard_goaltype_skilled
                    "3" -> R.drawable.leaderboard_goaltype_premier
                    "4" -> R.drawable.leaderboard_goaltype_elite
                    "any" -> R.drawable.leaderboard_goaltype_levelpoints
                    else -> R.drawable.leaderboard_goaltype_allstar
                }
                ivType.setBackgroundResource(levelId)
            }
            BoardEventType.SUCCESSFUL_SWAP -> {
                ivType.setBackgroundResource(R.drawable.leaderboard_goaltype_swap)
            }
            BoardEventType.RECEIVE_VOTES -> {
                ivType.setBackgroundResource(R.drawable.leaderboard_goaltype_vote)
            }
            BoardEventType.POINTS -> {
                ivType.setBackgroundResource(R.drawable.leaderboard_goaltype_gspoints)
            }
            else -> ivType.setBackgroundResource(0)
        }
    }

    /**
     * Shows the badge only when the event is unchanged, the rank or score differs from a stored
     * non-zero value, and the list is hidden. Example: stored event 5 with rank 3 and score 100,
     * then event 5 arrives with rank 2 and score 100, so the badge shows if hidden. The first call
     * never shows a badge because everything stored is zero.
     */
    private fun mRecentData(eventId: Int, rank: Int, score: Int) {
        // Rank or score of the same event changed since the last update
        if (mEventId == eventId
            && !((mRank == 0 || mRank == rank) && (mScore == 0 || mScore == score))
            && !isLeaderBoardFragVisible
        ) {
            (activity as? MainActivity)?.showScreenBadge(ScreenType.INDV_SCREEN)
        }
        // Stored on every call, even without a badge, so the next comparison uses the latest
        // values.
        mEventId = eventId
        mRank = rank
        mScore = score
    }

    /**
     * Loads the composition from the URL asynchronously. On success it plays the composition,
     * which fires the animator listeners that showClaimAnimation attached. On failure it shows a
     * toast, shows the intro layout and asks the activity to go back.
     */
    fun setLottieCompositionTask(lottieView: LottieAnimationView?, lottieUrl: String?) {
        val lottieCompositionResult =
            LottieCompositionFactory.fromUrl(context, lottieUrl)
        lottieCompositionResult.addListener { result ->
            lottieView?.setComposition(
                result
            )
            lottieView?.playAnimation()
        }
        lottieCompositionResult.addFailureListener {
            Toast.makeText(
                AppManager.instance,
                "Something went wrong with the animations, but no worries, all rewards are saved!",
                Toast.LENGTH_LONG
            ).show()
            // Uses view? because the failure callback can arrive after the view is gone.
            view?.findViewById<View>(R.id.layoutIndvBoardIntroNewEvent)?.visibility = View.VISIBLE
            (activity as? MainActivity)?.onBackPressed()
        }
    }
    /**
     * Runs the reward chain. When the present ends, the first prize loads. Each prize start shows
     * its amount and increments prizeIndex, and each prize end loads the next prize or shows the
     * intro layout. With two prizes, index 0 is shown and becomes 1, the second prize loads and
     * its amount is shown, index becomes 2, and since 2 is not below size 2 the chain ends.
     */
    private fun showClaimAnimation(claim: IndvEventsClaim) {
        playedLottie = true
        requireView().findViewById<ConstraintLayout>(R.id.clRewards).visibility = View.VISIBLE
        val myProfileFragment =
            (activity as? MainActivity)?.mProfileFragment
        myProfileFragment?.resetState()
        // Captured and changed by both listeners. It must increase only in the prize start
        // callback, because the end callback compares it with the list size.
        var prizeIndex = 0
        val lottiePresent = requireView().findViewById<LottieAnimationView>(R.id.lottiePresent)
        // Clears listeners left from an earlier claim so they do not stack on the reused views.
        lottiePresent.removeAllAnimatorListeners()
        lottiePresent.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Tapping the rewards area jumps the current prize animation to its last frame.
                requireView().findViewById<ConstraintLayout>(R.id.clRewards).setOnClickListener {
                    requireView().findViewById<LottieAnimationView>(R.id.lottiePrizes)?.progress = 1f
                }
                // Without prizes the chain stops after the present, and the rewards overlay stays
                // visible.
                if (claim.prizes?.prizes.isNullOrEmpty()) return
                setLottieCompositionTask(
                    requireView().findViewById(R.id.lottiePrizes),
                    claim.prizes!!.prizes!![prizeIndex].lottie
                )
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        val lottiePrizes = requireView().findViewById<LottieAnimationView>(R.id.lottiePrizes)
        lottiePrizes.removeAllAnimatorListeners()
        lottiePrizes.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                YoYo.with(Techniques.BounceInUp)
                    .duration(500)
                    .withListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            requireView().findViewById<TextView>(R.id.tvEarningMount).visibility =
                                if (claim.prizes!!.prizes!![prizeIndex].amount == 0) View.INVISIBLE else View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tvEarningMount).text =
                                "+ ${claim.prizes!!.prizes!![prizeIndex].amount}"
                            prizeIndex++
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The amount fades out once its bounce ends.
                            YoYo.with(Techniques.FadeOut)
                                .playOn(requireView().findViewById<TextView>(R.id.tvEarningMount))
                        }
                    }).playOn(requireView().findViewById<TextView>(R.id.tvEarningMount))
            }

            override fun onAnimationEnd(animation: Animator) {
                val prizeList = claim.prizes!!.prizes!!
                if (prizeList.size > prizeIndex) {
                    setLottieCompositionTask(
                        requireView().findViewById(R.id.lottiePrizes),
                        prizeList[prizeIndex].lottie
                    )
                } else {
                    requireView().findViewById<View>(R.id.layoutIndvBoardIntroNewEvent).visibility = View.VISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Starts the chain by loading the present animation.
        setLottieCompositionTask(
            requireView().findViewById(R.id.lottiePresent),
            claim.prizes?.lottie?.presentGrowOpen
        )
    }

    
    private fun showContent(contentState: BoardContentState) {
        // The badge check runs only when the response includes the user's own position.
        contentState.lb.me?.let { lbPosition ->
            mRecentData(contentState.event.id, lbPosition.rank, lbPosition.score)
        }

        loadLeaderBoardAdapter(contentState.parents)

        // A dialog needs both behavior flags and an intro image, since the image ids are passed to
        // the dialog.
        if (contentState.responseEvent.behavior != null && contentState.event.introImage != null) { // Show the joined or closed event dialog
            // The joined dialog shows whenever its flag is set. The closed dialog shows only once
            // per view model because showedEventEnded is set before showing it.
            if (contentState.responseEvent.behavior!!.showJoinedDialog
                || (!viewModel.showedEventEnded && contentState.responseEvent.behavior!!.showClosedDialog)
            ) {
                if (contentState.responseEvent.behavior!!.showClosedDialog) {
                    viewModel.showedEventEnded = true
                }
                contentState.event.let { event ->
                    event.introImage?.let {
                        showLeaderBoardDialog(
                            it.memberId,
                            it.id,
                            event.dialogTitle,
                            event.dialogSubtitle,
                            event.closeTime,
                            event.status
                        )
                    }
                }
            }
        }
        // While the list is visible, a closed event whose claim is not enabled is marked watched.
        if (isLeaderBoardFragVisible
            && contentState.event.status == LeagueStatus.CLOSED && contentState.responseEvent.behavior != null
            && !contentState.responseEvent.behavior!!.claimEnabled
        ) {
            viewModel.setWatched()
        }
    }

    private fun showFooter(footerState: FooterState) {
        when (footerState) {
            is FooterState.MyItemState -> loadMyItem(footerState.child)
            is FooterState.ClaimState -> loadClaimBtn()
        }
    }

    private fun showHeader(headerState: HeaderState) {
        loadHeader(
            headerState.memberId,
            headerState.imageId,
            headerState.title,
            headerState.subtitle
        )
        // The header title and description also feed the description dialog.
        initDescDialogData(headerState.title, headerState.description)
    }

    private fun showLeaderBoardDialog(
        boardMemberId: String,
        boardId: String,
        title: String,
        desc: String,
        closeTime: Long,
        status: LeagueStatus?
    ) {
        // The dialog gets the goal type from the view model, not from this content state.
        val leaderBoardDialog = IndvEventsUpdateDialog.getInstance(
            boardMemberId,
            boardId,
            title,
            desc,
            viewModel.goalType,
            closeTime,
            status
        )
        leaderBoardDialog.show(childFragmentManager, null)
    }

    /**
     * The results button only dismisses the description dialog.
     */
    override fun onBtnResultsClicked() {
        descDialog?.dismiss()
    }

    private fun updateTimeLeft(txt: String) {
        // Returns early while the fragment is not added.
        if (!isAdded) return
        requireView().findViewById<TextView>(R.id.tvTimeLeft).text = txt
    }

    override fun onPause() {
        super.onPause()
        // Hides the reward overlay and stops its animations when the fragment pauses after a claim
        // has played.
        if (playedLottie) {
            handleLottie()
        }
    }

    override fun onSetWatched() {
        val btnClaim = requireView().findViewById<Button>(R.id.btnClaim)
        // Marks the event watched only when the claim button is not shown.
        if (btnClaim.visibility != View.VISIBLE) viewModel.setWatched()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The refresh indicator is set before the first fetch, and setLoading with NONE clears it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srfIndvEvents).isRefreshing = true
        viewModel.fetchData()
    }

    /**
     * Hides the rewards overlay and claim button, cancels both animations and enables the claim
     * button again. onPause and the HANDLE_LOTTIE command both use it.
     */
    fun handleLottie() {
        playedLottie = false
        requireView().findViewById<ConstraintLayout>(R.id.clRewards).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btnClaim).visibility = View.GONE
        val lottieClaim = requireView().findViewById<LottieAnimationView>(R.id.lottiePresent)
        val lottiePrize = requireView().findViewById<LottieAnimationView>(R.id.lottiePrizes)
        lottieClaim?.cancelAnimation()
        lottiePrize?.cancelAnimation()
        requireView().findViewById<Button>(R.id.btnClaim).isEnabled = true
    }

    /**
     * Only NONE and SWIPE_REFRESH change the refresh indicator. Other progress types are ignored.
     */
    override fun setLoading(progressType: DisplayProgressTypes) {
        when (progressType) {
            DisplayProgressTypes.NONE -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srfIndvEvents)?.isRefreshing =
                    false
            }
            DisplayProgressTypes.SWIPE_REFRESH -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srfIndvEvents)?.isRefreshing =
                    true
            }
            else -> {}
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Records visibility for the badge and watched checks, and marks this screen in the bottom
        // bar when it is shown.
        isLeaderBoardFragVisible = menuVisible
        if (menuVisible && activity != null) {
            (activity as MainActivity).updateBottomBarSelection(ScreenType.INDV_SCREEN)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Returns a new fragment with no arguments, since all of its data comes from the view
         * model.
         */
        fun getInstance(): IndvEventsFragment {
            return IndvEventsFragment()
        }
    }
}
