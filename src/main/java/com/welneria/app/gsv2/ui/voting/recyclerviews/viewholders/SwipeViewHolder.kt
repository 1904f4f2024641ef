/*
 * Binds one photo card in the swipe voting mode: it loads the image, sets the challenge title and,
 * on the first card, runs a timed tutorial overlay. onBind always passes false as the onboarding
 * flag to the base. It reloads only when the URL changes, and only then runs populateIvCard,
 * enables gesture views and sets the adult cover. populateIvCard looks up the images list by
 * layoutPosition to decide whether to ask the listener for the off-topic report alert and whether
 * to hide the off-topic layout. Zoom taps forward the photo's ids, URL, event and like state.
 */
package com.welneria.app.gsv2.ui.voting.recyclerviews.viewholders

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.ui.voting.recyclerviews.adapters.VotingAdapter
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.models.VotePhoto

import app.ui.fullimage.PreferencesStore

/**
 * images is indexed by layoutPosition in populateIvCard, so its order is expected to match the
 * adapter's positions.
 */
class SwipeViewHolder(
    itemView: View,
    private val images: List<VotePhoto>,
    override val listener: SwipeAdapterListener,
    private val challengeTitle: String,
    private val showTutorial: Boolean
) : VotingAdapter.VotingImageViewHolder(itemView, listener) {

    interface SwipeAdapterListener : VotingAdapter.OnVotingImagesAdapterListener {
        fun pressedRedo()

        fun onStartTutorial()

        fun onAlertReport(imagePos: Int)

        fun onZoomInClicked(memberId: String, imageId: String, imageUrl: String, liked: Boolean, eventId: Long)
    }

    private var image: VotePhoto? = null

    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

    /**
     * Tutorial overlay views, which only populateIvCard at position 0 shows and later hides.
     */
    private val ivSwipeVoteThumb = itemView.findViewById<ImageView>(R.id.ivSwipeVoteThumb)
    private val tvSwipeVoteCaption = itemView.findViewById<TextView>(R.id.tvSwipeVoteCaption)
    private val ivSwipeVoteVee = itemView.findViewById<ImageView>(R.id.ivSwipeVoteVee)
    private val ivSwipePassThumb = itemView.findViewById<ImageView>(R.id.ivSwipePassThumb)
    private val tvSwipePassVoteCaption = itemView.findViewById<TextView>(R.id.tvSwipePassVoteCaption)
    private val ivSwipePassEex = itemView.findViewById<ImageView>(R.id.ivSwipePassEex)

    override fun initViews(itemView: View) {
        ivCard = itemView.findViewById(R.id.ivCard)
        ivZoomIn = itemView.findViewById(R.id.ivZoomin)
        ivLike = itemView.findViewById(R.id.ivLike)
        ivVotingPower = itemView.findViewById(R.id.ivVotingPower)
        ivReport = itemView.findViewById(R.id.ivReport)
        ivHeart = itemView.findViewById(R.id.ivHeart)
        layoutReportStamp = itemView.findViewById(R.id.layoutReportStamp)
        layoutOffTopicAlert = itemView.findViewById(R.id.layoutOffTopicAlert)
    }

    override fun onBind(image: VotePhoto, votingPowerImageRes: Int, isOnBoardingMode: Boolean) {
        // The incoming onboarding flag is ignored; the swipe mode always binds the base as
        // non-onboarding.
        super.onBind(image, votingPowerImageRes, false)
        // Unlike the scroll holder, nothing reruns when the URL is unchanged. populateIvCard, and
        // with it the tutorial and the report alert, runs only after a new image loads.
        if (this.image?.urll != image.urll) {
            ivCard.loadImage(
                image.urll,
                centerCrop = true,
                onLoaded = {
                    populateIvCard()
                    enableGestureViews(true)

                    llAdultContainer.visibility = if (image.isAdult && !AppManager.instance.userSession.isAdult()) View.VISIBLE else View.GONE
                },
                placeholder = R.drawable.ic_voting_photo_placeholder
            )
        }

        this.image = image
        tvTitle.text = challengeTitle
    }

    override fun onClickEvent(viewId: Int) {
        // Zoom taps before the first onBind are ignored because no photo is stored yet.
        if (image != null && viewId == ivZoomIn.id) {
            listener.onZoomInClicked(image!!.memberId, image!!.imageId, image!!.urll, ivLike.isSelected, image!!.eventId)
        }
    }

    // TODO: Should we recycle after a certain portion.
    override fun populateIvCard() {
        // Show alert regarding off_topic reporting when user swipes through the swipe photos
        if (showTutorial && layoutPosition == 0) {
            // Persists that the swipe tutorial was shown; this holder's showTutorial value is
            // fixed at construction and does not change.
            PreferencesStore.putAsync("showSwipeTutorial", false)
            // Handler() binds to the calling thread's looper; the listener is told to start the
            // tutorial 500 ms later.
            Handler().postDelayed({
                // TODO are we sure about the delay ??
                listener.onStartTutorial()
            }, 500)
            // The thumb and caption hints stay visible for 5500 ms, which is 5 seconds after
            // onStartTutorial fires, and are then hidden.
            ivSwipeVoteThumb.visibility = View.VISIBLE
            tvSwipeVoteCaption.visibility = View.VISIBLE
            ivSwipePassThumb.visibility = View.VISIBLE
            tvSwipePassVoteCaption.visibility = View.VISIBLE
            ivSwipePassEex.visibility = View.VISIBLE
            Handler().postDelayed({
                ivSwipeVoteThumb.visibility = View.GONE
                tvSwipeVoteCaption.visibility = View.GONE
                ivSwipePassThumb.visibility = View.GONE
                tvSwipePassVoteCaption.visibility = View.GONE
                ivSwipePassEex.visibility = View.GONE
            }, 5500)
        }

        // Position 0 is excluded, and the bounds check skips RecyclerView's NO_POSITION (-1) and
        // any position past the list end.
        if (layoutPosition > 0 && layoutPosition < images.size) {
            // The report alert is requested only when no tutorial is set, the photo is reported
            // off_topic and the adult cover is hidden.
            if (!showTutorial
                    && images[layoutPosition].reported == "off_topic"
                    && llAdultContainer.visibility == View.GONE) {
                listener.onAlertReport(layoutPosition)
            }
            // Hides the off-topic layout for photos not reported off_topic; this method never
            // makes it visible.
            if (images[layoutPosition].reported != "off_topic") {
                layoutOffTopicAlert.visibility = View.GONE
            }
        }
    }
}
