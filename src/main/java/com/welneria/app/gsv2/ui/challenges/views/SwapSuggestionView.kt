/*
 * A card that pairs a user's current challenge image with one suggested replacement from a popup's
 * image list, and reports the user's choice to a Listener. Every constructor calls initView, which
 * inflates the layout and wires the close, refresh and info taps. setSwapSuggestion must be called
 * next to fill the card and set up the swap button. The suggestedImagePosition field is shared:
 * refresh advances it, setSwapSuggestion resets it to 0, and a swap tap reads it to pick the image
 * id passed to onSwapClicked.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.models.Popup
import com.welneria.app.models.RankingEntry
import com.welneria.app.util.GuruUtil

class SwapSuggestionView : RelativeLayout {

    /**
     * Null until setSwapSuggestion is called. Until then, refresh finds no images and loads
     * nothing.
     */
    private var swapSuggestion: SwapSuggestion? = null

    /**
     * Index into the popup's images list for the suggestion on screen. The swap tap reads it when
     * tapped, so a refresh changes which id is sent.
     */
    private var suggestedImagePosition = 0
    /**
     * Null until setListener is called. Close, info and swap taps are ignored while it is null.
     */
    private var listener: Listener? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    // Cycles to the next suggested image, wrapping around to the first one
    private fun changeSuggestedImage() {
        val images = swapSuggestion?.popup?.data?.images
        val suggestedImage = if (images != null) {
            // Example with three images: 0 → 1 → 2, then 2 is not below size − 1 = 2, so it wraps
            // to 0.
            if (suggestedImagePosition < images.size - 1) {
                suggestedImagePosition += 1
            } else {
                suggestedImagePosition = 0
            }
            images[suggestedImagePosition]
        } else {
            null
        }
        // With no suggestion set, the image id is null too, so showSuggestedImage loads nothing
        // and the empty userId is never used.
        showSuggestedImage(swapSuggestion?.userId ?: "", suggestedImage?.id)
    }

    private fun initView() {
        inflate(context, R.layout.view_swap_suggestion, this)

        findViewById<AppCompatImageView>(R.id.swapSuggestionCloseImageView).setOnClickListener {
            listener?.onCloseClicked()
        }

        findViewById<AppCompatImageView>(R.id.refreshImageView).setOnClickListener {
            changeSuggestedImage()
        }

        findViewById<AppCompatImageView>(R.id.infoImageView).setOnClickListener {
            listener?.onInfoClicked()
        }
    }

    private fun showSuggestedImage(userId: String, imageId: String?) {
        // A null or empty id leaves the image view showing whatever it last loaded.
        if (!imageId.isNullOrEmpty()) {
            val transformation = RoundedCornersTransformation(6, 0)
            // Built with the same size and flag arguments as the current image in
            // setSwapSuggestion, so both pictures load alike.
            val imageUrl = GuruUtil.getImageUrl(userId, imageId, 200, true)
            findViewById<AppCompatImageView>(R.id.suggestedImageView).loadImage(
                imageUrl,
                placeholder = true,
                transformation = listOf(transformation)
            )
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setSwapSuggestion(swapSuggestion: SwapSuggestion) {
        this.swapSuggestion = swapSuggestion

        // Each call replaces the click listener. The lambda captures this suggestion but reads
        // suggestedImagePosition at tap time, not when it is set up.
        findViewById<AppCompatButton>(R.id.swapButton).setOnClickListener {
            swapSuggestion.popup.data?.images?.get(suggestedImagePosition)?.id?.let { suggestedImageId ->
                listener?.onSwapClicked(
                    swapSuggestion.challengeId,
                    swapSuggestion.popup.data.swap_image.id,
                    suggestedImageId,
                    swapSuggestion.popup
                )
            }
        }

        val swapImage = swapSuggestion.popup.data.swap_image
        val transformation = RoundedCornersTransformation(6, 0)
        val swapImageUrl = GuruUtil.getImageUrl(swapSuggestion.userId, swapImage.id, 200, true)
        findViewById<AppCompatImageView>(R.id.currentImageView).loadImage(
            swapImageUrl,
            placeholder = true,
            transformation = listOf(transformation)
        )

        // Shows empty text when there is no ranking entry or no vote count.
        val swapImageVotes = swapSuggestion.rankingEntry?.votes?.toString().orEmpty()
        findViewById<AppCompatTextView>(R.id.currentVotesTextView).text = swapImageVotes

        // Reset so a new suggestion always starts at its first image, even after refreshes on an
        // earlier one.
        suggestedImagePosition = 0
        val suggestedImage = swapSuggestion.popup.data?.images?.get(suggestedImagePosition)
        showSuggestedImage(swapSuggestion.userId, suggestedImage?.id)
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

    data class SwapSuggestion(
            val userId: String,
            val challengeId: Long,
            val rankingEntry: RankingEntry?,
            val popup: Popup
            )

    interface Listener {
        fun onCloseClicked()
        fun onInfoClicked()
        fun onSwapClicked(challengeId: Long, swapImageId: String, suggestedImageId: String, popup: Popup)
    }
}
