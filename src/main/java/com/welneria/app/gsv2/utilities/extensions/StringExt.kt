/*
 * Turns a string into a Spannable with one bold, non-underlined clickable substring.
 */
package com.welneria.app.gsv2.utilities.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import com.welneria.app.gsv2.utilities.CustomizedClickSpan

fun String.toClickableSpannable(subString: String, onClick: () -> Unit): Spannable {
    return SpannableString.valueOf(this).apply {
        // Only the first occurrence is spanned, e.g. "Tap here" with "here" covers 4 until 8; an
        // absent subString gives indexOf -1, which setSpan rejects.
        setSpan(
            CustomizedClickSpan(onClick) {
                it.isUnderlineText = false
                it.typeface = Typeface.DEFAULT_BOLD
            },
            this@toClickableSpannable.indexOf(subString),
            this@toClickableSpannable.indexOf(subString) + subString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}
