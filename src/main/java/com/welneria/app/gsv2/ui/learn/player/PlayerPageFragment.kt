/*
 * Plays one video as an HLS stream with ExoPlayer and reports its playback to a parent fragment
 * that implements PlayerCallback. onViewCreated builds the player, sets the media source from the
 * video argument, and wires the on-screen controls; it does not prepare the player, so
 * prepareVideo or reloadVideo must run before anything loads. playerListener connects player
 * events to the rest of the class: errors lead to retries or a report, STATE_READY schedules
 * progress messages once, and STATE_ENDED reports the finish. The parent calls onEnterScreen,
 * startVideo and stopVideo as pages change, and viewModel.onPlaybackError lets those calls and
 * onResume retry a failed load.
 */
package com.welneria.app.gsv2.ui.learn.player

import timber.log.Timber
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.welneria.app.R
import app.databinding.EmptyStateBinding
import com.welneria.app.databinding.FragmentPlayerBinding
import com.welneria.app.gsv2.ui.common.views.customviews.ExtendedListener
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment
import com.welneria.domain.features.learn.models.remote.Video
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlayerPageFragment :
    Hilt_PlayerPageFragment<PlayerPageViewModel>(R.layout.fragment_player) {

    /**
     * Set in onAttach only when the parent fragment implements PlayerCallback; while it is null,
     * every report is skipped and initPlayerMessages returns early.
     */
    private var callback: PlayerCallback? = null

    /**
     * Created in onViewCreated, so prepareVideo, replayVideo and startVideo throw if called before
     * the view exists.
     */
    lateinit var player: SimpleExoPlayer

    /**
     * Keeps progress messages to one schedule per fragment, because STATE_READY fires again after
     * every buffering pause.
     */
    private var didInitPlayerMessages = false

    /**
     * Null when no player is attached to the view.
     */
    val state: Int?
        get() = binding.pvMain.player?.playbackState

    /**
     * video and position are read from fragment arguments written by newInstance.
     */
    private var video by FragmentArgumentDelegate<Video?>()

    private var position by FragmentArgumentDelegate<Position?>()

    override val viewModel: PlayerPageViewModel by viewModels<PlayerPageViewModelImpl>()

    private val binding: FragmentPlayerBinding by viewBindingFragment(FragmentPlayerBinding::bind)

    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: com.google.android.exoplayer2.PlaybackException) {
            super.onPlayerError(error)
            // The flag lets onResume and onEnterScreen retry later, even after the automatic
            // retries run out.
            viewModel.onPlaybackError = true
            viewModel.onPlaybackError()
            binding.pvMain.isVisible = false
            errorBinding.clEmptyState.isVisible = true
            // With MAX_RETRY_AFTER_ERROR at 2, the first and second errors reload the video and
            // the third is reported.
            if (retryAfterErrorCounter < MAX_RETRY_AFTER_ERROR) {
                retryAfterErrorCounter++
                reloadVideo()
            } else {
                // report
                callback?.onPlaybackError(
                    video,
                    when (error.errorCode) {
                        // Reduces the ExoPlayer error code to one of four category strings for the
                        // report.
                        com.google.android.exoplayer2.PlaybackException.ERROR_CODE_DECODING_FAILED -> "codec"
                        com.google.android.exoplayer2.PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> "network"
                        com.google.android.exoplayer2.PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> "runtime"
                        else -> "other"
                    },
                    "${error.errorCodeName} : ${error.message}"
                )
                Timber.d("Error loading video${error.message}")
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {

            // Whole seconds by integer division, for example 95,400 ms becomes 95.
            val duration = player.duration / 1000

            // With no callback nothing below runs, so progress messages and the finish report need
            // a parent callback.
            callback?.let { callback ->

                when (playbackState) {
                    Player.STATE_IDLE -> Timber.d("STATE_IDLE")
                    Player.STATE_BUFFERING -> {
                        Timber.d("STATE_BUFFERING")
                    }
                    Player.STATE_READY -> {
                        // Duration is known by now, which initPlayerMessages needs to place its
                        // messages.
                        initPlayerMessages()
                        Timber.d("STATE_READY")
                    }
                    Player.STATE_ENDED -> {
                        callback.onPlaybackFinished(video, duration)
                        Timber.d("STATE_ENDED")
                    }
                }
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Keeps the screen awake only while playback is wanted and the player is neither idle
            // nor ended.
            binding.pvMain.keepScreenOn = playbackState != Player.STATE_IDLE
                    && playbackState != Player.STATE_ENDED
                    && playWhenReady

            // Only the page the parent reports as current forwards its state, so pages off screen
            // cannot overwrite it.
            if (callback?.getCurrentPlayerFragment() == this@PlayerPageFragment) {
                callback?.onPlayerStateChanged(
                    playbackState != Player.STATE_IDLE
                            && playbackState != Player.STATE_ENDED
                            && playWhenReady
                )
            }
        }

        // Any change to the seek-forward increment starts playback and sends a progress report.
        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
            super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
            startVideo()
        }
    }

    var retryAfterErrorCounter = 0

    /**
     * Clears the error flag and error view, then sets a fresh source before prepare so that
     * prepare loads the new source.
     */
    private fun reloadVideo() {
        viewModel.onPlaybackError = false
        binding.pvMain.isVisible = true
        errorBinding.clEmptyState.isVisible = false
        player.setMediaSource(buildMediaSource())
        prepareVideo()
    }

    override fun observeData() {
        super.observeData()
        // The view model decides when the hint label shows; the value is a page position.
        viewModel.showLabelLiveData.observe(viewLifecycleOwner) { position ->
            showLabel(position)
        }
    }

    private fun showLabel(position: Position?) {
        // Only the first page shows the swipe-up hint; any other position, including null, hides
        // it.
        if (position == Position.FIRST) {
            binding.clLabelContainer.isVisible = true
            binding.ivLabel.setImageResource(R.drawable.ic_swipe_up)
            binding.tvLabel.text = getString(R.string.first_label)
        } else {
            binding.clLabelContainer.isVisible = false
        }
    }

    private fun buildMediaSource(): MediaSource {
        // The video URL is always treated as an HLS playlist.
        val dataSourceFactory = DefaultDataSourceFactory(requireContext())
        return HlsMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(video?.url ?: ""))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives a null callback instead of a crash when the parent does not
        // implement PlayerCallback.
        callback = parentFragment as? PlayerCallback
    }

    override fun onDestroy() {
        binding.pvMain.player?.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Releases the player attached to the view; a new view builds a new player in
        // onViewCreated.
        binding.pvMain.player?.release()
        super.onDestroyView()
    }

    /**
     * Gets called when video appears on screen
     */
    fun onEnterScreen() {
        // Retries a load that failed while the page was off screen.
        viewModel.onEnterScreen(position)
        if (viewModel.onPlaybackError) {
            reloadVideo()
        }
    }

    fun prepareVideo() {
        player.prepare()
    }

    fun replayVideo() {
        // Reports before seeking, so the reported position is the one reached before replay.
        callback?.onPlaybackStopped(
            video, player.currentPosition / 1000, player.duration / 1000, "video_fully_watched"
        )
        player.seekTo(0)
        player.playWhenReady = true
    }

    fun startVideo() {
        // The report carries the position at the moment playback starts, in seconds.
        binding.pvMain.player?.play()
        callback?.onPlaybackProgress(
            video,
            player.currentPosition / 1000,
            player.duration / 1000
        )
    }

    fun stopVideo(reason: String) {
        // Waits until the fragment is started; the view check is needed because the view may be
        // gone by then and binding would fail.
        lifecycleScope.launchWhenStarted {
            if (view == null) return@launchWhenStarted
            binding.pvMain.player?.let { player ->
                if (isPlaying()) {
                    callback?.onPlaybackStopped(
                        video,
                        player.currentPosition / 1000,
                        player.duration / 1000,
                        reason
                    )
                    binding.pvMain.player?.pause()
                }
            }
        }
    }

    /**
     * Resumes the UI controller and reloads the video if the previous playback failed
     */
    override fun onResume() {
        super.onResume()
        // Null until onViewCreated has built the controller.
        playerUIController?.onResume()
        if (viewModel.onPlaybackError) {
            reloadVideo()
        }
    }

    var playerUIController: PlayerUIController? = null

    override fun onPause() {
        super.onPause()
        playerUIController?.onPause()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // A pager hides pages that are not current this way, so those pages stop playing.
        if (!menuVisible) {
            binding.pvMain.player?.pause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new player is built for each view.
        player =
            SimpleExoPlayer.Builder(requireContext()).build()

        binding.pvMain.player = player
        player.setMediaSource(buildMediaSource())

        // The controller gets the view lifecycle scope, so its work ends with the view.
        playerUIController = PlayerUIController(
            requireContext(),
            viewLifecycleOwner.lifecycleScope,
            binding.controlContainer.progressBar,
            player,
            binding.controlContainer.overlay,
            binding.controlContainer.playBtn,
            binding.controlContainer.duration,
            binding.controlContainer.position,
            binding.controlContainer.progressBarBuffering,
            onSeekBarChange,
            binding.controlContainer.viewPlayBtnBg
        )

        setupDescriptionUI()

        // A tap on the error state reloads without touching the retry counter.
        errorBinding.clEmptyState.setOnClickListener {
            reloadVideo()
        }

        binding.controlContainer.root.setOnClickListener {
            // The report reflects the state before the tap: a stop with "user_tap" if playing,
            // otherwise progress; the toggle follows.
            if (player.playWhenReady) callback?.onPlaybackStopped(
                video,
                player.currentPosition / 1000,
                player.duration / 1000,
                "user_tap"
            )
            else callback?.onPlaybackProgress(
                video,
                player.currentPosition / 1000,
                player.duration / 1000
            )
            if (!isPlaying()) {
                // Play
                player.play()
            } else {
                // Stop
                player.pause()
            }
        }

        player.addListener(playerListener)
    }

    fun togglePlayButtonVisibility(visible: Boolean) {
        binding.controlContainer.playBtn.isVisible = visible
        // The controller is told too, so its own updates respect the hidden button.
        playerUIController?.isPlayBtnVisible = visible
    }

    private fun setupDescriptionUI() {
        binding.controlContainer.descriptionContainer.apply {
            videoDescription.originalText = video?.description ?: ""
            avatar.loadImage(video?.publisher?.avatar, circleCrop = true)
            authorName.text = video?.publisher?.publisherName

            videoDescription.setOnClickListener {
                videoDescription.toggle()
            }

            showLessBtn.setOnClickListener {
                videoDescription.toggle()
            }

            // The show-less button appears only while the description is expanded.
            videoDescription.setExpndedListener(object : ExtendedListener {
                override fun onExtendedChanged(isExpeneded: Boolean) {
                    showLessBtn.isVisible = isExpeneded
                }
            })
        }
    }

    /**
     * Schedules player messages reporting the playback progress every 5 seconds
     */
    fun initPlayerMessages() {
        // Returning before the flag is set lets a later STATE_READY schedule the messages once a
        // callback exists.
        val callback = (callback ?: return)
        if (!didInitPlayerMessages) {
            val duration = player.duration / 1000
            val progressDotPeriod = 5000L
            // Example: a 23,000 ms video gives maxStep 4, so messages fire at 500, 5000, 10000,
            // 15000 and 20000 ms with payloads 0, 5, 10, 15 and 20 seconds.
            val maxStep = player.duration / progressDotPeriod
            for (i in 0L..maxStep) {
                player.createMessage { _, payload ->
                    callback.onPlaybackProgress(
                        video,
                        payload as Long,
                        duration
                    )
                }
                    .apply {
                        // Kept after delivery, so the messages fire again after a replay or a seek
                        // back.
                        deleteAfterDelivery = false
                        val displayPeriod = progressDotPeriod * i
                        setPosition(if (i == 0L) 500L else displayPeriod)
                        payload = 5L * i
                    }
                    .send()
            }
        }
        didInitPlayerMessages = true
    }

    fun hideLabel() {
        showLabel(null)
    }

    /**
     * True while buffering too, since it checks playWhenReady and not actual playback.
     */
    fun isPlaying() = binding.pvMain.player?.playWhenReady == true

    fun isLoading() = binding.pvMain.player?.isLoading == true

    fun isIdle(): Boolean = Player.STATE_IDLE == binding.pvMain.player?.playbackState

    private val errorBinding: EmptyStateBinding
        get() {
            // Binds again on every access, against the root view of this fragment's layout.
            return EmptyStateBinding.bind(binding.root)
        }

    companion object {
        const val MAX_RETRY_AFTER_ERROR = 2
        /**
         * Stores both values as fragment arguments so they are restored when the fragment is
         * recreated.
         */
        fun newInstance(video: Video, position: Position): PlayerPageFragment =
            PlayerPageFragment().also {
                it.video = video
                it.position = position
            }
    }

    private val onSeekBarChange = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit

        // While the seek bar is dragged, the progress readout replaces the description.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            binding.controlContainer.progressContainer.isVisible = true
            binding.controlContainer.descriptionContainer.root.isVisible = false
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            binding.controlContainer.progressContainer.isVisible = false
            binding.controlContainer.descriptionContainer.root.isVisible = true
        }
    }
}
