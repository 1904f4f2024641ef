/*
 * Shows one individual leaderboard event in a tab and lets the user claim its prizes. A presenter
 * is built with this fragment in onCreate and stored through setPresenter. It fetches data on
 * create and on pull-to-refresh, then calls back into the view methods here to fill the header,
 * list, own row, countdown and claim button. Claiming calls the API directly, then chains two
 * Lottie views: the present animation first, then each prize animation in turn, with one shared
 * index. The playedLottie flag makes onPause reset the reward overlay after a claim, and
 * mRecentData compares event, rank and score snapshots to decide whether to badge the tab.
 */
package com.welneria.app.gsv2.ui.individualboard.fragments

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.fragments.leaderBoard.LeaderBoardDialogDesc
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.individualboard.dialogs.popups.IndvEventsUpdateDialog
import com.welneria.app.gsv2.ui.individualboard.dialogs.popups.OnIndvEventsUpdateDialogListener
import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsChild
import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsClaimResponse
import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsGoalsTypes
import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsParent
import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsStatus
import com.welneria.app.gsv2.ui.individualboard.presenters.IndvEventsContract
import com.welneria.app.gsv2.ui.individualboard.presenters.IndvEventsPresenter
import com.welneria.app.gsv2.ui.individualboard.recyclerviews.adapters.IndvEventsAdapter
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.GuruUtil

import dagger.hilt.android.AndroidEntryPoint

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import javax.inject.Inject

/**
 * Acts as the presenter's view and as the listener for both the description dialog and the update
 * dialog, so those parts call back into the overrides below.
 */
