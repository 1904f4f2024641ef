/*
 * Shows a swap offer for a challenge: the user's current image next to one suggested replacement,
 * along with its vote count. setSwapSuggestion fills both images and wires the swap button. The
 * refresh control steps through the popup's image list using the shared suggestedImagePosition,
 * and every click is passed on to the Listener. Call setListener and setSwapSuggestion before the
 * user interacts with the view, because while either is null, clicks and refreshes do nothing.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.challenges.models.Popup
import com.welneria.domain.features.challenges.models.RankingEntry
import kotlinx.android.synthetic.main.view_swap_suggestion.view.*

class SwapSuggestionView: RelativeLayout {

    interface Listener {
        fun onPhotoClicked(imageId: String)
        fun onSwapClicked(challengeId: Long, prevImageId: String, newImageId: String, popup: Popup)
        fun onCloseClicked()
        fun onInfoClicked()
    }

    data class SwapSuggestion(val userId: String, val challengeId: Long, val rankingEntry: RankingEntry?, val popup: Popup)

    private var listener: Listener? = null
    private var swapSuggestion: SwapSuggestion? = null
    // Index into popup.data.images of the image now shown as the suggestion. The swap button reads
    // it at click time, so a swap sends whichever image the last refresh landed on.
    private var suggestedImagePosition = 0

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setSwapSuggestion(swapSuggestion: SwapSuggestion) {
        this.swapSuggestion = swapSuggestion

        // The index is looked up when the button is clicked, not when it is bound. If the list is
        // missing or the index is out of range, nothing is sent.
        swapButton.setOnClickListener {
            swapSuggestion.popup.data?.images?.getOrNull(suggestedImagePosition)?.id?.let { selectedImageId ->
                listener?.onSwapClicked(swapSuggestion.challengeId, swapSuggestion.popup.data.swap_image.id, selectedImageId, swapSuggestion.popup)
            }
        }

        currentImageView.loadImage(GuruUtil.getImageUrl(swapSuggestion.userId, swapSuggestion.popup.data.swap_image.id, 200, true),
            centerCrop = true,
            transformations = listOf(RoundedCornersTransformation(6, 0)))
        currentImageView.setOnClickListener {
            listener?.onPhotoClicked(swapSuggestion.popup.data.swap_image.id)
        }
        // Without a ranking entry the vote count is blanked instead of keeping the text from an
        // earlier suggestion.
        currentVotesTextView.text = swapSuggestion.rankingEntry?.let { "${it.votes}" } ?: ""
        // A new suggestion starts again at the first image, so a position left over from cycling
        // an earlier, longer list cannot point past the end of this one.
        suggestedImagePosition = 0

        val suggestedImageId = swapSuggestion.popup.data?.images?.getOrNull(suggestedImagePosition)?.id
        showSuggestedImage(swapSuggestion.userId, suggestedImageId)
    }

    private fun initView() {
        inflate(context, R.layout.view_swap_suggestion, this)
        // Being clickable makes this layout take touches that miss its children, so they do not
        // reach views underneath.
        isClickable = true

        swapSuggestionCloseImageView.setOnClickListener {
            listener?.onCloseClicked()
        }
        refreshImageView.setOnClickListener {
            changeSuggestedImage()
        }
        infoImageView.setOnClickListener {
            listener?.onInfoClicked()
        }
    }

    // Moves to the next position and wraps to the start: with 3 images, position 2 goes to 0. For
    // an empty list, 0 < -1 is false, so the position stays 0, getOrNull returns null and the
    // shown image stays as it is.
    private fun changeSuggestedImage() {
        val images = swapSuggestion?.popup?.data?.images
        val suggestedId = images?.let {
            suggestedImagePosition = if (suggestedImagePosition < it.size - 1) {
                suggestedImagePosition + 1
            } else {
                0
            }
            it.getOrNull(suggestedImagePosition)?.id
        }
        showSuggestedImage(swapSuggestion?.userId ?: "", suggestedId)
    }

    private fun showSuggestedImage(userId: String, imageId: String?) {
        // A null or blank id leaves the previous image and its click listener in place instead of
        // clearing them.
        if (imageId != null && imageId.isNotBlank()) {
            suggestedImageView.loadImage(GuruUtil.getImageUrl(userId, imageId, 200, true),
                centerCrop = true,
                transformations = listOf(RoundedCornersTransformation(6, 0)))
            // The click listener is replaced for each shown image, so a tap reports the id now on
            // screen.
            suggestedImageView.setOnClickListener {
                listener?.onPhotoClicked(imageId)
            }
        }
    }
}
