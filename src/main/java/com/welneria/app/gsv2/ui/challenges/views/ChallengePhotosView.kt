/*
 * A ConstraintLayout that shows up to four photo slots for a challenge, each drawn in one of five
 * states: an uploaded photo, warned, suspended, a submit placeholder or a missed placeholder. The
 * init block calls initView once, which inflates the layout and keeps the four PhotoView children.
 * setChallengePhotos then resets all of them and reveals the first maxPhotoToSubmit slots, picking
 * each slot's state from its ranking entry and the popups. The slot's position (single, first,
 * last or middle) selects the drawable or mask so the row's outer corners match. Clicks read the
 * listener field when they happen, so setListener may be called after setChallengePhotos.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.gsv2.utilities.extensions.getScreenWidth
import com.welneria.app.gsv2.utilities.extensions.orZero
import com.welneria.app.models.Popup
import com.welneria.app.models.RankingEntry
import com.welneria.app.types.PopupType

class ChallengePhotosView : ConstraintLayout {

    /**
     * A lone slot rounds all four corners with the size_8 radius, the first slot rounds only its
     * left side and the last slot only its right, so the row reads as one rounded strip.
     */
    private val singleItemTransformation = listOf(
        RoundedCornersTransformation(
            context.resources.getDimensionPixelOffset(R.dimen.size_8),
            0,
            RoundedCornersTransformation.CornerType.ALL
        ),
        PhotoMaskTransformation(context.getDrawable(R.drawable.view_single_photo_mask))
    )

    private val firstItemTransformation = listOf(
        RoundedCornersTransformation(
            context.resources.getDimensionPixelOffset(R.dimen.size_8),
            0,
            RoundedCornersTransformation.CornerType.LEFT
        ),
        PhotoMaskTransformation(context.getDrawable(R.drawable.view_first_photo_mask))
    )

    private val lastItemTransformation = listOf(
        RoundedCornersTransformation(
            context.resources.getDimensionPixelOffset(R.dimen.size_8),
            0,
            RoundedCornersTransformation.CornerType.RIGHT
        ),
        PhotoMaskTransformation(context.getDrawable(R.drawable.view_last_photo_mask))
    )

    /**
     * Middle slots get the mask only, with no rounding.
     */
    private val itemTransformation = listOf(
        PhotoMaskTransformation(context.getDrawable(R.drawable.view_photo_mask))
    )

    /**
     * Holds the four slots in layout order; the list index is the slot index used by
     * setChallengePhotos.
     */
    private lateinit var list: List<PhotoView>
    /**
     * Clicks made while this is null are dropped.
     */
    private var listener: Listener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        initView()
    }

    // A quarter of the screen width minus margins, or the default photo width if that is not positive
    private fun calculateSize() =
        ((context?.getScreenWidth().orZero() - dpToPx(64)) / 4).takeIf { it > 0 }
            ?: context.resources.getDimensionPixelOffset(R.dimen.challenge_photo_width)

    /**
     * The size == 1 check comes first, so a one-slot row gets the single variant even though index
     * 0 would also match "first". With size 3, index 0 is first, 1 is middle and 2 is last; with
     * size 2 there is no middle.
     */
    private fun getMissedPhotoDrawable(index: Int, size: Int) =
        when {
            size == 1 -> context.getDrawable(R.drawable.ic_missed_photo_single)
            index == 0 -> context.getDrawable(R.drawable.ic_missed_photo_first)
            index == size - 1 -> context.getDrawable(R.drawable.ic_missed_photo_last)
            else -> context.getDrawable(R.drawable.ic_missed_photo)
        }

    private fun getPhotoTransformation(index: Int, size: Int) =
        when {
            size == 1 -> singleItemTransformation
            index == 0 -> firstItemTransformation
            index == size - 1 -> lastItemTransformation
            else -> itemTransformation
        }

    private fun getSubmitPhotoDrawable(index: Int, size: Int) =
        when {
            size == 1 -> context.getDrawable(R.drawable.ic_submit_photo_single)
            index == 0 -> context.getDrawable(R.drawable.ic_submit_photo_first)
            index == size - 1 -> context.getDrawable(R.drawable.ic_submit_photo_last)
            else -> context.getDrawable(R.drawable.ic_submit_photo)
        }

    /**
     * Here the single case and the middle case both resolve to ic_warned_photo.
     */
    private fun getWarnedPhotoDrawable(index: Int, size: Int) =
        when {
            size == 1 -> context.getDrawable(R.drawable.ic_warned_photo)
            index == 0 -> context.getDrawable(R.drawable.ic_warned_photo_first)
            index == size - 1 -> context.getDrawable(R.drawable.ic_warned_photo_last)
            else -> context.getDrawable(R.drawable.ic_warned_photo)
        }

    /**
     * Returns the first suspended_images popup, or null when there is none or popups is null,
     * rather than a Boolean.
     */
    private fun hasSuspendedPhoto(popups: List<Popup>?) =
        popups?.find {
            it.type == PopupType.suspended_images
        }

    /**
     * Returns the first off_topic or similar popup whose image list contains this entry's imageId,
     * or null.
     */
    private fun hasWarnedPhoto(rankingEntry: RankingEntry, popups: List<Popup>?) =
        popups?.find { popup ->
            popup.data?.images?.find {
                it.id == rankingEntry.imageId
            } != null && (popup.type == PopupType.off_topic || popup.type == PopupType.similar)
        }

    private fun initView() {
        // Attaches the layout into this view; the four ids below must exist in it.
        inflate(context, R.layout.view_challenge_photos, this)
        list = listOf(
            findViewById(R.id.photoView),
            findViewById(R.id.photoView2),
            findViewById(R.id.photoView3),
            findViewById(R.id.photoView4)
        )
    }

    /**
     * Gives 0 when popups is null.
     */
    private fun suspendedPopupsCount(popups: List<Popup>?) =
        popups?.count { it.type == PopupType.suspended_images } ?: 0

    fun setChallengePhotos(challengePhotos: ChallengePhotos) {
        // Clears, resizes and hides every slot, so state from an earlier call does not carry over
        // to slots that are now unused.
        list.forEach {
            it.clear()
            (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = calculateSize()
                height = calculateSize()
            }
            it.visibility = View.GONE
        }
        // With exactly one slot, the first slot's computed square is replaced by the fixed
        // speed-photo width and height.
        if (challengePhotos.maxPhotoToSubmit == 1) {
            list.firstOrNull()?.apply {
                (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.width =
                        context.resources.getDimensionPixelOffset(R.dimen.completed_challenge_speed_photo_width)
                    it.height =
                        context.resources.getDimensionPixelOffset(R.dimen.completed_challenge_speed_photo_height)
                }
            }
        }
        // Must be at most 4, because list[index] throws past the fourth slot; 0 or less leaves
        // every slot hidden.
        val size = challengePhotos.maxPhotoToSubmit
        var suspended = 0
        (0 until size).forEach { index ->
            val imageView = list[index].apply {
                visibility = View.VISIBLE
            }
            // A null list, or one shorter than size, sends the remaining slots to the placeholder
            // branch.
            val rankingEntry = challengePhotos.rankingEntries?.getOrNull(index)
            if (rankingEntry != null) {
                val popup = hasWarnedPhoto(rankingEntry, challengePhotos.popups)
                if (popup != null) {
                    imageView.setWarnedPhoto(getWarnedPhotoDrawable(index, size)) {
                        listener?.onWarnedPhotoClicked(rankingEntry, popup)
                    }
                } else {
                    imageView.setPhoto(rankingEntry, getPhotoTransformation(index, size)) {
                        listener?.onPhotoClicked(rankingEntry)
                    }
                }
            } else {
                val suspendedPopup = hasSuspendedPhoto(challengePhotos.popups)
                // Empty slots become suspended placeholders until the number of suspended_images
                // popups is reached, and each opens the first such popup. Example: with 4 slots, 1
                // entry and 2 suspended popups, slot 0 shows the photo, slots 1 and 2 are
                // suspended, and slot 3 is a submit or missed placeholder.
                if (suspendedPopup != null && suspended < suspendedPopupsCount(challengePhotos.popups)) {
                    imageView.setSuspendedPhoto(getWarnedPhotoDrawable(index, size)) {
                        listener?.onSuspendedPhotoClicked(suspendedPopup)
                    }
                    suspended++
                } else {
                    // Any remaining empty slot is an upload button when withSubmit is true and
                    // otherwise a non-clickable missed placeholder.
                    if (challengePhotos.withSubmit) {
                        imageView.setSubmitPhoto(getSubmitPhotoDrawable(index, size)) {
                            listener?.onUploadPhotoClicked()
                        }
                    } else {
                        imageView.setMissedPhoto(getMissedPhotoDrawable(index, size))
                    }
                }
            }
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Each callback matches one slot state; missed slots have no callback.
     */
    interface Listener {
        fun onUploadPhotoClicked()
        fun onPhotoClicked(rankingEntry: RankingEntry)
        fun onWarnedPhotoClicked(rankingEntry: RankingEntry, popup: Popup)
        fun onSuspendedPhotoClicked(suspendedPopup: Popup)
    }

    /**
     * rankingEntries are matched to slots by index, and maxPhotoToSubmit is the number of visible
     * slots.
     */
    data class ChallengePhotos(
        val rankingEntries: List<RankingEntry>?,
        val popups: List<Popup>?,
        val maxPhotoToSubmit: Int,
        val withSubmit: Boolean = true
    )
}
