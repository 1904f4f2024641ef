/*
 * A compound view that draws an exhibition-style badge: a background, a centre badge image, and an
 * icon with text on the left and right. The nested ExhibitionBadge data class bundles the
 * drawables, texts and text style resource ids for one badge. Its factory maps a BadgeType to one
 * of three presets. A caller builds a badge with getExhibitionBadge and hands it to
 * setExhibitionBadge, which copies each field onto the matching child view. When the factory
 * returns null, applying it leaves the view as it was.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welneria.app.R
import com.welneria.app.types.BadgeType

class ExhibitionBadgeView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateView()
    }

    private fun inflateView() {
        View.inflate(context, R.layout.view_exhibition_badge_view, this)
    }

    /**
     * leftTextStyle and rightTextStyle hold style resource ids for setTextAppearance, not resolved
     * values. The drawables and texts may be null.
     */
    data class ExhibitionBadge (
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
            * Returns null when the context is null, or when badgeType is null or not one of the
            * three handled types. Exhibition and Magazine share the default star icons and the
            * blue background, and differ only in text style and badge image. Premium uses its own
            * star icons and the gold background. The same text style is applied to both sides.
            */
           fun getExhibitionBadge(
               context: Context?, badgeType: BadgeType?, leftText: String?, rightText: String?
           ): ExhibitionBadge? {
               if (context == null) {
                   return null
               }
               return when (badgeType) {
                   BadgeType.Exhibition -> ExhibitionBadge(
                       context.getDrawable(R.drawable.ic_exhibition_defaut_star),
                       leftText,
                       R.style.Challenge_Exhibition_TextAppearance_Exhibition,
                       context.getDrawable(R.drawable.ic_exhibition_defaut_star),
                       rightText,
                       R.style.Challenge_Exhibition_TextAppearance_Exhibition,
                       context.getDrawable(R.drawable.ic_badge_exhibition_default),
                       context.getDrawable(R.drawable.ic_exhibition_background_blue)
                   )
                   BadgeType.Magazine -> ExhibitionBadge(
                       context.getDrawable(R.drawable.ic_exhibition_defaut_star),
                       leftText,
                       R.style.Challenge_Exhibition_TextAppearance_Magazine,
                       context.getDrawable(R.drawable.ic_exhibition_defaut_star),
                       rightText,
                       R.style.Challenge_Exhibition_TextAppearance_Magazine,
                       context.getDrawable(R.drawable.ic_badge_exhibition_magazine),
                       context.getDrawable(R.drawable.ic_exhibition_background_blue)
                   )
                   BadgeType.Premium -> ExhibitionBadge(
                       context.getDrawable(R.drawable.ic_exhibition_premium_starts),
                       leftText,
                       R.style.Challenge_Exhibition_TextAppearance_Premium,
                       context.getDrawable(R.drawable.ic_exhibition_premium_starts),
                       rightText,
                       R.style.Challenge_Exhibition_TextAppearance_Premium,
                       context.getDrawable(R.drawable.ic_badge_exhibition_premium),
                       context.getDrawable(R.drawable.ic_exhibition_background_gold)
                   )
                   else -> null
               }
           }
       }
    }

    /**
     * A null badge leaves the current background, images and texts untouched, with no reset. A
     * non-null badge overwrites all of them, so earlier state never carries over.
     */
    fun setExhibitionBadge(exhibitionBadge: ExhibitionBadge?) {
        if (exhibitionBadge != null) {
            findViewById<View>(R.id.backgroundView).background = exhibitionBadge.backgroundDrawable

            findViewById<AppCompatImageView>(R.id.leftImageView)
                .setImageDrawable(exhibitionBadge.leftDrawable)
            findViewById<AppCompatTextView>(R.id.leftTextView).apply {
                text = exhibitionBadge.leftText
                // The style is applied after the text is set. A text appearance changes how the
                // text looks, not its content, so the text assigned just before is kept.
                setTextAppearance(context, exhibitionBadge.leftTextStyle)
            }

            findViewById<AppCompatImageView>(R.id.badgeImageView)
                .setImageDrawable(exhibitionBadge.badgeDrawable)

            findViewById<AppCompatImageView>(R.id.rightImageView)
                .setImageDrawable(exhibitionBadge.rightDrawable)
            findViewById<AppCompatTextView>(R.id.rightTextView).apply {
                text = exhibitionBadge.rightText
                setTextAppearance(context, exhibitionBadge.rightTextStyle)
            }
        }
    }
}
