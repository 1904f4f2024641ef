/*
 * Summary card for a joined battle challenge, showing a countdown to its close time, the
 * participant count and the user's rank. setData stores the timer listener and close time, starts
 * a countdown and fills the text fields. The countdown is cancelled when the view is detached and
 * rebuilt on reattach from the stored close time, so the remaining time is worked out again
 * against the current clock. setTimeLeft fills the time-left label from its third and fourth
 * arguments.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.ChallengeCountDownTimer
import com.welneria.app.gsv2.utilities.TextGenerator
import com.welneria.app.models.OpenChallenge
import kotlinx.android.synthetic.main.challenge_battles_joined_summary_cv.view.*
import java.lang.ref.WeakReference
import java.util.Date

class ChallengeBattlesJoinedSummaryCustomView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the listener and the absolute close time, compared with Date().time in milliseconds,
     * so the timer can be rebuilt after a detach.
     */
    private var timerArgs: Pair<WeakReference<ChallengeCountDownTimer.Listener>, Long>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.challenge_battles_joined_summary_cv, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds only when no timer is running; for example, with a close time 60000 ms after
        // the reattach moment, the new timer gets 60000.
        if (countDownTimer == null) {
            timerArgs?.let { setTimer(it.first, it.second - Date().time) }
        }
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        // Clearing the field lets the next onAttachedToWindow rebuild the timer.
        countDownTimer = null
        super.onDetachedFromWindow()
    }

    private fun setParticipants(players: Int) {
        // The %,d pattern groups digits using the default locale, so 12345 becomes 12,345 under an
        // English locale.
        tvParticipants.text = TextGenerator.fromHtml(
            resources.getString(
                R.string.challenge_battle_type_participants, String.format("%,d", players)
            )
        )
    }

    private fun setRank(rank: Int) {
        tvRank.text = TextGenerator.fromHtml(
            resources.getString(
                R.string.challenge_battle_type_rank, String.format("%,d", rank)
            )
        )
    }

    private fun setTimer(weakRef: WeakReference<ChallengeCountDownTimer.Listener>, timeLeft: Long) {
        // Any running timer is cancelled first so that repeated calls never leave two timers
        // ticking.
        countDownTimer?.cancel()
        val localTimeLimit = timeLeft
        // The listener is taken from the weak reference once, at creation, so the timer is given
        // null if the listener was already collected.
        countDownTimer = ChallengeCountDownTimer(
            null, this.resources, localTimeLimit,
            ContextCompat.getColor(context, android.R.color.white),
            ContextCompat.getColor(context, android.R.color.white),
            weakRef.get()
        )
        countDownTimer?.start()
    }

    fun setData(listener: WeakReference<ChallengeCountDownTimer.Listener>, openChallenge: OpenChallenge) {
        timerArgs = Pair(listener, openChallenge.closeTime)
        // Remaining time is the close time minus now, which is negative once the close time has
        // passed.
        setTimer(listener, openChallenge.closeTime - Date().time)
        setParticipants(openChallenge.players)
        setRank(openChallenge.ranking.total.rank)
    }

    fun setTimeLeft(value1: Long, value2: Long, value3: Long, value4: Long) {
        // Only value3 and value4 reach the format string; value1 and value2 are ignored.
        tvTimeLeftTitle.text = TextGenerator.fromHtml(
            resources.getString(
                R.string.challenge_battle_type_time_left, value3, value4
            )
        )
    }
}
