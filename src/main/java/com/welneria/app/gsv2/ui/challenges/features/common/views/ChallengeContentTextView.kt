/*
 * Shows challenge text that collapses to its first sentence and expands to the full text when
 * tapped. setText stores the starting state and hands the raw string to setFormattedText.
 * setFormattedText builds the visible string through getFormattedContent, installs a click
 * listener that flips expanded and rebuilds from the same raw string, then calls addImage to swap
 * the placeholder token for the expand or collapse icon. Each constructor loads the two icons
 * once, and every redraw reuses them.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.VerticalImageSpan
import com.welneria.app.util.AppCompatUtils

class ChallengeContentTextView : AppCompatTextView {

    /**
     * Current state, read by getFormattedContent to choose the cut and by addImage to choose the
     * icon.
     */
    private var expanded = false
    /**
     * When false, no placeholder is appended, no click listener is installed and no icon is drawn,
     * so the text stays in whichever form expanded selects.
     */
    var isExpandingEnabled = true

    companion object {
        private const val IMAGE_PLACEHOLDER = "[image]"
        /**
         * A sentence ends at the first of these characters, and that character stays with the
         * head.
         */
        private val SHORT_DESCRIPTION_SEPARATOR = charArrayOf('.', '!', '?')
    }

    private val collapseDrawable: Drawable?
    private val expandDrawable: Drawable?

    constructor(context: Context) : super(context) {
        val dimensionWidth = context.resources.getDimensionPixelOffset(R.dimen.size_16)
        val dimensionHeight = context.resources.getDimensionPixelOffset(R.dimen.size_16)
        // mutate gives this view its own drawable state, and the square bounds from the size_16
        // dimension set the icon's size in the span.
        collapseDrawable = ContextCompat.getDrawable(context, R.drawable.ic_collapse_text)?.apply {
            mutate()
            setBounds(0, 0, dimensionWidth, dimensionHeight)
        }
        expandDrawable = ContextCompat.getDrawable(context, R.drawable.ic_expand_text)?.apply {
            mutate()
            setBounds(0, 0, dimensionWidth, dimensionHeight)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val dimensionWidth = context.resources.getDimensionPixelOffset(R.dimen.size_16)
        val dimensionHeight = context.resources.getDimensionPixelOffset(R.dimen.size_16)
        collapseDrawable = ContextCompat.getDrawable(context, R.drawable.ic_collapse_text)?.apply {
            mutate()
            setBounds(0, 0, dimensionWidth, dimensionHeight)
        }
        expandDrawable = ContextCompat.getDrawable(context, R.drawable.ic_expand_text)?.apply {
            mutate()
            setBounds(0, 0, dimensionWidth, dimensionHeight)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val dimensionWidth = context.resources.getDimensionPixelOffset(R.dimen.size_16)
        val dimensionHeight = context.resources.getDimensionPixelOffset(R.dimen.size_16)
        collapseDrawable = ContextCompat.getDrawable(context, R.drawable.ic_collapse_text)?.apply {
            mutate()
            setBounds(0, 0, dimensionWidth, dimensionHeight)
        }
        expandDrawable = ContextCompat.getDrawable(context, R.drawable.ic_expand_text)?.apply {
            mutate()
            setBounds(0, 0, dimensionWidth, dimensionHeight)
        }
    }

    private fun addImage(placeholder: String) {
        // The collapse icon shows while expanded and the expand icon while collapsed; if the
        // resource did not load, the placeholder stays as plain text.
        val drawable = if (expanded) collapseDrawable else expandDrawable

        drawable ?: return

        // Replace the placeholder text with the expand/collapse icon
        text.indexOf(placeholder).takeIf { it > 0 }?.let { index ->
            val sb = SpannableStringBuilder(text)
            // takeIf skips both a missing match and a match at index 0; the span covers exactly
            // the placeholder, e.g. index 12 to 19 in 'Walk daily. [image]', and the text is reset
            // as spannable so the span is kept.
            sb.setSpan(VerticalImageSpan(drawable), index, index + placeholder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setText(sb, TextView.BufferType.SPANNABLE)
        }
    }

    private fun getFormattedContent(text: String): String {
        var newText: String = AppCompatUtils.htmlToString(text)
        // Collapsed content shows only the first sentence
        val descriptionMaxLength = newText.indexOfAny(SHORT_DESCRIPTION_SEPARATOR)
        // With no separator the text is returned as is, without a placeholder, so no icon appears.
        // Example: 'Walk daily. Keep going.' gives index 10, head 'Walk daily.' and tail ' Keep
        // going.', so collapsed is 'Walk daily. [image]' and expanded is 'Walk daily. Keep going.
        // [image]'.
        if (descriptionMaxLength != -1) {
            val head = newText.substring(0, descriptionMaxLength + 1)
            val tail = newText.substring(descriptionMaxLength + 1)
            // A space is added only when expanded and the tail lacks a leading one, so 'Go!Now'
            // expands to 'Go! Now'.
            val spaceForExpandedContent = if (!expanded || tail.startsWith(" ")) "" else " "
            newText = if (expanded) {
                "$head$spaceForExpandedContent$tail ${if (isExpandingEnabled) IMAGE_PLACEHOLDER else ""}"
            } else {
                "$head ${if (isExpandingEnabled) IMAGE_PLACEHOLDER else ""}"
            }
        }
        return newText
    }

    private fun setFormattedText(text: String) {
        this.text = getFormattedContent(text)
        if (isExpandingEnabled) {
            // The listener captures the raw string, not the displayed one, so each toggle re-cuts
            // the original and never reprocesses the placeholder.
            setOnClickListener {
                this.expanded = !this.expanded
                setFormattedText(text)
            }
            // Runs after the text is set, because addImage searches the current text for the
            // placeholder.
            addImage(IMAGE_PLACEHOLDER)
        }
    }

    fun setText(content: String, expandedByDefault: Boolean = false) {
        // Empty input leaves the previous text, state and listener in place.
        if (TextUtils.isEmpty(content)) return

        this.expanded = expandedByDefault
        setFormattedText(content)
    }
}
