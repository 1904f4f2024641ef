/*
 * Shows the first-join challenge screen and hands most of its behaviour to an onboarding delegate.
 * The delegate is built from the fragment's arguments in onCreate. Once the view exists, the
 * fragment watches three streams: the view model's UI state, which goes to the delegate; the
 * loading status, which drives a progress bar and error snackbar; and network connectivity, which
 * also goes to the delegate. In return, the fragment acts as the delegate's callback: it supplies
 * views, context, view model and arguments, and passes navigation requests on to mainView.
 */
package com.welneria.app.gsv2.ui.challenges.features.firstJoin

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import app.analytics2.MixpanelTracker
import com.welneria.app.R
import com.welneria.app.databinding.FragmentFirstJoinChallengeBinding
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.features.firstJoin.delegates.FirstJoinDelegateCallback
import com.welneria.app.gsv2.ui.challenges.features.firstJoin.delegates.OnBoardingFirstJoinDelegate
import com.welneria.app.gsv2.ui.challenges.features.firstJoin.delegates.OnBoardingFirstJoinDelegateFactory
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.utilities.LiveDataEventObserver
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import com.welneria.domain.features.upload.models.UploadPhoto
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FirstJoinChallengeFragment :
    Hilt_FirstJoinChallengeFragment(),
        FirstJoinDelegateCallback {


    @Inject
    lateinit var mixpanelAnalytics: MixpanelTracker

    /**
     * These three values are set only by newInstance. Each one stays null if a fragment is built
     * any other way; in particular, a null onBoardingSection means no delegate is ever created.
     */
    private var uploadPhoto: UploadPhoto? by FragmentArgumentDelegate()
    private var onBoardingSection: OnBoardingSection? by FragmentArgumentDelegate()
    private var practiceChallenge: OpenChallenge? by FragmentArgumentDelegate()

    /**
     * Stays null when there is no onBoardingSection. Every later call on it uses a safe call, so
     * in that case state updates and connectivity changes are simply ignored.
     */
    private var onBoardingDelegate: OnBoardingFirstJoinDelegate? = null

    @Inject
    lateinit var onBoardingProvider: OnBoardingProvider

    private val viewModel: FirstJoinChallengeViewModel by viewModels()

    private val binding by viewBindingFragment(FragmentFirstJoinChallengeBinding::bind)

    override val layoutId: Int = R.layout.fragment_first_join_challenge

    @JvmField
    @Inject
    var networkConnectivityHelper: NetworkConnectivityHelper? = null

    override fun provideBinding(): FragmentFirstJoinChallengeBinding = binding

    override fun provideContext(): Context = requireContext()

    override fun provideViewModel(): FirstJoinChallengeViewModel = viewModel

    /**
     * Returns the child manager, so any fragments the delegate manages live inside this fragment
     * rather than its host.
     */
    override fun provideFragmentManager(): FragmentManager = childFragmentManager

    override fun providePracticeChallenge(): OpenChallenge? = practiceChallenge

    override fun provideUploadPhoto(): UploadPhoto? = uploadPhoto

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate is created in onCreate, before any view exists. Registering it as a
        // lifecycle observer lets it receive this fragment's lifecycle events. The !! on the next
        // line refers to the value assigned just above, so it is not null there.
        onBoardingSection?.let {
            onBoardingDelegate = OnBoardingFirstJoinDelegateFactory.createDelegate(it, onBoardingProvider, this, mixpanelAnalytics)
            lifecycle.addObserver(onBoardingDelegate!!)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each UI model's state selects exactly one delegate method. SEARCH passes the photo, and
        // FOUND passes both the challenge and the photo. Because the observer is tied to
        // viewLifecycleOwner, delivery stops when the view is destroyed.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, LiveDataEventObserver { uiModel ->
            when (uiModel.state) {
                FirstJoinChallengeUiModel.State.UPLOAD_PHOTO -> {
                    onBoardingDelegate?.setUploadingPhotoState()
                }
                FirstJoinChallengeUiModel.State.SEARCH -> {
                    onBoardingDelegate?.setSearchState(uiModel.photo)
                }
                FirstJoinChallengeUiModel.State.FOUND -> {
                    onBoardingDelegate?.setFoundState(uiModel.challenge, uiModel.photo)
                }
                FirstJoinChallengeUiModel.State.UPLOAD_PHOTO_FAILED -> {
                    onBoardingDelegate?.setUploadingFailedState()
                }
            }
        })

        viewModel.loadingStatusLiveData.observe(viewLifecycleOwner) { status ->
            when (status) {
                is LoadingStatus.Loading -> {
                    binding.progressBar.isVisible = true
                }
                is LoadingStatus.LoadingSuccess -> {
                    binding.progressBar.isVisible = false
                }
                is LoadingStatus.LoadingError -> {
                    binding.progressBar.isVisible = false
                    // If the error has no message, the snackbar shows empty text.
                    Snackbar.make(binding.container, status.throwable.message ?: "", Snackbar.LENGTH_SHORT).show()
                }
            }
        }
        // The helper observes the fragment's own lifecycle, while its connectivity LiveData is
        // tied to the view lifecycle. As a result, updates only reach handleNetworkConnection
        // while a view exists.
        networkConnectivityHelper?.let {
            lifecycle.addObserver(it)
            it.connectivityLiveData.observe(viewLifecycleOwner) { connected ->
                handleNetworkConnection(connected)
            }
        }
    }

    private fun handleNetworkConnection(connected: Boolean) {
        if (connected) {
            onBoardingDelegate?.onConnected()
        } else {
            onBoardingDelegate?.onDisconnected()
        }
    }

    /**
     * This callback and the three below do nothing when mainView is null.
     */
    override fun onBoardingSectionFinished(
        section: OnBoardingSection,
        challenge: OpenChallenge
    ) {
        mainView?.onBoardingSectionFinished(section, challenge)
    }

    override fun removeFragment(
        fragment: Fragment,
    ) {
        mainView?.removeFragment(fragment)
    }

    override fun addFragment(
        fragment: Fragment,
    ) {
        mainView?.addFragment(fragment, null)
    }

    override fun rollbackOnBoarding() {
        mainView?.rollbackOnBoarding()
    }

    companion object {
        /**
         * JvmOverloads also generates a two-argument overload for Java callers, which leaves the
         * practice challenge null.
         */
        @JvmOverloads
        fun newInstance(
            onBoardingSection: OnBoardingSection,
            uploadPhoto: UploadPhoto,
            challenge: OpenChallenge? = null
        ): FirstJoinChallengeFragment {
            // The arguments are assigned inside apply, before the fragment is attached, so they
            // are already in place when onCreate reads onBoardingSection.
            return FirstJoinChallengeFragment().apply {
                this.onBoardingSection = onBoardingSection
                this.uploadPhoto = uploadPhoto
                this.practiceChallenge = challenge
            }
        }
    }
}
