/*
 * Runs the scroll-mode voting screen on top of BaseVotingFragment. onCreateView binds the layout
 * into the views the base shares, builds a VotingAdapter over imagesArrayList and asks the
 * presenter for photos. A vote tap records the photo's state and asks the presenter to recount,
 * and the needle update is passed on to the onboarding delegate. When an onboarding section is
 * set, onCreate creates that delegate. It follows the lifecycle, hears of loads, votes and done
 * clicks, and anchors its steps on the meter or on the done button.
 */
package com.welneria.app.gsv2.ui.voting.fragments

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.common.views.FillMeterView
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.goals.repositories.GoalsRepository
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository
import com.welneria.app.gsv2.ui.onboarding.views.NoScrollRecyclerView
import com.welneria.app.databinding.FragmentScrollVotingBinding
import com.welneria.app.gsv2.ui.onboarding.views.OnBoardingVotingView
import com.welneria.app.gsv2.ui.voting.activities.VotingActivity
import com.welneria.app.gsv2.ui.voting.delegates.OnBoardingVotingDelegate
import com.welneria.app.gsv2.ui.voting.delegates.OnBoardingVotingDelegateCallback
import com.welneria.app.gsv2.ui.voting.delegates.OnBoardingVotingDelegateFactory
import com.welneria.app.gsv2.ui.voting.interfaces.VotingContract
import com.welneria.app.models.Exposure
import com.welneria.app.gsv2.ui.voting.recyclerviews.adapters.VotingAdapter
import com.welneria.app.gsv2.ui.voting.recyclerviews.viewholders.ScrollViewHolder
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.analytics2.MixpanelTracker
import app.onboarding.model.OnBoardingStep
import app.data.source.DataPreferences
import app.onboarding.repository2.OnBoardingRepository
import app.user.identity.DefaultUserRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The voting screen in scroll mode: the session's photos as cards in a list; a tap votes, "done"
 * submits the votes and shows the end screen with the exposure meter.
 */
