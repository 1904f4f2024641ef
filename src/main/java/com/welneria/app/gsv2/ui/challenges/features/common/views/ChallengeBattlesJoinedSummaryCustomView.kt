/*
 * Shows a summary row with a countdown to a close time, a left text for participants or votes, and
 * a right text for rank. Both setData overloads start a ChallengeCountDownTimer and fill the
 * summary texts. The battle overload reads its close time as seconds; the open-challenge overload
 * uses it as milliseconds. The timer is cancelled on detach and, if its close time is still ahead,
 * restarted on attach with the time that remains. A rise in votes or a drop in rank is shown
 * briefly in highlighted text, and a main-thread handler, keyed by text view, restores the normal
 * text.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.ChallengeCountDownTimer
import com.welneria.app.gsv2.utilities.TextGenerator
import com.welneria.domain.features.battles.models.remote.BattleJoined
import com.welneria.domain.features.challenges.models.OpenChallenge
import kotlinx.android.synthetic.main.challenge_battles_joined_summary_cv.view.*
import java.lang.ref.WeakReference
import java.util.Date

class ChallengeBattlesJoinedSummaryCustomView : ConstraintLayout {

    private var countDownTimer: CountDownTimer? = null
    // Kept so a view attached again restarts the countdown that its detach stopped.
    private var timerListener: WeakReference<ChallengeCountDownTimer.Listener>? = null
    /**
     * Absolute close time in epoch milliseconds, set by setTimer to the current time plus the time
     * left.
     */
    private var closeTime = 0L
    private var restartOnAttach = false
    /**
     * Text restores are posted here with the text view as token, so the pending restore for one
     * view can be cancelled without touching the other.
     */
    private val highlightHandler = Handler(Looper.getMainLooper())
    /**
     * The last values shown, compared with new ones to decide on a highlight; both start at 0, so
     * the first positive vote count is highlighted and the first rank never is.
     */
    private var votesCount = 0
    private var rankCount = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.challenge_battles_joined_summary_cv, this, true)
    }

    private fun setParticipants(players: Int) {
        // Cancels a pending votes restore that would otherwise overwrite the participants text
        // once its 2.5 s delay ends.
        highlightHandler.removeCallbacksAndMessages(tvLeftSummary)
        // %,d groups digits with the default locale's separator, so 12345 becomes 12,345 in an
        // English locale.
        tvLeftSummary.text = TextGenerator.fromHtml(resources.getString(R.string.challenge_battle_type_participants, "%,d".format(players)))
    }

    // Shows the highlighted text briefly, then restores the regular text
    private fun highlightText(textView: TextView, highlightTextRes: Int, orgTextRes: Int, count: Int) {
        textView.text = TextGenerator.fromHtml(resources.getString(highlightTextRes, "%,d".format(count)))
        // The text view is passed as the token, which lets the removeCallbacksAndMessages calls in
        // the setters cancel this restore.
        HandlerCompat.postDelayed(highlightHandler, {
            textView.text = TextGenerator.fromHtml(resources.getString(orgTextRes, "%,d".format(count)))
        }, textView, 2500 )
    }

    private fun setVotes(votes: Int) {
        highlightHandler.removeCallbacksAndMessages(tvLeftSummary)
        // Highlights only when votes rose, for example 10 after 7; an equal or lower count is
        // shown plain.
        if(votesCount >= votes) {
            tvLeftSummary.text =TextGenerator.fromHtml(resources.getString(R.string.battles_joined_summary_votes, "%,d".format(votes)))
        } else {
            highlightText(tvLeftSummary, R.string.battles_joined_summary_votes_green, R.string.battles_joined_summary_votes, votes)
        }

        votesCount = votes
    }

    private fun setRank(rank: Int) {
        highlightHandler.removeCallbacksAndMessages(tvRightSummary)
        // Highlights only when the rank number fell, for example 3 after 5; an equal or higher
        // number is shown plain.
        if(rank >= rankCount) {
            tvRightSummary.text =TextGenerator.fromHtml(resources.getString(R.string.challenge_battle_type_rank, "%,d".format(rank)))
        } else {
            highlightText(tvRightSummary, R.string.challenge_battle_type_rank_green, R.string.challenge_battle_type_rank, rank)
        }

        rankCount = rank
    }

    private fun setSummaryDrawables(leftDrawableRes: Int = R.drawable.ic_battle_participants,
                                    rightDrawableRes: Int = R.drawable.ic_battle_graph) {
        tvLeftSummary.setCompoundDrawablesWithIntrinsicBounds(leftDrawableRes, 0, 0, 0)
        tvRightSummary.setCompoundDrawablesWithIntrinsicBounds(rightDrawableRes, 0, 0, 0)
    }

    private fun setTimer(listener: WeakReference<ChallengeCountDownTimer.Listener>, timeLeft: Long) {
        tvTimeLeftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battle_timer_clock,
            0, 0, 0)

        // Cancelling first keeps a single countdown running when setData is called again.
        countDownTimer?.cancel()
        timerListener = listener
        closeTime = Date().time + timeLeft
        // Cleared because a fresh timer replaces any restart left pending by an earlier detach.
        restartOnAttach = false

        // listener.get() is read once here, so the timer receives whatever the weak reference
        // holds at this moment, possibly null.
        countDownTimer = ChallengeCountDownTimer(
            null,
            resources,
            timeLeft,
            ContextCompat.getColor(context, android.R.color.white),
            ContextCompat.getColor(context, android.R.color.white),
            listener.get()
        )

        countDownTimer?.start()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // For example, a 60 s timer detached after 20 s and reattached 10 s later restarts with 30
        // s left.
        if (restartOnAttach) timerListener?.let { setTimer(it, closeTime - Date().time) }
    }

    override fun onDetachedFromWindow() {
        // Only a countdown still running is started again on the next attach.
        restartOnAttach = closeTime > Date().time
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    fun setData(battleJoined: BattleJoined, listener: WeakReference<ChallengeCountDownTimer.Listener>? = null) {
        listener?.let {
            // With no listener, no timer is started and only the texts and icons are updated.
            setTimer(it, battleJoined.closeTime * 1000 - Date().time)
        }
        setSummaryDrawables(R.drawable.ic_battle_joined_item_summary_left_ic,
            R.drawable.ic_battle_joined_item_summary_right_ic_svg)
        setVotes(battleJoined.member.ranking.total.votes)
        setRank(battleJoined.member.ranking.total.rank)
    }

    fun setTimeLeft(d: Long, h: Long, m: Long, s: Long) {
        // ChallengeCountDownTimer folds days into h under two days, so d is added only from two on.
        val hours = if (d >= 2) d * 24 + h else h
        // For example, d=3, h=4, m=5, s=6 gives 76 hours, and the format receives 4565 minutes and
        // 6 seconds.
        tvTimeLeftTitle.text = TextGenerator.fromHtml(resources.getString(R.string.challenge_battle_type_time_left, hours * 60 + m, s) )
    }

    fun setData(listener: WeakReference<ChallengeCountDownTimer.Listener>,
                openChallenge: OpenChallenge) {
        // Unlike the battle overload, this one always starts a timer and leaves the summary icons
        // as they are.
        setTimer(listener, openChallenge.closeTime - Date().time)
        setParticipants(openChallenge.players)
        setRank(openChallenge.ranking.total.rank)
    }
}
