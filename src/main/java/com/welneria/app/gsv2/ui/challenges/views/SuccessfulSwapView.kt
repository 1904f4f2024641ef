/*
 * Shows the outcome of swapping a challenge photo: the old photo and its votes on the left, the
 * new photo on the right, and a message with the vote difference. Construction only inflates the
 * layout into this ConstraintLayout. setSuccessfulSwap then wires the buttons and fills the views,
 * so it must run after construction, and it can be called again to rebind. The close icon and the
 * got-it button both report onCloseClicked with the swap's challenge id and popup, and the info
 * icon reports onInfoClicked. The listener is read when a click happens, so it may be set before
 * or after setSuccessfulSwap.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.models.Popup
import com.welneria.app.models.RankingEntry
import com.welneria.app.util.AppCompatUtils
import com.welneria.app.util.GuruUtil

class SuccessfulSwapView : ConstraintLayout {

    interface Listener {

        fun onInfoClicked()

        fun onCloseClicked(
            challengeId: Long,
            popup: Popup,
        )

    }

    /**
     * Carries everything the view shows. userId builds both image URLs, popup.data supplies the
     * old and new image ids and the old vote count, and newImageRankingEntry supplies the new vote
     * count.
     */
    data class SuccessfulSwap(
        val userId: String,
        val challengeId: Long,
        val popup: Popup,
        val newImageRankingEntry: RankingEntry?,
    )

    private var listener: Listener? = null

    private var successfulSwap: SuccessfulSwap? = null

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

    private fun initView() {
        inflate(context, R.layout.view_successful_swap, this)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * The click lambdas capture the parameter passed here, so each call replaces the data the
     * buttons report.
     */
    fun setSuccessfulSwap(successfulSwap: SuccessfulSwap) {
        this.successfulSwap = successfulSwap

        findViewById<AppCompatImageView>(R.id.infoImageView).setOnClickListener {
            listener?.onInfoClicked()
        }

        findViewById<AppCompatImageView>(R.id.successfulSwapCloseImageView).setOnClickListener {
            listener?.onCloseClicked(
                successfulSwap.challengeId,
                successfulSwap.popup,
            )
        }

        findViewById<AppCompatButton>(R.id.gotItButton).setOnClickListener {
            listener?.onCloseClicked(
                successfulSwap.challengeId,
                successfulSwap.popup,
            )
        }

        // Left imageView
        findViewById<AppCompatImageView>(R.id.leftImageView).loadImage(
            imageUrl = GuruUtil.getImageUrl(
                successfulSwap.userId,
                successfulSwap.popup.data?.oldImageId,
                200,
                true
            ),
            centerCrop = true,
            cornerTransformation = listOf(
                RoundedCornersTransformation(
                    context.resources.getDimensionPixelOffset(
                        R.dimen.size_8
                    ),
                    0,
                    RoundedCornersTransformation.CornerType.LEFT
                )
            )
        )

        // Right imageView
        findViewById<AppCompatImageView>(R.id.rightImageView).loadImage(
            imageUrl = GuruUtil.getImageUrl(
                successfulSwap.userId,
                successfulSwap.popup.data?.newImageId,
                200,
                true
            ),
            centerCrop = true,
            cornerTransformation = listOf(
                RoundedCornersTransformation(
                    context.resources.getDimensionPixelOffset(
                        R.dimen.size_8
                    ),
                    0,
                    RoundedCornersTransformation.CornerType.RIGHT
                )
            )
        )

        // With no ranking entry for the new image, the content text and right vote count keep
        // whatever they held before; the left vote count is still set below.
        successfulSwap.newImageRankingEntry?.let {
            // Example: new entry with 15 votes and an old image with 10 votes gives 5 for the
            // message; fewer new votes give a negative number, such as 8 - 10 = -2.
            val votesDifference = it.votes - successfulSwap.popup.data.oldImageVotes
            findViewById<AppCompatTextView>(R.id.contentTextView).let { textView ->
                textView.text = AppCompatUtils.fromHtml(
                    context.getString(
                        R.string.joined_challenge_successful_swap_content,
                        votesDifference
                    )
                )
            }

            findViewById<AppCompatTextView>(R.id.rightVotesTextView).let { textView ->
                textView.text = it.votes.toString()
            }
        }

        // Always shown, whether or not the new image has a ranking entry.
        findViewById<AppCompatTextView>(R.id.leftVotesTextView).let { textView ->
            textView.text = successfulSwap.popup.data.oldImageVotes.toString()
        }
    }

}
