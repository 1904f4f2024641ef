/*
 * Shows a challenge's photos in a three-column grid and walks the user through on-boarding steps
 * tied to the grid's first cell. The challenge and section travel in the arguments bundle, and
 * onCreate turns the section into an OnBoardingProcess. Each photo list from the view model fills
 * the PhotosAdapter, then a short delay later the grid scrolls to the top and on-boarding starts.
 * When on-boarding cannot run because the fragment is not far enough in its lifecycle, onPause is
 * set and onResume retries it. After the last step, MainActivity is told the section is finished.
 */
package com.welneria.app.gsv2.ui.challenges.features.randomPhoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.ChallengesListener
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.domain.models.OnBoardingProcess
import com.welneria.app.gsv2.ui.challenges.features.common.adapters.PhotosAdapter
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper
import com.welneria.app.gsv2.utilities.extensions.delayOnLifecycle
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject

@AndroidEntryPoint
class RandomPhotoFragment : Hilt_RandomPhotoFragment() {

    companion object {

        private const val KEY_CHALLENGE = "Challenge"
        private const val KEY_ON_BOARDING_SECTION = "On_boarding_section"

        /**
         * Adapter position of the cell that hosts the on-boarding view; the span lookup, the
         * scroll target and the view holder lookup all use it.
         */
        private const val ITEM_POSITION_FOR_ON_BOARDING = 0

        /**
         * Both objects are stored as parcelables under the keys that the challenge and
         * onBoardingSection getters read back, so those getters return null unless the fragment
         * was built here.
         */
        fun getInstance(challenge: OpenChallenge, onBoardingSection: OnBoardingSection): RandomPhotoFragment {
            val fragment = RandomPhotoFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_CHALLENGE, challenge)
            bundle.putParcelable(KEY_ON_BOARDING_SECTION, onBoardingSection)
            fragment.arguments = bundle

            return fragment
        }
    }

    //region: - Variables -
    @Inject
    lateinit var onBoardingProvider: OnBoardingProvider
    /**
     * Nullable: when nothing is injected, connectivity is never observed, and loadRandomPhoto is
     * then never called from this fragment.
     */
    @Inject
    @JvmField
    var networkConnectivityHelper: NetworkConnectivityHelper? = null
    private val viewModel by viewModels<RandomPhotoViewModel>()
    private lateinit var onBoardingProcess: OnBoardingProcess
    private var listener: ChallengesListener? = null
    //endregion.

    private val challenge: OpenChallenge?
        get() = arguments?.getParcelable(KEY_CHALLENGE)

    private val onBoardingSection: OnBoardingSection?
        get() = arguments?.getParcelable(KEY_ON_BOARDING_SECTION)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws NullPointerException if the arguments have no on-boarding section.
        onBoardingProcess = OnBoardingProcess(onBoardingSection!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_random_photo, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener stays null when the host activity does not implement ChallengesListener.
        if (activity is ChallengesListener) {
            listener = activity as ChallengesListener
        }
    }

    override fun onResume() {
        super.onResume()
        // Retries on-boarding that was deferred. It asks for STARTED instead of the default
        // RESUMED so the lifecycle check can pass while the fragment is still resuming.
        if (onBoardingProcess.onPause) {
            onBoardingProcess.onPause = false
            processOnBoarding(Lifecycle.State.STARTED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val challengeNameTextView = requireView().findViewById<AppCompatTextView>(R.id.challengeNameTextView)
        challengeNameTextView.text = challenge?.title
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // With three spans per row and position 0 taking two, the first row holds the on-boarding
        // cell plus the photo at position 1, and positions 2, 3 and 4 fill the second row.
        val layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        // The on-boarding item spans two columns
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == ITEM_POSITION_FOR_ON_BOARDING) {
                    2
                } else {
                    1
                }
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = PhotosAdapter()
        // Each emission replaces every item and redraws the whole list. The 100 ms delay gives the
        // grid time to lay out, so the view holder at position 0 exists when processOnBoarding
        // looks it up.
        viewModel.challengePhotosLiveData.observe(viewLifecycleOwner, { challengePhotos ->
            val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as PhotosAdapter
            adapter.items = challengePhotos
            adapter.notifyDataSetChanged()
            val job = requireView().findViewById<RecyclerView>(R.id.recyclerView).delayOnLifecycle(100L) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(ITEM_POSITION_FOR_ON_BOARDING)
                processOnBoarding()
            }
            // The job may be null, and then no handler is attached. If the delayed work is
            // cancelled, on-boarding is marked paused so onResume starts it again.
            job?.invokeOnCompletion {
                if (it is CancellationException) {
                    onBoardingProcess.onPause = true
                }
            }
        })
        viewModel.loadingStatus.observe(viewLifecycleOwner, { loadingStatus ->
            when (loadingStatus) {
                is LoadingStatus.Loading -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                }
                is LoadingStatus.LoadingSuccess -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }
                is LoadingStatus.LoadingError -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    // Falls back to an empty message when the throwable has none.
                    Snackbar.make(
                        requireView().findViewById<ConstraintLayout>(R.id.photoGridContainer),
                        loadingStatus.throwable.message ?: "", Snackbar.LENGTH_SHORT
                    )
                        .show()
                }
            }
        })
        // The helper observes the fragment's own lifecycle, while its connectivity data is
        // observed with the view lifecycle owner.
        networkConnectivityHelper?.apply {
            lifecycle.addObserver(this)
            connectivityLiveData.observe(viewLifecycleOwner, { hasNetwork ->
                handleNetworkConnection(hasNetwork)
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun handleNetworkConnection(hasNetwork: Boolean) {
        if (hasNetwork) {
            // Loads only while the adapter is empty, so regaining the network after photos arrived
            // does not reload them.
            val isChallengesEmpty = (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as PhotosAdapter).items.isEmpty()
            if (isChallengesEmpty) {
                viewModel.loadRandomPhoto(challenge)
            }
        } else {
            Snackbar.make(
                requireView().findViewById<ConstraintLayout>(R.id.photoGridContainer),
                getString(R.string.network_error), Snackbar.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Shows one step per call. Each OK click calls this again for the next step, until getStep
     * returns null. If the lifecycle is below the required state, the step is deferred by setting
     * onPause.
     */
    private fun processOnBoarding(lifecycleState: Lifecycle.State = Lifecycle.State.RESUMED) {
        if (!lifecycle.currentState.isAtLeast(lifecycleState)) {
            onBoardingProcess.onPause = true
            return
        }
        val step = onBoardingProcess.getStep()
        if (step != null) {
            val context = requireContext()
            // The holder at position 0 must implement OnBoardingViewProvider. If it is absent or
            // of another type, the cast throws.
            val onBoardingViewProvider = requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(ITEM_POSITION_FOR_ON_BOARDING) as OnBoardingViewProvider
            onBoardingProvider.show(context, step, onBoardingViewProvider, childFragmentManager, object : OnBoardingProvider.Listener {

                // Adds nothing beyond the interface's default behaviour.
                override fun onDisplayed() {
                    super.onDisplayed()
                }

                override fun onOkCLicked() {
                    processOnBoarding()
                }
            })
        } else {
            (requireActivity() as? MainActivity)?.onBoardingSectionFinished(onBoardingProcess.onBoardingSection, challenge)
        }
    }
}
