/*
 * Shows a card comparing a user's old and new challenge image after a swap, with vote counts and
 * close and info actions. Callers pass a SuccessfulSwap to setSuccessfulSwap, which loads both
 * images, fills the texts and wires the buttons to a Listener given through setListener. The
 * listener is read only when a click happens, so it may be set before or after the data.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.AppCompatUtils
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.challenges.models.Popup
import com.welneria.domain.features.challenges.models.RankingEntry
import kotlinx.android.synthetic.main.view_successful_swap.view.*

class SuccessfulSwapView : ConstraintLayout {

    // Receives the card's clicks. The close icon and the confirm button both report onCloseClicked
    // with the bound challenge id and popup.
    interface Listener {
        fun onCloseClicked(challengeId: Long, popup: Popup)
        fun onInfoClicked()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private var listener: Listener? = null

    private var successfulSwap: SuccessfulSwap? = null

    private fun initView() {
        inflate(context, R.layout.view_successful_swap, this)
        // The root is clickable, so taps on empty parts of the card are consumed rather than
        // reaching views underneath.
        isClickable = true
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setSuccessfulSwap(successfulSwap: SuccessfulSwap) {
        this.successfulSwap = successfulSwap
        infoImageView.setOnClickListener {
            listener?.onInfoClicked()
        }

        successfulSwapCloseImageView.setOnClickListener {
            listener?.onCloseClicked(successfulSwap.challengeId, successfulSwap.popup)
        }

        gotItButton.setOnClickListener {
            listener?.onCloseClicked(successfulSwap.challengeId, successfulSwap.popup)
        }

        // The old image goes on the left and the new one on the right, each rounded only on its
        // outer side, so the pair reads as one rounded block.
        leftImageView.loadImage(
            GuruUtil.getImageUrl(successfulSwap.userId, successfulSwap.popup.data?.oldImageId, 200, true),
            centerCrop = true,
            transformations = listOf(
                RoundedCornersTransformation(
                    context.resources.getDimensionPixelOffset(R.dimen.size_8),
                    0,
                    RoundedCornersTransformation.CornerType.LEFT
                )
            )
        )

        rightImageView.loadImage(
            GuruUtil.getImageUrl(successfulSwap.userId, successfulSwap.popup.data?.newImageId, 200, true),
            centerCrop = true,
            transformations = listOf(
                RoundedCornersTransformation(
                    context.resources.getDimensionPixelOffset(R.dimen.size_8),
                    0,
                    RoundedCornersTransformation.CornerType.RIGHT
                )
            )
        )

        // Without a ranking entry for the new image, the content text and the right vote count
        // keep whatever they showed before.
        if (successfulSwap.newImageRankingEntry != null) {
            // The gain over the old image, e.g. 150 new votes against 120 old gives 30.
            val winSlots = successfulSwap.newImageRankingEntry.votes - successfulSwap.popup.data!!.oldImageVotes
            contentTextView.text = AppCompatUtils.fromHtml(context.getString(R.string.joined_challenge_successful_swap_content, winSlots))
            rightVotesTextView.text = "${successfulSwap.newImageRankingEntry.votes}"
        }
        // popup.data must be non-null here. The !! throws otherwise, even when there is no ranking
        // entry.
        leftVotesTextView.text = successfulSwap.popup.data!!.oldImageVotes.toString()
    }

    // Input for setSuccessfulSwap. userId is combined with the image ids in popup.data to build
    // both image URLs.
    data class SuccessfulSwap(
        val userId: String,
        val challengeId: Long,
        val popup: Popup,
        val newImageRankingEntry: RankingEntry?
    )
}
