/*
 * Shows challenge text that switches between a first-sentence summary and the full text, with an
 * expand or collapse icon drawn at its end. setText records the requested state and passes the raw
 * content to setFormattedText. setFormattedText builds the string through getFormattedContent,
 * then has addImage cover the trailing placeholder with an icon span. A click flips the expanded
 * flag and reformats from the original raw content, never from the text currently on screen.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.VerticalImageSpan
import com.welneria.app.util.AppCompatUtils

class ChallengeContentTextView : AppCompatTextView {

    companion object {
        /**
         * getFormattedContent appends this marker and addImage later covers it with the icon;
         * addImage takes the first occurrence in the current text.
         */
        private const val IMAGE_PLACEHOLDER = "[image]"
        /**
         * The first of any of these characters ends the short description; everything after it is
         * the long text.
         */
        private val SHORT_DESCRIPTION_SEPARATOR =
            charArrayOf('.', '!', '?')
    }

    /**
     * When false, no placeholder, icon or click listener is added, so whichever form setText chose
     * stays fixed.
     */
    var isExpandingEnabled = true
    private var expanded = false
    /**
     * Both icons are mutated so that setting their bounds to the size_16 square does not change
     * other drawables loaded from the same resource. If a resource fails to load the field is
     * null, and addImage then adds nothing for that state.
     */
    private val collapseDrawable: Drawable?
    private val expandDrawable: Drawable?

    constructor(
        context: Context
    ) : super(context) {
        val size = context.resources.getDimensionPixelOffset(R.dimen.size_16)
        context.resources.getDimensionPixelOffset(R.dimen.size_16)
        collapseDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_collapse_text)?.mutate()?.apply {
                setBounds(0, 0, size, size)
            }
        expandDrawable = ContextCompat.getDrawable(context, R.drawable.ic_expand_text)?.mutate()?.apply {
            setBounds(0, 0, size, size)
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        val size = context.resources.getDimensionPixelOffset(R.dimen.size_16)
        context.resources.getDimensionPixelOffset(R.dimen.size_16)
        collapseDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_collapse_text)?.mutate()?.apply {
                setBounds(0, 0, size, size)
            }
        expandDrawable = ContextCompat.getDrawable(context, R.drawable.ic_expand_text)?.mutate()?.apply {
            setBounds(0, 0, size, size)
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(
        context,
        attrs,
        defStyle
    ) {
        val size = context.resources.getDimensionPixelOffset(R.dimen.size_16)
        context.resources.getDimensionPixelOffset(R.dimen.size_16)
        collapseDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_collapse_text)?.mutate()?.apply {
                setBounds(0, 0, size, size)
            }
        expandDrawable = ContextCompat.getDrawable(context, R.drawable.ic_expand_text)?.mutate()?.apply {
            setBounds(0, 0, size, size)
        }
    }

    // Replaces the placeholder text with the collapse or expand icon
    private fun addImage(searchText: String) {
        (if (expanded) collapseDrawable else expandDrawable)?.let { drawable ->
            val currentText: CharSequence = text
            // A result of -1 (not found) or 0 is skipped, so text without a separator, or with the
            // placeholder at the very start, gets no icon.
            currentText.indexOf(searchText).takeIf { it > 0 }?.let { start ->
                val stopText = SpannableStringBuilder(currentText).apply {
                    // The span covers exactly the placeholder characters, so the icon is drawn
                    // over them while the underlying string stays the same.
                    setSpan(VerticalImageSpan(drawable), start, start + searchText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // The SPANNABLE buffer type keeps the span when the text is set.
                setText(stopText, TextView.BufferType.SPANNABLE)
            }
        }
    }

    // Collapsed: only the first sentence is shown; expanded: the whole text
    private fun getFormattedContent(text: String): String {
        var formatted = AppCompatUtils.htmlToString(text)
        // For "Shoot sunsets! Use a tripod." the index is 13 ('!'). Collapsed, this gives "Shoot
        // sunsets! [image]"; expanded, it gives "Shoot sunsets! Use a tripod. [image]". With no
        // separator the text is returned without a placeholder.
        val dotIndex = formatted.indexOfAny(SHORT_DESCRIPTION_SEPARATOR)
        if (dotIndex != -1) {
            val shortText = formatted.substring(0, dotIndex + 1)
            val longText = formatted.substring(dotIndex + 1)
            // Only the expanded form adds a space, and only when the rest does not begin with one,
            // so "Hi.There" becomes "Hi. There".
            val spacerIfNeeded = if (expanded && !longText.startsWith(" ")) " " else ""
            formatted = if (expanded) {
                "$shortText$spacerIfNeeded$longText ${if (isExpandingEnabled) IMAGE_PLACEHOLDER else ""}"
            } else {
                "$shortText ${if (isExpandingEnabled) IMAGE_PLACEHOLDER else ""}"
            }
        }
        return formatted
    }

    /**
     * Empty content is ignored and the previous text, state and listener stay in place; expanded
     * chooses which form is shown first.
     */
    fun setText(content: String, expanded: Boolean = false) {
        if (!TextUtils.isEmpty(content)) {
            this.expanded = expanded
            setFormattedText(content)
        }
    }

    private fun setFormattedText(content: String) {
        text = getFormattedContent(content)
        if (isExpandingEnabled) {
            // The listener captures this content, so every toggle starts again from it; each call
            // replaces the listener, so only the latest content stays bound.
            setOnClickListener {
                expanded = !expanded
                setFormattedText(content)
            }
            // This must run after text is assigned, because addImage searches the current text for
            // the placeholder.
            addImage(IMAGE_PLACEHOLDER)
        }
    }
}