@AndroidEntryPoint
class IndvEventsTabFragment :
    Hilt_IndvEventsTabFragment(R.layout.fragment_indv_events),
    IndvEventsContract.IndvEventsView,
    LeaderBoardDialogDesc.OnLeaderBoardDialogDisc,
    OnIndvEventsUpdateDialogListener {
    /**
     * Used only by the claim button, which goes around the presenter.
     */
    @Inject
    lateinit var guruServiceApi: GuruServiceApi
    /**
     * Lateinit and assigned only in setPresenter, so it must be set before onViewCreated runs, or
     * the first access throws.
     */
    lateinit var mPresenter: IndvEventsContract.Presenter
    private var descDialog: LeaderBoardDialogDesc? = null
    /**
     * mEventId, mRank and mScore hold the last snapshot passed to mRecentData; zero means not yet
     * known.
     */
    private var mEventId: Int = 0
    private var mRank: Int = 0
    private var mScore: Int = 0
    /**
     * Copied from setMenuVisibility and read by mRecentData to decide whether a badge is needed.
     */
    private var isLeaderBoardFragVisible: Boolean = false
    /**
     * Uses requireView, so it may only run once the view exists, as it does from onViewCreated.
     */
    private fun initViews() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srfIndvEvents)
                .setOnRefreshListener {
                    mPresenter.fetchData()
                }
        descDialog = LeaderBoardDialogDesc(this, requireContext())
        requireView().findViewById<Button>(R.id.btnClaim).apply {
            setOnClickListener {
                // Disabled so taps cannot send a second request while one is in flight; it is
                // enabled again on error below or in handleLottie.
                isEnabled = false
                guruServiceApi
                    .getClaimPrizes()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : RxRetroBaseCallback<IndvEventsClaimResponse>("claim_lb_event") {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Here it is the clicked button from the click listener, not a Lottie
                            // result.
                            it.isEnabled = true
                        }

                        override fun onSuccess(t: IndvEventsClaimResponse) {
                            // A response after the view is destroyed is dropped here, because
                            // every requireView call below would throw.
                            if (view == null) return
                            // Marks that the reward sequence started, so the next onPause calls
                            // handleLottie.
                            playedLottie = true
                            mPresenter.setWatched()
                            requireView().findViewById<ConstraintLayout>(R.id.clRewards).visibility = View.VISIBLE
                            (activity as? MainActivity)?.userDataController?.refreshUserData()
                            // Index of the prize currently shown, shared by both animation listeners
                            var prizeIndx = 0
                            // Listeners from an earlier claim would still hold the old response
                            // and index, so both views are cleared before new ones are added.
                            requireView().findViewById<LottieAnimationView>(R.id.lottiePresent).removeAllAnimatorListeners()
                            requireView().findViewById<LottieAnimationView>(R.id.lottiePrizes).removeAllAnimatorListeners()
                            requireView().findViewById<LottieAnimationView>(R.id.lottiePresent)
                                .addAnimatorListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animation: Animator?) {}
                                    // Runs once the present animation ends and hands over to the
                                    // prize animations.
                                    override fun onAnimationEnd(animation: Animator?) {
                                        requireView().findViewById<ConstraintLayout>(R.id.clRewards).setOnClickListener {
                                            // From now on, tapping the overlay jumps the current
                                            // prize animation to its last frame.
                                            requireView().findViewById<LottieAnimationView>(R.id.lottiePrizes).progress = 1f
                                        }
                                        // With no prizes, the chain stops here and the overlay
                                        // stays up until onPause calls handleLottie.
                                        if (t.prizes?.prizes == null || t.prizes.prizes.isEmpty()) {
                                            return
                                        }
                                        // prizeIndx is still 0 here, so the first prize is loaded.
                                        setLottieCompositionTask(requireView().findViewById(R.id.lottiePrizes), t.prizes.prizes[prizeIndx].lottie)
                                    }
                                    override fun onAnimationCancel(animation: Animator?) {}
                                    override fun onAnimationStart(animation: Animator?) {}
                                })
                            requireView().findViewById<LottieAnimationView>(R.id.lottiePrizes)
                                .addAnimatorListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animation: Animator?) {}
                                    // prizeIndx was already advanced when this prize started. With
                                    // two prizes: the first start sets it to 1, its end loads
                                    // prize 1; the second start sets it to 2, and its end finds 2
                                    // > 2 false and leaves the screen.
                                    override fun onAnimationEnd(animation: Animator?) {
                                        if (t.prizes!!.prizes!!.size > prizeIndx) {
                                            setLottieCompositionTask(requireView().findViewById(R.id.lottiePrizes), t.prizes.prizes[prizeIndx].lottie)
                                        }
                                        else {
                                            // The end of the last prize leaves the screen in the
                                            // same way as the failure path in
                                            // setLottieCompositionTask.
                                            requireView().findViewById<View>(R.id.layoutIndvBoardIntroNewEvent).visibility = View.VISIBLE
                                            (activity as MainActivity).onBackPressed()
                                        }
                                    }
                                    // Each prize animation start bounces in the amount label for
                                    // that prize.
                                    override fun onAnimationStart(animation: Animator?) {
                                        YoYo.with(Techniques.BounceInUp)
                                            .duration(500)
                                            .withListener(object : AnimatorListenerAdapter() {
                                                override fun onAnimationStart(animation: Animator?) {
                                                    super.onAnimationStart(animation)
                                                    // An amount of 0 hides the label with INVISIBLE, so
                                                    // it keeps its layout space.
                                                    requireView().findViewById<TextView>(R.id.tvEarningMount).visibility =
                                                        if (t.prizes!!.prizes!![prizeIndx].amount != 0) View.VISIBLE else View.INVISIBLE
                                                    requireView().findViewById<TextView>(R.id.tvEarningMount).text =
                                                        "+ ${t.prizes.prizes[prizeIndx].amount}"
                                                    // The index moves on only after the label has read
                                                    // the current prize, so each label matches the
                                                    // animation that is starting.
                                                    prizeIndx++
                                                }

                                                override fun onAnimationEnd(animation: Animator?) {
                                                    super.onAnimationEnd(animation)
                                                    // Once the bounce ends the label fades out, before
                                                    // the next prize bounces it in again.
                                                    YoYo.with(Techniques.FadeOut).playOn(requireView().findViewById(R.id.tvEarningMount))
                                                }
                                            })
                                            .playOn(requireView().findViewById(R.id.tvEarningMount))
                                    }
                                })
                            // Starts the whole chain; all the listeners above run only in response
                            // to this animation.
                            setLottieCompositionTask(requireView().findViewById(R.id.lottiePresent), t.prizes?.lottie?.presentGrowOpen)
                        }
                    })
            }
        }
    }

    /**
     * Set on claim success and cleared by handleLottie, so the reset runs at most once per claim.
     */
    private var playedLottie: Boolean = false

    /**
     * Loads a composition from the URL asynchronously and plays it on success, which fires the
     * listeners attached to that view. A null view skips playback.
     */
    internal fun setLottieCompositionTask(lottieView: LottieAnimationView?, url: String?) {
        LottieCompositionFactory.fromUrl(context, url).apply {
            addListener {
                lottieView?.apply {
                    setComposition(it)
                    playAnimation()
                }
            }
            // On a load failure the user is told and the screen is left, so the chain never stalls
            // on a missing animation.
            addFailureListener {
                Toast.makeText(AppManager.appContext, "Something went wrong with the animations, but no worries, all rewards are saved!", Toast.LENGTH_LONG).show()
                requireView().findViewById<View>(R.id.layoutIndvBoardIntroNewEvent).visibility = View.VISIBLE
                (activity as MainActivity).onBackPressed()
            }
        }
    }

    /**
     * Called by the presenter when the event has not started yet, to show the intro layout.
     */
    override fun eventStartingSoon() {
        requireView().findViewById<View>(R.id.layoutIndvBoardIntroNewEvent).visibility= View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is not kept here; mPresenter depends on setPresenter being called.
        IndvEventsPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the dialog are wired first; the spinner is then shown by hand and later
        // stopped through setProgress.
        initViews()
        view.findViewById<SwipeRefreshLayout>(R.id.srfIndvEvents).apply {
            isRefreshing = true
        }
        mPresenter.fetchData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter's work and releases it with the view, so no later callback reaches a
        // view that is gone.
        mPresenter.unsubscribe()
        mPresenter.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen after a claim hides the overlay, so it is not shown again on return.
        if (playedLottie) {
            handleLottie()
        }
    }

    /**
     * Lets outside callers reload the board through the presenter.
     */
    fun fetchLeaderBoardData() {
        mPresenter.fetchData()
    }

    /**
     * Hides the overlay and the claim button, calls i on both Lottie views, and enables the button
     * again for a later claim.
     */
    fun handleLottie() {
        playedLottie = false
        requireView().findViewById<ConstraintLayout>(R.id.clRewards).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btnClaim).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.lottiePresent).i()
        requireView().findViewById<LottieAnimationView>(R.id.lottiePrizes).i()
        requireView().findViewById<Button>(R.id.btnClaim).isEnabled = true
    }

    /**
     * Data arrived, so the intro is hidden; a new adapter replaces the old list on each call.
     */
    override fun loadLeaderBoardAdapter(parents: ArrayList<IndvEventsParent>) {
        requireView().findViewById<View>(R.id.layoutIndvBoardIntroNewEvent).visibility= View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvIndvEvents).adapter = IndvEventsAdapter( context, parents )
    }

    /**
     * Shows the user's own row and hides the claim button, the reverse of loadClaimBtn.
     */
    override fun loadMyItem(mItem: IndvEventsChild) {
        requireView().findViewById<View>(R.id.layoutMItem).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btnClaim).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutMItem).setBackgroundResource(R.drawable.rec_color_grad_a8d7d3_rad_15)
        val rank = mItem.rank
        val tvIndvEventRank = requireView().findViewById<TextView>(R.id.tvIndvEventRank)
        tvIndvEventRank.text = rank.toString()
        // Ranks 1 to 3 get dark text on a medal background; for example, rank 5 gets white text
        // and background resource 0, which clears any earlier medal.
        tvIndvEventRank.setTextColor(if (rank > 3) Color.WHITE else Color.parseColor("#333333"))
        when (rank) {
            1 -> {
                tvIndvEventRank.setBackgroundResource(R.drawable.leaderboard_rank_gold)
            }
            2 -> {
                tvIndvEventRank.setBackgroundResource(R.drawable.leaderboard_rank_silver)
            }
            3 -> {
                tvIndvEventRank.setBackgroundResource(R.drawable.leaderboard_rank_bronze)
            }
            else -> {
                tvIndvEventRank.setBackgroundResource(0)
            }
        }
        requireView().findViewById<CircleImageView>(R.id.ivIndvEventAvatar)
                .loadImage(
                        mItem.avatarUrl, R.drawable.ic_teams_match_teammate_avatar_placeholder, round = true)
        requireView().findViewById<TextView>(R.id.tvIndvEventName).text = mItem.username
        requireView().findViewById<TextView>(R.id.tvIndvEventStatus).text = mItem.userStatus
        requireView().findViewById<TextView>(R.id.tvIndvEventAchievement).text = mItem.achieveMount
        val ivIndvEventAchievementType = requireView().findViewById<ImageView>(R.id.ivIndvEventAchievementType)
        // A null goal type leaves the icon background from the previous call.
        if (mItem.goalType != null) {
            when (mItem.goalType) {
                IndvEventsGoalsTypes.LEVEL_UP -> {
                    // Maps the level goal parameter to an icon; for example, "any" gives the level
                    // points icon, and any unlisted value such as "7" gives the all-star icon.
                    ivIndvEventAchievementType.setBackgroundResource(when (mItem.goalParam) {
                        "1" -> R.drawable.leaderboard_goaltype_popular
                        "2" -> R.drawable.leaderboard_goaltype_skilled
                        "3" -> R.drawable.leaderboard_goaltype_premier
                        "4" -> R.drawable.leaderboard_goaltype_elite
                        "any" -> R.drawable.leaderboard_goaltype_levelpoints
                        else -> R.drawable.leaderboard_goaltype_allstar
                    })
                }
                IndvEventsGoalsTypes.RECEIVE_VOTES -> {
                    ivIndvEventAchievementType.setBackgroundResource(R.drawable.leaderboard_goaltype_vote)
                }
                IndvEventsGoalsTypes.POINTS -> {
                    ivIndvEventAchievementType.setBackgroundResource(R.drawable.leaderboard_goaltype_gspoints)
                }
                IndvEventsGoalsTypes.SUCCESSFUL_SWAP -> {
                    ivIndvEventAchievementType.setBackgroundResource(R.drawable.leaderboard_goaltype_swap)
                }
            }
        }
    }

    override fun loadHeader(userId: String?, imageId: String?, title: String, subtitle: String) {
        requireView().findViewById<ImageView>(R.id.ivHeader).loadImage(GuruUtil.getImageUrl(userId, imageId, 0, false), round = true)
        // The dialog is created in initViews and filled through initDescDialogData, so tapping
        // before that shows it with whatever text it already has.
        requireView().findViewById<ImageView>(R.id.ivDesc).setOnClickListener {
            descDialog?.show()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = title
        requireView().findViewById<TextView>(R.id.tvSubtitle).text = subtitle
        // The header stays hidden until this first call.
        requireView().findViewById<ConstraintLayout>(R.id.clIndvEventsHeader).visibility = View.VISIBLE
    }

    fun isThereActiveLbEvent(): Boolean {
        return mPresenter.isThereActiveLbEvent()
    }

    /**
     * While the claim button is shown, watched is not set here; the claim success path sets it
     * instead.
     */
    override fun onSetWatched() {
        if (requireView().findViewById<Button>(R.id.btnClaim).visibility != View.VISIBLE) {
            mPresenter.setWatched()
        }
    }

    override fun loadClaimBtn() {
        // INVISIBLE keeps the row's space, so the button takes its place without shifting the
        // layout.
        requireView().findViewById<View>(R.id.layoutMItem).visibility = View.INVISIBLE
        requireView().findViewById<Button>(R.id.btnClaim).visibility = View.VISIBLE
    }

    override fun setProgress(active: Boolean, msg: String?) {
        // Uses view?. because the presenter may report progress after the view is gone; msg is not
        // used.
        view?.findViewById<SwipeRefreshLayout>(R.id.srfIndvEvents)?.apply {
            isRefreshing = active
        }
    }

    override fun initDescDialogData(title: String, desc: String) {
        descDialog?.apply {
            setDialogTitle(title)
            setDialogDesc(desc)
        }
    }

    override fun updateTimeLeft(txt: String) {
        // Countdown updates may arrive after detachment, and then they are skipped.
        if (!isAdded) return
        requireView().findViewById<TextView>(R.id.tvTimeLeft).text = txt
    }

    override fun showLeaderBoardDialog(memberId: String, imageId: String, memberName: String?, memberAvatar: String?, goalValue: Long, status: IndvEventsStatus?) {
        // The update dialog is shown only while the fragment is resumed; otherwise the request is
        // dropped.
        if (isResumed) {
            IndvEventsUpdateDialog
                .getInstance(memberId, imageId, memberName, memberAvatar, mPresenter.getGoalType(), goalValue, status)
                .show(childFragmentManager, null)
        }
    }

    override fun onBtnResultsClicked() {
        // Closes the description dialog when its results button is pressed.
        descDialog?.dismiss()
    }

    /**
     * This value serves as the tab's visibility signal; becoming visible clears the badge that
     * mRecentData may have set.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isLeaderBoardFragVisible = menuVisible
        if (activity != null && menuVisible) {
            (activity as MainActivity).hideTabBadge(4)
        }
    }

    override fun isLeaderBoardFragVisible(): Boolean {
        return isLeaderBoardFragVisible
    }

    override fun setPresenter(presenter: IndvEventsContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * For example, with a stored snapshot (5, 0, 0), the call (5, 3, 100) is stored quietly; a
     * later call (5, 2, 120) shows the badge if the tab is hidden; and a different event id is
     * stored without a badge.
     */
    override fun mRecentData(eventId: Int, rank: Int, score: Int) {
        if (mEventId == eventId) {
            // A stored zero counts as unknown, so the first real rank or score for an event never
            // triggers the badge.
            if ((mRank == 0 || mRank == rank) &&
                    (mScore == 0 || mScore == score)) {
                mEventId = eventId
                mRank = rank
                mScore = score
                return
            }
            // Same event with a changed rank or score: flag the tab when it is not shown
            if (isLeaderBoardFragVisible.not()) {
                activity?.let {
                    (it as? MainActivity)?.showTabBadge(4)
                }
            }
        }
        // Reached for a new event and for a changed rank or score, so the next call compares
        // against these values.
        mEventId = eventId
        mRank = rank
        mScore = score
    }
}
