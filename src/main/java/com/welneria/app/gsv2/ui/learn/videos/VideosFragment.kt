/*
 * Shows a vertical feed of video pages in a ViewPager2 and decides which page plays, which page
 * preloads and when every page stops. The view model supplies the content state, the list of
 * videos and two flags that record whether playback should resume after a swipe or after the
 * content reloads. The page fragments report playback events back through the PlayerCallback
 * methods, which pass them to the view model. Leaving the screen, pausing the app or swiping all
 * stop playback with a reason. An hourly timer and a restored network connection both trigger a
 * refetch.
 */
package com.welneria.app.gsv2.ui.learn.videos

import timber.log.Timber
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.welneria.app.R
import app.analytics.InAppMessageListener
import app.databinding.EmptyStateBinding
import com.welneria.app.databinding.FragmentVideosBinding
import app.databinding.SelectorPagerBinding
import com.welneria.app.gsv2.ui.learn.player.PlayerCallback
import com.welneria.app.gsv2.ui.learn.player.PlayerPageAdapter
import com.welneria.app.gsv2.ui.learn.player.PlayerPageFragment
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper
import com.welneria.app.gsv2.utilities.extensions.orZero
import com.welneria.app.util.viewBinding.viewBindingFragment
import com.welneria.domain.features.learn.models.remote.Video
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class VideosFragment : Hilt_VideosFragment<VideosViewModel>(R.layout.fragment_videos), PlayerCallback {

    /**
     * Injected by field and nullable; when it is null, reconnects are never observed and no
     * refetch follows them.
     */
    @JvmField
    @Inject
    var networkConnectivityHelper: NetworkConnectivityHelper? = null

    override val viewModel: VideosViewModel by viewModels<VideosViewModelImpl>()

    private val binding: FragmentVideosBinding by viewBindingFragment()
    /**
     * Binds the empty-state views inside the fragment layout. Each access must come while the
     * view exists.
     */
    private val errorBinding: EmptyStateBinding
        get() = EmptyStateBinding.bind(binding.root)
    private val metrics = DisplayMetrics()
    private var pageAdapter: PlayerPageAdapter? = null
    /**
     * Nothing here assigns this binding, so closePath and pathClosed both treat it as possibly
     * absent.
     */
    private var pathBinding: SelectorPagerBinding? = null

    // Refetches the content once an hour while running.
    private val reloadVideosTimer = object : CountDownTimer(Long.MAX_VALUE, TimeUnit.HOURS.toMillis(1)) {
        override fun onTick(millisUntilFinished: Long) {
            viewModel.fetchContent()
        }

        override fun onFinish() {}
    }

    /**
     * Shows the refresh indicator, then slides the path view along x over 100 ms if the view is
     * bound.
     */
    fun closePath() {
        mainView?.setRefreshing(true)
        if (pathBinding != null) {
            pathBinding!!
                .root.animate()
                .x(metrics.widthPixels.toFloat())
                .setDuration(100)
                .setInterpolator(AccelerateInterpolator())
                .start()
        }
    }

    override fun getCurrentPlayerFragment() = getPlayerFragment(binding.pvMain.currentItem)

    /**
     * True only once the path view sits to the right of x = 0, which is where closePath moves it.
     */
    val pathClosed: Boolean
        get() = pathBinding?.root?.x.orZero() > 0f

    // region UI update
    private fun getNextIdlePlayerFragment(): PlayerPageFragment? {
        val current = binding.pvMain.currentItem
        val previousFragment = getPlayerFragment(current - 1)
        val nextFragment = getPlayerFragment(binding.pvMain.currentItem + 1)
        return when {
            nextFragment != null && nextFragment.isIdle() -> nextFragment
            else -> if (previousFragment != null && previousFragment.isIdle()) {
                previousFragment
            } else null
        }
    }

    // Pages of the pager are tagged "f" followed by their position.
    private fun getPlayerFragment(position: Int) =
        childFragmentManager.findFragmentByTag("f$position") as? PlayerPageFragment

    /**
     * Only a true value (connection restored) acts; a lost connection is ignored.
     */
    private fun handleNetworkConnection(it: Boolean) {
        if (it) viewModel.networkReconnect()
    }

    private fun startVideo() {
        Timber.d("start video: ${getCurrentPlayerFragment()}")
        // Set first so that a reload arriving later resumes playback.
        viewModel.shouldPlayAfterLoadData = true
        getCurrentPlayerFragment()?.startVideo()
    }

    /**
     * Stops every attached player page, including offscreen ones, and clears the resume-after-load
     * flag so updateState won't restart playback.
     */
    private fun stopVideosWithReason(reason: String) {
        viewModel.shouldPlayAfterLoadData = false
        childFragmentManager.fragments
            .filterIsInstance<PlayerPageFragment>()
            .forEach { it.stopVideo(reason) }
    }

    private fun updateState(state: ContentState) {
        if (state is ContentState.ContentItemsState) {
            errorBinding.clEmptyState.visibility = View.GONE
            binding.pvMain.visibility = View.VISIBLE
            // Each content state builds a fresh adapter from viewModel.videos, so the pages are
            // recreated on every refetch.
            pageAdapter = PlayerPageAdapter(viewModel.videos, this)
            binding.pvMain.adapter = pageAdapter
            // Posted so the new adapter's pages can be attached before the current page fragment
            // is looked up by tag.
            view?.post {
                if (viewModel.shouldPlayAfterLoadData) {
                    startVideo()
                }
            }
        } else {
            errorBinding.clEmptyState.visibility = View.VISIBLE
            binding.pvMain.visibility = View.GONE
        }
    }
    // endregion

    // region Setup
    override fun observeData() {
        super.observeData()
        viewModel.contentLiveData.observe(viewLifecycleOwner) { updateState(it) }

    }

    override fun onDestroyView() {
        // Stops the hourly ticks while no view exists; onViewCreated starts the timer again.
        reloadVideosTimer.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        // Clears shouldPlayAfterLoadData as a side effect, so a reload while paused won't
        // autoplay.
        stopVideosWithReason("exit_app")
        super.onPause()
    }

    // endregion

    // region Player callbacks
    override fun onPlaybackError(video: Video?, type: String, message: String) {
        video?.let {
            viewModel.reportVideoError(it, type, message)
        }

        // Refetches on every error, even when no video came with it.
        viewModel.fetchContent()
    }

    override fun onPlaybackFinished(video: Video?, duration: Long) {
        // Loops the current video instead of advancing.
        getCurrentPlayerFragment()?.replayVideo()
    }

    override fun onPlaybackProgress(video: Video?, progress: Long, duration: Long) {
        video?.let {
            viewModel.reportVideoProgress(it, progress, duration)
        }
    }

    override fun onPlaybackStopped(video: Video?, progress: Long, duration: Long, reason: String) {
        video?.let {
            viewModel.reportStopVideo(it, progress, duration, reason)
        }
    }

    override fun onPlayerStateChanged(isCurrentPlaying: Boolean) {
        // When playback starts, every page hides its play button; when it stops, they all show it.
        viewModel.shouldPlayAfterSwipe = isCurrentPlaying
        childFragmentManager.fragments
            .filterIsInstance<PlayerPageFragment>()
            .forEach { it.togglePlayButtonVisibility(isCurrentPlaying.not()) }
    }
    // endregion

    // region User callbacks
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadVideosTimer.start()
        // Keeps two pages on each side attached, so the neighbours used for preloading exist.
        binding.pvMain.offscreenPageLimit = 2
        binding.pvMain.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // Stops every page once a swipe settles, then restarts the now-current
                        // page if something was playing before the drag.
                        stopVideosWithReason("skip_to_next_video")
                        if (viewModel.shouldPlayAfterSwipe) {
                            startVideo()
                        }
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        val isPlaying = getCurrentPlayerFragment()?.isPlaying() == true
                        // ORed in so that a drag starting from a paused page can't clear a flag
                        // already set by onPlayerStateChanged.
                        viewModel.shouldPlayAfterSwipe = isPlaying || viewModel.shouldPlayAfterSwipe
                    }
                    else -> {
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // Page 0 has no previous neighbour, so it prepares itself. Any other position
                // prepares an idle neighbour instead.
                if (position == 0) {
                    getCurrentPlayerFragment()?.prepareVideo()
                } else {
                    getNextIdlePlayerFragment()?.prepareVideo()
                }
                // Short-circuit order means hideTutorialLabel() is called only off the first page;
                // the labels are hidden when it returns false.
                if (position != 0 && viewModel.hideTutorialLabel().not()) {
                    childFragmentManager.fragments
                        .filterIsInstance<PlayerPageFragment>()
                        .forEach { it.hideLabel() }
                }
            }
        })
        networkConnectivityHelper?.let {
            lifecycle.addObserver(it)
            it.connectivityLiveData.observe(viewLifecycleOwner) { it ->
                handleNetworkConnection(it)
            }
        }

    }

    /**
     * Used as the signal that this page of the host became hidden or shown. The isAdded check
     * skips calls made before the fragment is attached.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (isAdded)
            if (menuVisible.not()) {
                stopVideosWithReason("exit_learn")
                // While the videos are hidden, in-app messages are allowed and a pending one is
                // requested. Showing the videos disables them again.
                InAppMessageListener.enabled = true
                com.appboy.ui.inappmessage.AppboyInAppMessageManager.getInstance().requestDisplayInAppMessage()
            } else {
                getCurrentPlayerFragment()?.onEnterScreen()
                getNextIdlePlayerFragment()?.prepareVideo()
                viewModel.reportViewScreen()
                InAppMessageListener.enabled = false
            }
    }
    // endregion
}
