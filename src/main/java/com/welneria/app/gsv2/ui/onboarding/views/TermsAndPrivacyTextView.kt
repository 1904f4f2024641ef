/*
 * Renders a terms-and-privacy sentence from string resources with two tappable, colored,
 * non-underlined ranges that forward taps to a listener. Each enum entry names the string and the
 * character ranges of its terms and privacy phrases. setTermsAndPolicy builds the spanned text
 * from one entry, and every constructor applies the LOGIN entry first. The listener is read at tap
 * time, so it may be set before or after the text.
 */
package com.welneria.app.gsv2.ui.onboarding.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.welneria.app.R

class TermsAndPrivacyTextView : AppCompatTextView {

    interface Listener {
        fun onTermsClicked()
        fun onPrivacyClicked()
    }

    /**
     * Ranges are start-inclusive, end-exclusive offsets into the resolved string, so LOGIN's terms
     * Pair(33, 45) covers the 12 characters 33 to 44. They must fit the string in every locale,
     * because an end past the string's length makes setSpan throw.
     */
    enum class TermsAndPolicy(val textId: Int, val termsClickable: Pair<Int, Int>, val policyClickable: Pair<Int, Int>) {

        LOGIN(textId = R.string.terms_and_policy,
            termsClickable = Pair(33, 45),
            policyClickable = Pair(48, 62)),
        UPLOAD_PHOTO(textId = R.string.upload_photo_terms_and_policy,
            termsClickable = Pair(40, 52),
            policyClickable = Pair(55, 69))
    }

    private var listener: Listener? = null

    constructor(context: Context): super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        setTermsAndPolicy(TermsAndPolicy.LOGIN)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setTermsAndPolicy(termsAndPolicy: TermsAndPolicy) {
        val regularText = context.getString(termsAndPolicy.textId)
        val spannableString = SpannableString(regularText)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onTermsClicked()
            }

            // The superclass applies the link color and an underline, and only the underline is
            // switched off here.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, termsAndPolicy.termsClickable.first, termsAndPolicy.termsClickable.second,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_80)),
            termsAndPolicy.termsClickable.first, termsAndPolicy.termsClickable.second, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onPrivacyClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, termsAndPolicy.policyClickable.first, termsAndPolicy.policyClickable.second,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_80)),
            termsAndPolicy.policyClickable.first, termsAndPolicy.policyClickable.second, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        text = spannableString
        // Without a link movement method the TextView does not route touches to ClickableSpan, so
        // neither listener call would fire.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
