/*
 * Runs the show and hide sequences for a battle action panel and its exposure meter, and pulses
 * the vote button. Each private builder returns an unstarted ValueAnimator that writes scale,
 * translationY or meter progress. The suspend entry points chain these builders through
 * startAndWaitEndAnimation and play sounds in between through the injected callback.
 * startAnimateUp scales the panel in, then runs the vote bounce, the gong and the meter slide
 * together, then drains the meter. startAnimateDown slides the meter out and then shrinks the
 * panel. The tickerVoteJob field holds a repeating vote pulse until it is cancelled.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.welneria.app.gsv2.ui.battles.SoundType
import com.welneria.app.gsv2.utilities.extensions.disableClipOnParents
import com.welneria.app.gsv2.utilities.extensions.getMeasurements
import com.welneria.app.gsv2.utilities.extensions.startAndWaitEndAnimation
import com.welneria.app.gsv2.utilities.tickerFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class BattleRankingActionViewAnimationHelper(
    private val battleActionView: View,
    private val voteView: View,
    private val exposureView: BattleRankingExposureCustomView,
    private val playSound: (SoundType) -> Unit
) {

    /**
     * Null until startVoteTickerAnimation first launches; it keeps the last job even after that
     * job ends or is cancelled.
     */
    private var tickerVoteJob: Job? = null
    fun isVotingAnimationInProgress(): Boolean {
        return tickerVoteJob != null && tickerVoteJob?.isActive == true
    }

    private fun animateActionUp(): ValueAnimator {
        val scaleAnimator =
            ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                addUpdateListener {
                    // animatedValue is turned back into the Float given to ofFloat by printing and
                    // parsing it, and one value drives both axes so the panel scales uniformly.
                    with(it.animatedValue.toString().toFloat()) {
                        battleActionView.scaleX = this
                        battleActionView.scaleY = this
                    }
                }
                interpolator = LinearInterpolator()
                duration = 750L
            }
        return scaleAnimator
    }

    private fun animateActionDown(): ValueAnimator {
        val scaleAnimator =
            ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                addUpdateListener {
                    with(it.animatedValue.toString().toFloat()) {
                        battleActionView.scaleX = this
                        battleActionView.scaleY = this
                    }
                }
                interpolator = LinearInterpolator()
                duration = 750L
            }
        return scaleAnimator
    }

    /**
     * Moves the meter from an offset equal to its own height back to its resting place, e.g.
     * height 120 gives translationY 120, then 60 at 375 ms, then 0 at 750 ms.
     */
    private fun animateExposureUp(exposureViewHeight: Float): ValueAnimator {
        val scaleAnimator = ValueAnimator.ofFloat(
            exposureViewHeight,
            0.0f
        ).apply {
            addUpdateListener {
                with(it.animatedValue.toString().toFloat()) {
                    exposureView.translationY = this
                }
            }
            interpolator = LinearInterpolator()
            duration = 750L
        }
        return scaleAnimator
    }

    private fun animateExposureDown(exposureViewHeight: Float): ValueAnimator {
        val scaleAnimator = ValueAnimator.ofFloat(
            0.0f,
            exposureViewHeight
        ).apply {
            addUpdateListener {
                with(it.animatedValue.toString().toFloat()) {
                    exposureView.translationY = this
                }
            }
            interpolator = LinearInterpolator()
            duration = 750L
        }
        return scaleAnimator
    }

    /**
     * Linear 100 to 0 over 750 ms, so progress is about 50 at the midpoint; startAnimateUp sets
     * 100 first so the drain starts from a full meter.
     */
    private fun animateExposureDrain(): ValueAnimator {
        val scaleAnimator = ValueAnimator.ofInt(
            100,
            0
        ).apply {
            addUpdateListener {
                with(it.animatedValue.toString().toInt()) {
                    exposureView.setProgress(this)
                }
            }
            interpolator = LinearInterpolator()
            duration = 750L
        }
        return scaleAnimator
    }

    private fun animateVote(): ValueAnimator {
        voteView.disableClipOnParents()
        val scaleAnimator =
            ValueAnimator.ofFloat(
                1.0f,
                1.1f,
                1.0f
            ).apply {
                // Goes through 1.0, 1.1 and 1.0 in 500 ms, peaking near 250 ms; no interpolator is
                // set here, so ValueAnimator's default applies.
                addUpdateListener {
                    with(it.animatedValue.toString().toFloat()) {
                        voteView.scaleX = this
                        voteView.scaleY = this
                    }
                }
                duration = 500L
            }
        return scaleAnimator
    }

    suspend fun startAnimateDown() = coroutineScope {
        // Only the second component of the measurement is used, as the slide distance.
        val (_, height) = exposureView.getMeasurements()
        val exposureViewHeight = height.toFloat()
        // Resets to the fully shown state, so the slide starts at 0 and the shrink starts at scale
        // 1 even if an earlier sequence stopped midway.
        exposureView.translationY = 0.0f
        battleActionView.scaleX = 1.0f
        battleActionView.scaleY = 1.0f
        playSound(SoundType.BATTLE_END_BUTTONS_OUT)
        animateExposureDown(exposureViewHeight).startAndWaitEndAnimation()
        // INVISIBLE keeps the meter's layout space while the panel shrinks; both views become GONE
        // only at the end.
        exposureView.visibility = View.INVISIBLE
        animateActionDown().startAndWaitEndAnimation()
        exposureView.visibility = View.GONE
        battleActionView.visibility = View.GONE
    }

    suspend fun startAnimateUp() = coroutineScope {
        val (_, height) = exposureView.getMeasurements()
        val exposureViewHeight = height.toFloat()
        battleActionView.visibility = View.VISIBLE
        // The meter stays GONE and is pushed down by its height until the third launch below shows
        // it and slides it up.
        exposureView.visibility = View.GONE
        exposureView.translationY = exposureViewHeight
        battleActionView.scaleX = 1.0f
        battleActionView.scaleY = 1.0f
        exposureView.setProgress(100)
        // The sound runs as a child so it does not hold up the scale-in, and coroutineScope still
        // waits for it before returning.
        launch {
            playSound(SoundType.START_BUTTONS)
        }
        animateActionUp().startAndWaitEndAnimation()
        // The three children run at once; joinAll waits for the longest, the bounce pair of two
        // 500 ms pulses with a 500 ms pause, against the 750 ms slide.
        listOf(
            launch {
                // Bounce UP collect animation
                playSound(SoundType.START_VOTE_BUTTON_BOUNCE)
                animateVote().startAndWaitEndAnimation()
                delay(500L)
                playSound(SoundType.START_VOTE_BUTTON_BOUNCE)
                animateVote().startAndWaitEndAnimation()
            },
            launch {
                // Gong
                playSound(SoundType.START_GONG)
            },
            launch {
                exposureView.visibility = View.VISIBLE
                animateExposureUp(exposureViewHeight).startAndWaitEndAnimation()
            }
        ).joinAll()
        // The drain waits until the slide group has joined, so the meter is fully in place before
        // it empties.
        listOf(
            launch {
                // Collect Meter
                playSound(SoundType.START_EXPOSURE_METER_DRAIN)
            },
            launch {
                animateExposureDrain().startAndWaitEndAnimation()
            }
        ).joinAll()
    }

    /**
     * Starts without waiting, so calls that come close together can overlap pulses on voteView.
     */
    fun startAnimateVote() {
        playSound(SoundType.START_VOTE_BUTTON_BOUNCE)
        animateVote().start()
    }

    /**
     * The default remainTime is 120000 ms, passed with a 5000 ms step to tickerFlow, and each
     * emission pulses the vote button.
     */
    suspend fun startVoteTickerAnimation(remainTime: Long = (1000 * 60 * 2).toLong()) {
        coroutineScope {
            // Returns at once only while the job in the field is still active; a finished or
            // cancelled one is replaced.
            if (tickerVoteJob?.isActive == true) return@coroutineScope
            // coroutineScope waits for its children, so this call suspends until the ticker flow
            // completes or the job is cancelled, not only until launch.
            tickerVoteJob = launch {
                tickerFlow(
                    remainTime,
                    5000L
                ).collect {
                    startAnimateVote()
                }
            }
        }
    }

    fun stopVoteTickerAnimation() {
        // Cancelling leaves the job in the field, so isVotingAnimationInProgress turns false and a
        // later startVoteTickerAnimation launches a new job.
        tickerVoteJob?.cancel()
    }
}
