/*
 * Keeps a seek bar, time labels, buffering spinner, play button and overlay in step with an
 * ExoPlayer Player. A player listener reacts to state changes. On ready, it sets the duration
 * label and seek bar range and starts a coroutine ticker that copies the playback position into
 * the seek bar every 50 ms. Idle, buffering and ended stop the ticker. A seek bar listener
 * forwards every event to the supplied listener, seeks the player while the user drags and pauses
 * playback for the drag. Host screens call onPause and onResume to stop and restart the ticker.
 */
package com.welneria.app.gsv2.ui.learn.player

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.welneria.app.R
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.logging.Logger

class PlayerUIController(
    val context: Context,
    val coroutineScope: CoroutineScope,
    val seekBar: SeekBar,
    val player: Player,
    val overlayGradient: View,
    val playButton: View,
    val durationTextView: TextView,
    val currentPositionTextView: TextView,
    val progressBarBuffering: ProgressBar,
    val onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener,
    val playBtnBg: View
) {


    companion object {
        /**
         * Ticker interval in milliseconds; it equals 1000 / PER_SECOND, so one seek bar unit is
         * one tick.
         */
        const val PERIOD = 50L
        /**
         * Seek bar units per second of media; the range set on ready, the ticker's position
         * mapping and the drag-to-seek conversion all rely on it matching PERIOD.
         */
        const val PER_SECOND = 20

    }

    /**
     * Only one ticker runs at a time, because observeTicker cancels this job before replacing it.
     */
    var tickerJob: Job? = null

    val formatBuilder: StringBuilder
    val formatter: Formatter
    /**
     * When false, the play button and its background stay hidden even while paused.
     */
    var isPlayBtnVisible = true


    init {
        initController()
        formatBuilder = StringBuilder()
        formatter = Formatter(formatBuilder, Locale.getDefault())
    }


    private fun initController() {

        player.addListener(object : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {

                when (playbackState) {
                    Player.STATE_IDLE -> {
                        Logger.log("STATE_IDLE")
                        tickerJob?.cancel()
                    }
                    Player.STATE_BUFFERING -> {
                        Logger.log("STATE_BUFFERING")
                        tickerJob?.cancel()
                        durationTextView.text = getFormattedText(player.duration)
                    }
                    Player.STATE_READY -> {
                        Logger.log("STATE_READY")
                        durationTextView.text = getFormattedText(player.duration)
                        // Whole seconds times 20, so a trailing fraction of a second is dropped;
                        // for example, 125,400 ms gives 125 * 20 = 2500.
                        seekBar.max = ((player.duration / 1000) * PER_SECOND).toInt()
                        observeTicker()
                    }
                    Player.STATE_ENDED -> {
                        Logger.log("STATE_ENDED")
                        tickerJob?.cancel()
                    }
                    else -> tickerJob?.cancel()
                }

                progressBarBuffering.visibility =
                    if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE

            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

                // Paused, idle or ended all get the large seek bar style and full overlay; only
                // active playback gets the small style and restarts the ticker.
                if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED || !playWhenReady) {
                    seekBar.progressDrawable = ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.custom_seek_bar_large,
                        context.theme
                    )
                    seekBar.thumb = ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.player_seek_thmb_large, context.theme
                    )
                    overlayGradient.alpha = 1f
                } else {
                    seekBar.progressDrawable = ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.custom_seek_bar_small,
                        context.theme
                    )
                    seekBar.thumb = ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.player_seek_thmb_small, context.theme
                    )
                    overlayGradient.alpha = 0.5f
                    observeTicker()
                }

                // Shown only when isPlayBtnVisible is true, playback is paused and the media has
                // not ended; the background below copies this visibility.
                playButton.visibility =
                    if (isPlayBtnVisible && !playWhenReady && (playbackState != Player.STATE_ENDED)) View.VISIBLE else View.GONE
                playBtnBg.visibility = if (playButton.visibility == View.VISIBLE)
                    View.VISIBLE
                else
                    View.GONE

            }

        })

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Play state before the user started dragging, restored when dragging stops
            var isPlaying = player.playWhenReady

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The supplied listener hears every event first, including ticker-driven changes
                // where fromUser is false.
                onSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser)
                if (fromUser) {
                    // Converts seek bar units back to milliseconds: progress 1250 gives 1250 *
                    // 1000 / 20 = 62,500 ms.
                    val position = progress.toLong() * 1000 / PER_SECOND
                    player.seekTo(position)
                    currentPositionTextView.text = getFormattedText(position)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                onSeekBarChangeListener.onStartTrackingTouch(seekBar)
                // Saves the play state so it can be restored when the drag ends, then pauses
                // playback while the thumb moves.
                isPlaying = player.playWhenReady
                player.playWhenReady = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                onSeekBarChangeListener.onStopTrackingTouch(seekBar)
                player.playWhenReady = isPlaying
            }

        })
    }

    fun getFormattedText(durationInMs: Long): String? {
        return getStringForTime(formatBuilder, formatter, durationInMs)
    }

    fun isPlaying(): Boolean {
        return player.playWhenReady
    }

    fun getStringForTime(
        builder: StringBuilder,
        formatter: Formatter,
        timeMs: Long
    ): String? {
        var timeMs = timeMs
        // C.TIME_UNSET, used for an unknown time, is shown as 0:00.
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0
        }
        val prefix = if (timeMs < 0) "-" else ""
        timeMs = abs(timeMs)
        // Adding 500 rounds to the nearest second: 59,600 ms becomes 60 s and prints 1:00, and
        // 3,725,600 ms becomes 3726 s and prints 1:02:06.
        val totalSeconds = (timeMs + 500) / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // The formatter appends to the shared builder, so the builder must be cleared first; each
        // result is copied out with toString before the next call reuses it.
        builder.setLength(0)
        return if (hours > 0)
            formatter.format("%s%d:%02d:%02d", prefix, hours, minutes, seconds).toString()
        else
            formatter.format("%s%01d:%02d", prefix, minutes, seconds).toString()
    }

    fun observeTicker() {
        tickerJob?.cancel()
        tickerJob = coroutineScope.launch {
            tickerFlow(PERIOD).collect {
                // Milliseconds divided by 50 give seek bar units, so 62,500 ms maps to 1250,
                // matching the drag conversion.
                seekBar.progress = (player.currentPosition / PERIOD).toInt()
            }
        }
    }

    fun onPause() {
        tickerJob?.cancel()
    }

    fun onResume() {
        // Restarts the ticker only if playback was requested; a paused player keeps its last seek
        // bar position.
        if (isPlaying())
            observeTicker()
    }

    /**
     * Cold flow that emits once after initialDelay, then once per period without end; it stops
     * only when the collecting job is cancelled.
     */
    fun tickerFlow(period: Long, initialDelay: Long = 0): Flow<Unit> = flow {
        delay(initialDelay)
        emit(Unit)
        while (true) {
            delay(period)
            emit(Unit)
        }
    }

}