@AndroidEntryPoint
class ScrollImagesFragment : Hilt_ScrollImagesFragment(), ScrollViewHolder.ScrollAdapterListener,
    OnBoardingViewProvider, OnBoardingVotingDelegateCallback {

    companion object {
        /**
         * The four values are stored in the arguments under VotingActivity's keys, so they survive
         * the fragment being recreated. A null section is stored as null.
         */
        fun newInstance(
            challengeId: Long,
            hideExposureMeter: Boolean,
            startShortVoting: Boolean,
            onBoardingSection: OnBoardingSection?
        ): ScrollImagesFragment = ScrollImagesFragment().apply {
            arguments = Bundle().apply {
                putLong(VotingActivity.CHALLENGE_ID, challengeId)
                putBoolean(VotingActivity.HIDE_EXPOSURE_METER, hideExposureMeter)
                putBoolean(VotingActivity.START_SHORT_VOTING, startShortVoting)
                putParcelable(VotingActivity.ON_BOARDING_SECTION, onBoardingSection)
            }
        }
    }

    /**
     * These are filled by inject during attach, so none of them may be read before onAttach.
     */
    @Inject lateinit var onBoardingRepository: OnBoardingRepository
    @Inject lateinit var onBoardingProvider: OnBoardingProvider
    @Inject lateinit var configurationRepository: ConfigurationRepository
    @Inject lateinit var mixpanelAnalytics: MixpanelTracker
    @Inject lateinit var userRepository: DefaultUserRepository
    @Inject lateinit var goalsRepository: GoalsRepository
    @Inject lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider
    @Inject lateinit var prefs: DataPreferences

    /** Set once the votes are submitted, so leaving asks nothing. */
    var exitWithoutSubmitting = false

    /**
     * These are assigned in onCreateView, and reading any of them before the view exists throws.
     */
    private lateinit var rvVotingImages: NoScrollRecyclerView
    private lateinit var tvDone: TextView
    private lateinit var binding: FragmentScrollVotingBinding

    /** Drives the onboarding steps; present only when the screen was opened for an onboarding section. */
    private var onBoardingDelegate: OnBoardingVotingDelegate? = null
    /**
     * Whether the photo tapped last ended up voted; the value is kept until updateNeedle next runs
     * and passes it to the delegate.
     */
    private var lastVoted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only when there is an onboarding section. Adding the delegate as an observer
        // lets it receive this fragment's lifecycle events from here on.
        onBoardingSection?.let {
            onBoardingDelegate = OnBoardingVotingDelegateFactory.createDelegate(it, mixpanelAnalytics, onBoardingProvider, this)
            lifecycle.addObserver(onBoardingDelegate!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_scroll_voting, container, false)
        binding = FragmentScrollVotingBinding.bind(rootView)
        // These assignments fill views the base fragment works with: the snackbar root, the meter,
        // and the end-of-voting and no-photos layouts. initEndVotingScreenViews then binds the end
        // screen's own views.
        clForSnackBar = rootView
        fillMeterView = rootView.findViewById(R.id.fillMeterView)
        rvVotingImages = rootView.findViewById(R.id.rvVotingImages)
        tvDone = rootView.findViewById(R.id.tvDone)
        layoutEndVoting = rootView.findViewById(R.id.layoutEndVoting)
        layoutUnAvailablePhotos = rootView.findViewById(R.id.layoutUnAvailablePhotos)
        tvDoneNoPhotos = rootView.findViewById(R.id.tvDoneNoPhotos)
        initEndVotingScreenViews(rootView)

        // The cast gives null when no vibrator service is returned, and the adapter is given that
        // null.
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        // The last argument tells the adapter whether this session was opened for onboarding.
        votingAdapter = VotingAdapter(imagesArrayList, this, vibrator, onBoardingSection != null)
        rvVotingImages.layoutManager = LinearLayoutManager(requireContext())
        rvVotingImages.adapter = votingAdapter

        tvDone.setOnClickListener { onDoneClick() }
        // Keep voting hides the end screen, turns done back on after onDoneClick disabled it, and
        // loads a fresh batch of photos.
        tvEndVotingKeepVoting.setOnClickListener {
            layoutEndVoting.visibility = View.GONE
            tvDone.isEnabled = true
            loadImages()
        }
        tvEndDoneVoting.setOnClickListener { leave() }
        tvDoneNoPhotos.setOnClickListener { leave() }

        // The base's shared setup runs after all the views above are assigned and before the first
        // load.
        continueSharedInitLogic()
        loadImages()
        return rootView
    }

    private fun loadImages() {
        val section = onBoardingSection
        // Both PracticeVoting variants, the expanded one and the new one, ask for practice photos.
        // Any section at all, practice or not, marks the request as onboarding.
        val practice = section is OnBoardingSection.ExpandedOnBoardingSection.PracticeVoting ||
                section is OnBoardingSection.NewOnBoardingSection.PracticeVoting
        mPresenter.loadImages(challengeId, practice, section != null) {
            // The callback can arrive after the fragment is detached, and in that case nothing is
            // touched.
            if (!isAdded) return@loadImages
            // The adapter holds imagesArrayList itself, so one full redraw shows whatever the load
            // put in that list.
            votingAdapter?.notifyDataSetChanged()
            // No photo left to vote on: the screen says so and offers to leave.
            layoutUnAvailablePhotos.visibility = if (imagesArrayList.isEmpty()) View.VISIBLE else View.GONE
            // The delegate hears of the load only after the list and the no-photos layout have
            // been updated.
            onBoardingDelegate?.onDataLoaded()
        }
    }

    private fun leave() {
        // The flag is raised even when the host is not a VotingActivity, and in that case nothing
        // more happens.
        exitWithoutSubmitting = true
        (activity as? VotingActivity)?.callBackPressed()
    }

    /** The onboarding section that follows a finished one; the next load asks for its photos. */
    fun resetOnBoardingSection(section: OnBoardingSection?) {
        // The section is replaced before loading, so loadImages takes the practice mode and the
        // onboarding flag from the new section. A null section gives a plain load. The delegate
        // made in onCreate is kept unchanged.
        onBoardingSection = section
        loadImages()
    }

    override fun submitResponse(submitVotesResponse: com.welneria.app.gsv2.models.voting.SubmitVotesResponse) {
        // The flag is raised before the base handles the response, so anything the base does next
        // already sees the votes as submitted.
        exitWithoutSubmitting = true
        super.submitResponse(submitVotesResponse)
    }

    /** "done" sends the votes again. */
    override fun submitFailed() {
        tvDone.isEnabled = true
    }

    /**
     * The tap is passed to the activity with this session's challenge id and the off-topic flag.
     * Outside a VotingActivity the tap does nothing.
     */
    override fun onZoomInClicked(memberId: String, imageId: String, imageUrl: String, liked: Boolean, eventId: Long, imageView: ImageView, imageVoted: Boolean) {
        (activity as? VotingActivity)?.onImageClicked(
            challengeId, memberId, imageId, imageUrl, liked, eventId, imageView, imageVoted, dismissOffTopicOption
        )
    }

    override fun onVotedClicked(imageId: String) {
        // This reads the photo's isVoted as it stands when the tap is reported, and a photo not in
        // the list counts as not voted. For example, a tap that votes for an unvoted photo gives
        // true.
        lastVoted = imagesArrayList.firstOrNull { it.imageId == imageId }?.isVoted == true
        mPresenter.voteChanged()
    }

    override fun updateNeedle(full: Boolean, exposure: Exposure?) {
        super.updateNeedle(full, exposure)
        // The delegate gets the last tap's result and whether the meter is full, after the base
        // has drawn the needle.
        onBoardingDelegate?.updateOnBoardingVotingProgress(lastVoted, full)
    }

    override fun onDoneClick() {
        // Done is disabled first so a second tap cannot send the votes again while they are being
        // sent. submitFailed and keep voting turn it back on.
        tvDone.isEnabled = false
        onBoardingDelegate?.reportDoneClick()
        mPresenter.sendVotes(true)
    }

    override fun providePresenter(): VotingContract.Presenter = mPresenter

    override fun provideBinding(): FragmentScrollVotingBinding = binding

    override fun provideFragment(): ScrollImagesFragment = this

    /**
     * The onboarding overlay comes from the binding, so it exists only after onCreateView.
     */
    override fun provideOnBoardingVotingView(): OnBoardingVotingView = binding.onBoardingVotingView

    override fun provideOnBoardingRepository(): OnBoardingRepository = onBoardingRepository

    override fun provideConfigurationRepository(): ConfigurationRepository = configurationRepository

    override fun backFromFullScreenWithReportedImg() {
        // Returning from full screen with a reported photo only shows the thanks snackbar.
        startThanksSnackbar()
    }

    /** Onboarding steps point at the exposure meter or at the done button; the rest at the screen. */
    override fun provideAnchorView(onBoardingStep: OnBoardingStep): View = when (onBoardingStep) {
        // The fallback requireView throws when the fragment has no view, so the other steps can be
        // anchored only while the view exists.
        OnBoardingStep.EXPOSURE_BONUS, OnBoardingStep.EXPOSURE_BONUS_NEW -> fillMeterView
        OnBoardingStep.SUBMIT, OnBoardingStep.DO_FIVE_VOTES, OnBoardingStep.DONE_VOTING -> tvDone
        else -> requireView()
    }

    /** Scroll mode keeps a reported card in place (stamped); nothing more to do. */
    override fun continueHandleReportResponse(imgOk: Boolean) {}
}
