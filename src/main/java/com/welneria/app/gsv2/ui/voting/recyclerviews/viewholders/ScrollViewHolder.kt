/*
 * Binds one vote photo in the scroll voting list and flips its vote when the whole item is tapped.
 * The adapter calls the three-argument onBind, which runs the base bind and then the local onBind.
 * The local onBind loads the image only when its URL differs from the last bound photo; otherwise
 * it reapplies the post-load state at once. After a load, the item is shown, gesture views are
 * enabled outside onboarding, and the adult cover is set from the user session. A tap flips
 * isVoted, shows the matching vote mark, reports the imageId to the listener and vibrates briefly.
 */
package com.welneria.app.gsv2.ui.voting.recyclerviews.viewholders

import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.core.view.ViewCompat

import com.airbnb.lottie.LottieAnimationView
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.ui.voting.recyclerviews.adapters.VotingAdapter
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.models.VotePhoto

import app.onboarding.model.OnBoardingStep

/**
 * A ViewHolder for the scroll voting mode of voting.
 *
 * For the no onBoarding version it's quite simple, it handles image loading, enabling gesture views, if the image
 * is voted or not and if its in off topic mode.
 */
class ScrollViewHolder(
    itemView: View,
    override val listener: ScrollAdapterListener,
    private val vibrator: Vibrator?,
    private val isOnBoardingMode: Boolean,
    private val isVotingEnabled: () -> Boolean
) : VotingAdapter.VotingImageViewHolder(itemView, listener), OnBoardingViewProvider {

    /**
     * onZoomInClicked also receives ivCard, after onClickEvent has given it a transition name,
     * along with the card's current like and vote state.
     */
    interface ScrollAdapterListener : VotingAdapter.OnVotingImagesAdapterListener {
        fun onZoomInClicked(memberId: String, imageId: String, imageUrl: String, liked: Boolean, eventId: Long, imageView: ImageView, imageVoted: Boolean)

        fun onVotedClicked(imageId: String)
    }

    /**
     * Last bound photo, null until the first bind; its urll decides whether onBind reloads, and
     * the click handlers read it.
     */
    private var image: VotePhoto? = null

    private lateinit var clItem: ConstraintLayout

    private lateinit var lottieScrollVotingTutorial: LottieAnimationView
    private lateinit var tvSubmitVotesCaption: TextView
    private lateinit var tvTutorialCaption: TextView

    override fun initViews(itemView: View) {
        clItem = itemView.findViewById(R.id.clItem)
        ivCard = itemView.findViewById(R.id.ivCard)
        lottieScrollVotingTutorial = itemView.findViewById(R.id.lottieScrollVotingTutorial)
        tvTutorialCaption = itemView.findViewById(R.id.tvTutorialCaption)
        ivZoomIn = itemView.findViewById(R.id.ivZoomin)
        ivLike = itemView.findViewById(R.id.ivLike)
        ivVotingPower = itemView.findViewById(R.id.ivVotingPower)
        ivHeart = itemView.findViewById(R.id.ivHeart)
        ivReport = itemView.findViewById(R.id.ivReport)
        layoutReportStamp = itemView.findViewById(R.id.layoutReportStamp)
        layoutOffTopicAlert = itemView.findViewById(R.id.layoutOffTopicAlert)
        tvSubmitVotesCaption = itemView.findViewById(R.id.tvSubmitVotesCaption)
        ivVoted = itemView.findViewById(R.id.votedImageView)
    }

    fun onBind(image: VotePhoto) {
        // On the first bind this.image is null, so the image is loaded. When the same URL is bound
        // again, for example after a vote toggle, the picture is already in ivCard, so the
        // post-load step runs straight away instead of waiting for onLoaded.
        if (this.image?.urll != image.urll) {
            ivCard.loadImage(
                image.urll,
                centerCrop = true,
                onLoaded = {
                    onImageLoaded(image)
                },
                placeholder = R.drawable.ic_voting_photo_placeholder
            )
        } else {
            onImageLoaded(image)
        }
        // Onboarding shows the ivVoted mark and normal mode shows ivVotingPower; INVISIBLE keeps
        // the view's layout space when the photo is not voted.
        val visibilityFlag = if (image.isVoted) View.VISIBLE else View.INVISIBLE
        if (isOnBoardingMode) {
            ivVoted.visibility = visibilityFlag
        } else {
            ivVotingPower.visibility = visibilityFlag
        }

        // Stored only after the URL check, so that the check compares against the previously bound
        // photo.
        this.image = image
    }

    private fun onImageLoaded(image: VotePhoto) {
        populateIvCard()

        if (!isOnBoardingMode) {
            enableGestureViews(true)
        }

        // The adult cover shows only when the photo is flagged adult and the session user is not
        // adult.
        llAdultContainer.visibility = if (image.isAdult && !AppManager.instance.userSession.isAdult()) View.VISIBLE else View.GONE
    }

    override fun onClickEvent(viewId: Int) {
        if (viewId == ivZoomIn.id) {
            ViewCompat.setTransitionName(ivCard, ivCard.toString())
            this.image?.let {
                listener.onZoomInClicked(
                    it.memberId,
                    it.imageId,
                    it.urll,
                    ivLike.isSelected,
                    it.eventId,
                    ivCard,
                    this.image!!.isVoted
                )
            }
        }
    }

    override fun populateIvCard() {
        clItem.visibility = View.VISIBLE
        // The alert is skipped at position 0. Elsewhere it needs an off_topic report and a
        // reportedIndx of -1; this code only ever makes it visible.
        if (layoutPosition != 0
            && image?.reported == "off_topic"
            && image!!.reportedIndx == -1
        ) {
            layoutOffTopicAlert.visibility = View.VISIBLE
        }
    }

    override fun provideHighlightView(onBoardingStep: OnBoardingStep): View? = when (onBoardingStep) {
        OnBoardingStep.PRACTICE_VOTING -> itemView
        else -> null
    }

    /**
     * Only PRACTICE_VOTING is supported; any other step throws, whereas provideHighlightView
     * returns null.
     */
    override fun provideAnchorView(onBoardingStep: OnBoardingStep): View = when (onBoardingStep) {
        OnBoardingStep.PRACTICE_VOTING -> itemView
        else -> throw IllegalStateException("Unsupported $onBoardingStep")
    }

    override fun provideScrollableParent(onBoardingStep: OnBoardingStep): ViewGroup? = null

    /**
     * Inside this method the isOnBoardingMode parameter shadows the constructor property. The
     * click lambda uses the adapter's value, while the local onBind uses the constructor flag.
     */
    override fun onBind(image: VotePhoto, votingPowerImageRes: Int, isOnBoardingMode: Boolean) {
        super.onBind(image, votingPowerImageRes, isOnBoardingMode)
        onBind(image)
        // A new listener is set on every bind and captures this bind's photo; taps do nothing
        // while isVotingEnabled returns false.
        itemView.setOnClickListener {
            if(!isVotingEnabled()) {
                return@setOnClickListener
            }

            // Mutates the passed VotePhoto object itself, then stores it so that later zoom clicks
            // report the new vote state.
            image.isVoted = !image.isVoted
            this.image = image
            val visibilityFlag = if (image.isVoted) View.VISIBLE else View.INVISIBLE
            if (isOnBoardingMode) {
                ivVoted.visibility = visibilityFlag
            } else {
                ivVotingPower.also {
                    if (image.isVoted) {
                        // Selecting plays vote_select and deselecting plays the platform fade_out;
                        // visibility is set after the animation starts.
                        it.startAnimation(AnimationUtils.loadAnimation(itemView.context, R.anim.vote_select))
                    } else {
                        it.startAnimation(AnimationUtils.loadAnimation(itemView.context, android.R.anim.fade_out))
                    }
                    it.visibility = visibilityFlag
                }
            }
            listener.onVotedClicked(image.imageId)
            // Vibrates for 12 ms and is skipped when no Vibrator was supplied.
            vibrator?.vibrate(12)
        }
        // The submit caption appears only on the photo flagged isLast.
        tvSubmitVotesCaption.visibility = when (image.isLast) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
