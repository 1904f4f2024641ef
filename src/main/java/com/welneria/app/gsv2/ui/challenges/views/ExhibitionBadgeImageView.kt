/*
 * Shows one of three badge drawables on a challenge of the exhibition type and hides itself in
 * every other case.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.welneria.app.R
import com.welneria.app.models.OpenChallenge
import com.welneria.app.types.BadgeType

class ExhibitionBadgeImageView: AppCompatImageView {

    /**
     * Three constructors cover creation from code and inflation from XML, with or without a
     * default style attribute.
     */
    constructor(context: Context):super(context)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleInt: Int):super(context, attributeSet, defStyleInt)
    constructor(context: Context, attributeSet: AttributeSet?):super(context, attributeSet)

    fun set(challenge: OpenChallenge){
        if(challenge.isExhibitionChallengeType){
           // Made visible before the badge type is checked; a badge type other than the three
           // below falls to the else branch and hides the view again.
           this.visibility = View.VISIBLE
            when(challenge.badgeType){
                BadgeType.Exhibition ->{
                    this.setImageResource(R.drawable.ic_exhibition_badge)
                }

                BadgeType.Magazine ->{
                    this.setImageResource(R.drawable.ic_magazine_exhibition_badge)
                }
                BadgeType.Premium ->{
                    this.setImageResource(R.drawable.ic_premium_exhibition_badge)
                }

                else -> this.visibility = View.GONE
            }

        }else{
            this.visibility = View.GONE
        }
    }
}
