/*
 * Builds and shows a badge strip with an image and text on each side, a central badge image and a
 * background. The view inflates its layout into itself when it is constructed, so its child views
 * exist before any setter call. ExhibitionBadge bundles every drawable, text and text style the
 * strip needs, and its companion factory picks those resources from a BadgeType. Callers build a
 * badge with the factory and hand it to setExhibitionBadge, which applies it to the child views.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welneria.app.R
import com.welneria.domain.features.challenges.models.BadgeType

class ExhibitionBadgeView : ConstraintLayout {

    /**
     * All three constructors run the same inflation, so the view has its children whether it is
     * created from code or from XML.
     */
    constructor(context: Context) : super(context) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        inflateView()
    }

    private fun inflateView() {
        // Passing this as the root attaches the layout's children directly to this
        // ConstraintLayout, which is what lets setExhibitionBadge find them by id.
        inflate(context, R.layout.view_exhibition_badge_view, this)
    }

    /**
     * Holds one ready-to-apply appearance: the two Int fields are style resource ids used as text
     * appearances, and any drawable or text may be null.
     */
    data class ExhibitionBadge(
        val leftDrawable: Drawable?,
        val leftText: String?,
        val leftTextStyle: Int,
        val rightDrawable: Drawable?,
        val rightText: String?,
        val rightTextStyle: Int,
        val badgeDrawable: Drawable?,
        val backgroundDrawable: Drawable?
    ) {
        companion object {
            /**
             * Returns null when context is null, and also when badgeType is null or has no branch
             * below, because the when then falls through to else. Each call loads new drawables
             * from the context.
             */
            fun getExhibitionBadge(
                context: Context?,
                badgeType: BadgeType?,
                badgeLeft: String?,
                badgeRight: String?
            ): ExhibitionBadge? {
                if (context == null) {
                    return null
                }
                return when (badgeType) {
                    // Exhibition uses the default star on both sides, the default badge image and
                    // the blue background.
                    BadgeType.Exhibition -> {
                        ExhibitionBadge(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_exhibition_defaut_star
                            ),
                            badgeLeft,
                            R.style.Challenge_Exhibition_TextAppearance_Exhibition,
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_exhibition_defaut_star
                            ),
                            badgeRight,
                            R.style.Challenge_Exhibition_TextAppearance_Exhibition,
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_badge_exhibition_default
                            ),
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_exhibition_background_blue
                            )
                        )
                    }
                    // Magazine matches Exhibition in its stars and blue background, and differs
                    // only in its text style and badge image.
                    BadgeType.Magazine -> {
                        ExhibitionBadge(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_exhibition_defaut_star
                            ),
                            badgeLeft,
                            R.style.Challenge_Exhibition_TextAppearance_Magazine,
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_exhibition_defaut_star
                            ),
                            badgeRight,
                            R.style.Challenge_Exhibition_TextAppearance_Magazine,
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_badge_exhibition_magazine
                            ),
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_exhibition_background_blue
                            )
                        )
                    }
                    // Premium swaps in premium star images, its own text style and badge image,
                    // and the gold background.
                    BadgeType.Premium -> {
                        ExhibitionBadge(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_exhibition_premium_starts
                            ),
                            badgeLeft,
                            R.style.Challenge_Exhibition_TextAppearance_Premium,
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_exhibition_premium_starts
                            ),
                            badgeRight,
                            R.style.Challenge_Exhibition_TextAppearance_Premium,
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_badge_exhibition_premium
                            ),
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_exhibition_background_gold
                            )
                        )
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * A null badge leaves the view unchanged, so whatever was shown before stays on screen.
     */
    fun setExhibitionBadge(exhibitionBadge: ExhibitionBadge?) {
        exhibitionBadge?.run {
            // Each lookup depends on the layout inflated in the constructor containing these ids.
            findViewById<View>(R.id.backgroundView).background = exhibitionBadge.backgroundDrawable
            findViewById<AppCompatImageView>(R.id.leftImageView).setImageDrawable(exhibitionBadge.leftDrawable)
            findViewById<AppCompatTextView>(R.id.leftTextView).apply {
                text = exhibitionBadge.leftText
                // The style is applied after the text is set and changes only the text's
                // appearance, not its content.
                setTextAppearance(context, exhibitionBadge.leftTextStyle)
            }
            findViewById<AppCompatImageView>(R.id.badgeImageView).setImageDrawable(exhibitionBadge.badgeDrawable)
            findViewById<AppCompatImageView>(R.id.rightImageView).setImageDrawable(exhibitionBadge.rightDrawable)
            findViewById<AppCompatTextView>(R.id.rightTextView).apply {
                text = exhibitionBadge.rightText
                setTextAppearance(context, exhibitionBadge.rightTextStyle)
            }
        }
    }
}
