/*
 * Lists the open challenges an anonymous user has joined, each row showing a title, a circular
 * image, the last ranking photo and a live countdown to close time. Adapter lifecycle callbacks
 * drive each holder's countdown: binding starts a timer, detaching or recycling cancels it, and
 * attaching restarts it only when none is running. Each holder keeps its bound challenge so a
 * restart can recompute the time left from the current clock. Holders also act as
 * OnBoardingViewProvider for four onboarding steps.
 */
package com.welneria.app.gsv2.ui.challenges.adapters

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.ChallengeCountDownTimer
import com.welneria.app.gsv2.ui.challenges.views.PhotoView
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.models.OpenChallenge
import com.welneria.app.util.GuruUtil

import java.util.Date

import app.shared.domain.model.challenge.types.OnBoardingStep

import kotlinx.android.extensions.LayoutContainer

class AnonymousJoinedChallengesAdapter :
    RecyclerView.Adapter<AnonymousJoinedChallengesAdapter.AnonymousJoinedChallengeViewHolder>() {
    var items: List<OpenChallenge> = emptyList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: AnonymousJoinedChallengeViewHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }

    /**
     * Cancelling here stops a timer left on a row that is about to be reused for another
     * challenge.
     */
    override fun onViewRecycled(holder: AnonymousJoinedChallengeViewHolder) {
        super.onViewRecycled(holder)
        holder.stopTimer()
    }

    /**
     * A row scrolled off screen stops its countdown, so no timer keeps updating a hidden view.
     */
    override fun onViewDetachedFromWindow(holder: AnonymousJoinedChallengeViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopTimer()
    }

    /**
     * This usually runs after onBindViewHolder. A freshly bound row already has a timer, so
     * resumeTimer does nothing. A row that was detached and reattached without a rebind gets a new
     * timer.
     */
    override fun onViewAttachedToWindow(holder: AnonymousJoinedChallengeViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.resumeTimer()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AnonymousJoinedChallengeViewHolder {
        return AnonymousJoinedChallengeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_anonymous_joined_challenge, parent, false)
        )
    }

    class AnonymousJoinedChallengeViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer, OnBoardingViewProvider {
        /**
         * Non-null only while a countdown is running. stopTimer resets it to null so resumeTimer
         * can tell a stopped row from a running one.
         */
        private var countDownTimer: CountDownTimer? = null
        /**
         * Kept after the timer stops so resumeTimer can rebuild the countdown without a fresh
         * bind.
         */
        private var boundChallenge: OpenChallenge? = null

        fun stopTimer() {
            countDownTimer?.cancel()
            countDownTimer = null
        }

        fun resumeTimer() {
            if (countDownTimer == null) boundChallenge?.let { bindTimeLeft(it) }
        }

        private fun bindTimeLeft(challenge: OpenChallenge) {
            // Cancelling first keeps a rebind of the same holder from leaving two timers writing
            // to one text view.
            countDownTimer?.cancel()
            // Remaining time is measured from the clock at the moment of the call, so a restart
            // after a pause stays current. For example, a closeTime 90000 ms ahead of now passes
            // 90000, and a challenge that has already closed passes a negative value.
            ChallengeCountDownTimer(
                containerView.findViewById<AppCompatTextView>(R.id.endsValueTextView),
                itemView.context.resources,
                challenge.closeTime - Date().time,
                ContextCompat.getColor(itemView.context, R.color.blue_2),
                ContextCompat.getColor(itemView.context, android.R.color.holo_red_light)
            ).also {
                it.start()
                countDownTimer = it
            }
        }

        fun bind(challenge: OpenChallenge) {
            // Stored first so that a later resumeTimer can restart the countdown for this
            // challenge.
            boundChallenge = challenge
            containerView.findViewById<AppCompatTextView>(R.id.titleTextView).text = challenge.title

            val imageUrl = GuruUtil.getImageUrl(
                challenge.memberId,
                challenge.imageId,
                800,
                false
            )
            containerView.findViewById<AppCompatImageView>(R.id.imageView).loadImage(imageUrl, circular = true)

            // Only the last ranking entry is shown. When ranking is null or has no entries,
            // setPhoto is not called at all and the photo view is hidden.
            containerView.findViewById<PhotoView>(R.id.photoView).visibility =
                if (challenge.ranking?.entries?.lastOrNull() == null) View.INVISIBLE else View.VISIBLE
            // The transformations list rounded corners sized by the size_8 dimension, followed by
            // the single-photo mask drawable.
            challenge.ranking?.entries?.lastOrNull()?.let { rankingEntry ->
                containerView.findViewById<PhotoView>(R.id.photoView).setPhoto(
                    rankingEntry,
                    listOf(
                        RoundedCornersTransformation(
                            itemView.context.resources.getDimensionPixelOffset(R.dimen.size_8),
                            0,
                            RoundedCornersTransformation.CornerType.ALL
                        ),
                        PhotoMaskTransformation(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.view_single_photo_mask
                            )
                        )
                    )
                )
            }

            // Started last, after the static fields are set, and it replaces any timer left from
            // the row's previous challenge.
            bindTimeLeft(challenge)
        }

        override fun provideAnchorView(onBoardingStep: OnBoardingStep): View {
            // PHOTO_COOL, RANKING, GET_BONUS_EXPOSURE and VOTE are the only supported steps; any
            // other step throws IllegalStateException.
            return when (onBoardingStep) {
                OnBoardingStep.PHOTO_COOL -> containerView.findViewById<PhotoView>(R.id.photoView)
                OnBoardingStep.RANKING -> containerView.findViewById<ConstraintLayout>(R.id.rankingButton)
                OnBoardingStep.GET_BONUS_EXPOSURE -> containerView.findViewById<ConstraintLayout>(R.id.exposureMeterContainer)
                OnBoardingStep.VOTE -> containerView.findViewById<ConstraintLayout>(R.id.voteButton)
                else -> throw IllegalStateException("Unsupported $onBoardingStep")
            }
        }
    }
}
