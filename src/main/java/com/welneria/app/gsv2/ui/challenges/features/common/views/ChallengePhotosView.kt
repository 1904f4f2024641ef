/*
 * Lays out a row of up to four challenge photo slots and decides, slot by slot, whether each shows
 * an uploaded photo, a warned photo, a suspended placeholder, a submit button or a missed
 * placeholder. All three constructors call initView, which inflates the layout and fills the slot
 * list that setChallengePhotos needs. setChallengePhotos resets every slot, then matches the slots
 * to ranking entries by position and to popups by image id or popup type. Each slot's drawable or
 * bitmap transformation depends on whether it is the only, first, last or a middle slot. Clicks go
 * to the Listener given to setListener.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.gsv2.utilities.extensions.getScreenWidth
import com.welneria.app.gsv2.utilities.extensions.orZero
import com.welneria.domain.features.challenges.models.Popup
import com.welneria.domain.features.challenges.models.PopupType
import com.welneria.domain.features.challenges.models.RankingEntry
import kotlinx.android.synthetic.main.view_challenge_photos.view.photoView
import kotlinx.android.synthetic.main.view_challenge_photos.view.photoView2
import kotlinx.android.synthetic.main.view_challenge_photos.view.photoView3
import kotlinx.android.synthetic.main.view_challenge_photos.view.photoView4

class ChallengePhotosView : ConstraintLayout {
    /**
     * Stays null until setListener is called, and every callback uses ?. on it, so taps before
     * that do nothing.
     */
    private var listener: Listener? = null
    interface Listener {
        fun onUploadPhotoClicked()
        fun onPhotoClicked(rankingEntry: RankingEntry)
        fun onWarnedPhotoClicked(rankingEntry: RankingEntry, popup: Popup)
        fun onSuspendedPhotoClicked(popup: Popup)
    }

    /**
     * Holds the four inflated slots in layout order, so index i is slot i. It is assigned in
     * initView and read by setChallengePhotos.
     */
    private lateinit var list: List<PhotoView>

    /**
     * Used when only one slot is shown: all corners are rounded by size_8 and the single-photo
     * mask is applied.
     */
    private val singleItemTransformation: List<BitmapTransformation> =
        listOf(
            RoundedCornersTransformation(
                context.resources.getDimensionPixelOffset(R.dimen.size_8),
                0,
                RoundedCornersTransformation.CornerType.ALL,
            ),
            PhotoMaskTransformation(
                ContextCompat.getDrawable(context, R.drawable.view_single_photo_mask),
            ),
        )

    /**
     * Used for the leftmost of several slots, so only the left corners are rounded.
     */
    private val firstItemTransformation: List<BitmapTransformation> =
        listOf(
            RoundedCornersTransformation(
                context.resources.getDimensionPixelOffset(R.dimen.size_8),
                0,
                RoundedCornersTransformation.CornerType.LEFT,
            ),
            PhotoMaskTransformation(
                ContextCompat.getDrawable(context, R.drawable.view_first_photo_mask),
            ),
        )

    /**
     * Used for the rightmost of several slots, so only the right corners are rounded.
     */
    private val lastItemTransformation: List<BitmapTransformation> =
        listOf(
            RoundedCornersTransformation(
                context.resources.getDimensionPixelOffset(R.dimen.size_8),
                0,
                RoundedCornersTransformation.CornerType.RIGHT,
            ),
            PhotoMaskTransformation(
                ContextCompat.getDrawable(context, R.drawable.view_last_photo_mask),
            ),
        )

    /**
     * Middle slots only get the mask, with no rounding, so the row reads as one strip with rounded
     * ends.
     */
    private val itemTransformation: List<PhotoMaskTransformation> =
        listOf(
            PhotoMaskTransformation(
                ContextCompat.getDrawable(context, R.drawable.view_photo_mask),
            ),
        )

    /**
     * maxPhotoToSubmit is the number of slots made visible, and the other slots stay GONE. A null
     * rankingEntries or popups list counts as empty, and withSubmit picks between the submit and
     * missed placeholders for empty slots.
     */
    data class ChallengePhotos(
        val rankingEntries: List<RankingEntry>?,
        val popups: List<Popup>?,
        val maxPhotoToSubmit: Int,
        val withSubmit: Boolean = true,
    )

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        initView()
    }

    // Four photos share the screen width minus 64dp; falls back to the fixed width when that is not positive.
    private fun calculateSize(): Int {
        // For example, if the screen is 1080px wide and dpToPx(64) gives 168, each slot is (1080 -
        // 168) / 4 = 228px square.
        val size = ((context?.getScreenWidth().orZero() - dpToPx(64)) / 4)
        return if (size > 0) size else context.resources.getDimensionPixelOffset(R.dimen.challenge_photo_width)
    }

    /**
     * size == 1 is checked before index == 0, so a lone slot gets the single drawable rather than
     * the first one. With size 3, index 0 is first, index 2 is last and index 1 is middle. The
     * other position-based getters follow the same order.
     */
    private fun getMissedPhotoDrawable(
        index: Int,
        size: Int,
    ): Drawable? {
        return when {
            size == 1 -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_missed_photo_single,
            )

            index == 0 -> ContextCompat.getDrawable(context, R.drawable.ic_missed_photo_first)
            size - 1 == index -> ContextCompat.getDrawable(context, R.drawable.ic_missed_photo_last)
            else -> ContextCompat.getDrawable(context, R.drawable.ic_missed_photo)
        }
    }

    /**
     * Picks one of the four precomputed transformation lists by the same single, first, last or
     * middle rule, so no new transformation is built on each call.
     */
    private fun getPhotoTransformation(
        index: Int,
        size: Int,
    ): List<BitmapTransformation> {
        return when {
            size == 1 -> singleItemTransformation
            index == 0 -> firstItemTransformation
            size - 1 == index -> lastItemTransformation
            else -> itemTransformation
        }
    }

    private fun getSubmitPhotoDrawable(
        index: Int,
        size: Int,
    ): Drawable? {
        return when {
            size == 1 -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_submit_photo_single,
            )

            index == 0 -> ContextCompat.getDrawable(context, R.drawable.ic_submit_photo_first)
            size - 1 == index -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_submit_photo_last,
            )

            else -> ContextCompat.getDrawable(context, R.drawable.ic_submit_photo)
        }
    }

    private fun getWarnedPhotoDrawable(
        index: Int,
        size: Int,
    ): Drawable? {
        // A lone warned slot uses the same drawable as a middle slot, because no separate single
        // variant is referenced here.
        return when {
            size == 1 -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_warned_photo,
            )

            index == 0 -> ContextCompat.getDrawable(context, R.drawable.ic_warned_photo_first)
            size - 1 == index -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_warned_photo_last,
            )

            else -> ContextCompat.getDrawable(context, R.drawable.ic_warned_photo)
        }
    }

    private fun hasSuspendedPhoto(popups: List<Popup>?): Popup? {
        // Returns the first suspended_images popup or null, so every suspended slot shares this
        // one popup.
        return popups?.find { it.type == PopupType.suspended_images }
    }

    private fun hasWarnedPhoto(
        rankingEntry: RankingEntry,
        popups: List<Popup>?,
    ): Popup? {
        // A popup matches when its image list holds this entry's imageId and its type is off_topic
        // or similar. If several popups match, the first one in list order wins.
        return popups?.find {
            it.data?.images?.any { it.id == rankingEntry.imageId } == true &&
                (it.type == PopupType.off_topic || it.type == PopupType.similar)
        }
    }

    private fun initView() {
        // The layout must be inflated before the synthetic photoView references below can resolve.
        View.inflate(context, R.layout.view_challenge_photos, this)
        list =
            listOf(
                photoView,
                photoView2,
                photoView3,
                photoView4,
            )
    }

    private fun suspendedPopupsCount(popups: List<Popup>?): Int {
        // This sets the limit on how many empty slots become suspended placeholders.
        return popups?.count { it.type == PopupType.suspended_images } ?: 0
    }

    fun setChallengePhotos(challengePhotos: ChallengePhotos) {
        // Every slot is cleared, resized and hidden first, so nothing from an earlier call is left
        // on slots that this call does not show.
        list.forEach {
            it.clear()
            (it.layoutParams as? LayoutParams)?.apply {
                width = calculateSize()
                height = calculateSize()
            }
            it.visibility = View.GONE
        }
        // A single-slot layout overrides the computed square size with its own fixed width and
        // height.
        if (challengePhotos.maxPhotoToSubmit == 1) {
            (list.firstOrNull()?.layoutParams as? LayoutParams)?.apply {
                width =
                    context.resources.getDimensionPixelOffset(R.dimen.completed_challenge_speed_photo_width)
                height =
                    context.resources.getDimensionPixelOffset(R.dimen.completed_challenge_speed_photo_height)
            }
        }
        // Counts the suspended placeholders placed so far, so their number never exceeds the
        // number of suspended_images popups.
        var suspectCount = 0
        repeat(challengePhotos.maxPhotoToSubmit) {
            list[it].visibility = View.VISIBLE
            // Slot i shows ranking entry i when one exists. The size check is what keeps the !!
            // below from failing.
            if ((challengePhotos.rankingEntries?.size ?: 0) > it) {
                challengePhotos.rankingEntries?.get(it).let { rankingEntry ->
                    val warnedPhotoPopup = hasWarnedPhoto(rankingEntry!!, challengePhotos.popups)
                    // A warning takes precedence over showing the normal photo.
                    if (warnedPhotoPopup != null) {
                        list[it].setWarnedPhoto(getWarnedPhotoDrawable(it, challengePhotos.maxPhotoToSubmit)) {
                            listener?.onWarnedPhotoClicked(rankingEntry, warnedPhotoPopup)
                        }
                    } else {
                        list[it].setPhoto(
                            rankingEntry,
                            getPhotoTransformation(it, challengePhotos.maxPhotoToSubmit),
                            { listener?.onPhotoClicked(rankingEntry) },
                        )
                    }
                }
            } else {
                // Example: with 4 slots, 1 entry, 2 suspended popups and withSubmit true, slot 0
                // shows the photo, slots 1 and 2 show suspended placeholders and slot 3 shows
                // submit.
                val suspendedPopup = hasSuspendedPhoto(challengePhotos.popups)
                if (suspendedPopup != null &&
                    suspectCount < suspendedPopupsCount(
                            challengePhotos.popups,
                        )
                ) {
                    suspectCount++
                    list[it].setSuspendedPhoto(getWarnedPhotoDrawable(it, challengePhotos.maxPhotoToSubmit)) {
                        listener?.onSuspendedPhotoClicked(suspendedPopup)
                    }
                } else {
                    // When withSubmit is false, empty slots show a missed placeholder that has no
                    // click handler.
                    if (challengePhotos.withSubmit) {
                        list[it].setSubmitPhoto(getSubmitPhotoDrawable(it, challengePhotos.maxPhotoToSubmit)) {
                            listener?.onUploadPhotoClicked()
                        }
                    } else {
                        list[it].setMissedPhoto(getMissedPhotoDrawable(it, challengePhotos.maxPhotoToSubmit))
                    }
                }
            }
        }
    }

    fun setListener(listener: Listener) {
        // A new listener replaces the old one, and only one listener is held at a time.
        this.listener = listener
    }
}
