/*
 * Renders one photo card: the image, a vote count, boost indicators, a guru-pick badge and a
 * warning icon. One setPhoto overload takes a RankingEntry and loads its image by member id, image
 * id and size; the other takes an Entry and loads the URL BoardMapper builds from its photo. The
 * other setters show a supplied drawable with the vote count and badges hidden, and differ in
 * whether the warning icon shows and whether a click handler is attached. Each setter sets every
 * overlay explicitly, so a reused view keeps no badge from its previous content.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.common.models.remote.Entry
import com.welneria.domain.features.challenges.models.RankingEntry
import app.board.mapper.BoardMapper

class PhotoView : FrameLayout {

    constructor(context: Context) : super(context) {
        initView()
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    /**
     * Inflates view_photo into this FrameLayout, so the findViewById calls below find its
     * children; every constructor calls it.
     */
    private fun initView() {
        inflate(context, R.layout.view_photo, this)
    }

    /**
     * Removes only the image; the badges, vote text and click listener stay as last set.
     */
    fun clear() {
        findViewById<RoundCornerImageView>(R.id.photoImageView).setImageDrawable(null)
    }

    /**
     * imageSize, the member and image ids and the transformations are passed to loadImage as
     * given. onClick defaults to doing nothing, but a listener is attached either way, so the card
     * is clickable after this call.
     */
    fun setPhoto(
        rankingEntry: RankingEntry,
        transformations: List<BitmapTransformation>,
         onClick: ((RankingEntry) -> Unit) = { },
        showVotes:Boolean = true,
        imageSize:Int = 200,
        showGuruPick:Boolean = true
    ) {
        findViewById<RoundCornerImageView>(R.id.photoImageView).apply {
            loadImage(
                rankingEntry.memberId,
                rankingEntry.imageId,
                imageSize,
                transformations,
                dontAnimate = false
            )

        }
        findViewById<AppCompatTextView>(R.id.votesTextView).apply {
            isVisible = showVotes
            // %,d inserts the default locale's grouping separators, so 12345 votes shows as 12,345
            // in an English locale.
            text = String.format("%,d", rankingEntry.votes)
        }
        // The animation and the static boosted icon never show together: while boosting only the
        // animation shows, otherwise the animation is stopped and hidden and the icon follows
        // isBoosted.
        if (rankingEntry.isBoosting) {
            findViewById<LottieAnimationView>(R.id.boostingAnimation).apply {
                isVisible = true
                playAnimation()
            }
            findViewById<ImageView>(R.id.boostedImageView).isVisible = false
        } else {
            findViewById<LottieAnimationView>(R.id.boostingAnimation).apply {
                isVisible = false
                cancelAnimation()
            }
            findViewById<ImageView>(R.id.boostedImageView).isVisible = rankingEntry.isBoosted
        }


        setOnClickListener {
            onClick(rankingEntry)
        }

        // The badge needs both the entry's flag and the caller's showGuruPick; the warning icon is
        // always hidden for a live entry.
        findViewById<ImageView>(R.id.guruPickedImageView).isVisible = rankingEntry.guruPicks && showGuruPick
        findViewById<ImageView>(R.id.warningImageView).isVisible = false
    }

    /**
     * Same overlay logic as the RankingEntry overload, read from the Entry fields boosting,
     * boosted and guruPick; the image comes from the URL BoardMapper builds from the entry's
     * photo.
     */
    fun setPhoto(
        rankingEntry: Entry,
        transformations: List<BitmapTransformation>,
         onClick: ((Entry) -> Unit) = { },
        showVotes:Boolean = true,
        showGuruPick:Boolean = true
    ) {
        findViewById<RoundCornerImageView>(R.id.photoImageView).apply {
            loadImage(
                BoardMapper.buildImageUrl(rankingEntry.photo),

                )

        }
        findViewById<AppCompatTextView>(R.id.votesTextView).apply {
            isVisible = showVotes
            text = String.format("%,d", rankingEntry.votes)
        }
        if (rankingEntry.boosting) {
            findViewById<LottieAnimationView>(R.id.boostingAnimation).apply {
                isVisible = true
                playAnimation()
            }
            findViewById<ImageView>(R.id.boostedImageView).isVisible = false
        } else {
            findViewById<LottieAnimationView>(R.id.boostingAnimation).apply {
                isVisible = false
                cancelAnimation()
            }
            findViewById<ImageView>(R.id.boostedImageView).isVisible = rankingEntry.boosted
        }


        setOnClickListener {
            onClick(rankingEntry)
        }

        findViewById<ImageView>(R.id.guruPickedImageView).isVisible = rankingEntry.guruPick && showGuruPick
        findViewById<ImageView>(R.id.warningImageView).isVisible = false
    }




    /**
     * Shows a supplied drawable instead of an entry image, hides every overlay and replaces the
     * click listener with onClick.
     */
    fun setSubmitPhoto(drawable: Drawable?, onClick: () -> Unit) {
        findViewById<RoundCornerImageView>(R.id.photoImageView).apply {
            setImageDrawable(drawable)
        }
        findViewById<AppCompatTextView>(R.id.votesTextView).isVisible = false
        findViewById<ImageView>(R.id.boostedImageView).isVisible = false
        findViewById<LottieAnimationView>(R.id.boostingAnimation).isVisible = false
        findViewById<ImageView>(R.id.warningImageView).isVisible = false
        findViewById<ImageView>(R.id.guruPickedImageView).isVisible = false

        setOnClickListener {
            onClick()
        }
    }

    /**
     * Like setSubmitPhoto, but the warning icon is shown.
     */
    fun setSuspendedPhoto(drawable: Drawable?, onClick: () -> Unit) {
        findViewById<RoundCornerImageView>(R.id.photoImageView).apply {
            setImageDrawable(drawable)
        }
        findViewById<AppCompatTextView>(R.id.votesTextView).isVisible = false
        findViewById<ImageView>(R.id.boostedImageView).isVisible = false
        findViewById<LottieAnimationView>(R.id.boostingAnimation).isVisible = false
        findViewById<ImageView>(R.id.warningImageView).isVisible = true
        findViewById<ImageView>(R.id.guruPickedImageView).isVisible = false
        setOnClickListener {
            onClick()
        }
    }

    /**
     * Warned and suspended photos look and behave the same here; both show the warning icon.
     */
    fun setWarnedPhoto(drawable: Drawable?, onClick: () -> Unit) {
        setSuspendedPhoto(drawable,onClick)
    }

    /**
     * Hides every overlay but sets no click listener, so any listener from an earlier call stays
     * attached.
     */
    fun setMissedPhoto(missedDrawable: Drawable?) {
        findViewById<RoundCornerImageView>(R.id.photoImageView).apply {
            setImageDrawable(missedDrawable)
        }
        findViewById<AppCompatTextView>(R.id.votesTextView).isVisible = false
        findViewById<ImageView>(R.id.boostedImageView).isVisible = false
        findViewById<LottieAnimationView>(R.id.boostingAnimation).isVisible = false
        findViewById<ImageView>(R.id.warningImageView).isVisible = false
        findViewById<ImageView>(R.id.guruPickedImageView).isVisible = false
    }
}
