package com.welneria.app.gsv2.ui.common.views.customviews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows [originalText] cut to [collapsedLines] lines with an ellipsis, and all of
 * it once toggled; each toggle tells the listener whether the text is now expanded.
 */
class ExtendedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var collapsedLines = 2

    var isExpanded = false
        private set

    private var listener: ExtendedListener? = null

    var originalText: CharSequence = ""
        set(value) {
            field = value
            text = value
        }

    init {
        collapse()
    }

    fun setExpndedListener(listener: ExtendedListener?) {
        this.listener = listener
    }

    fun toggle() {
        if (isExpanded) collapse() else expand()
        listener?.onExtendedChanged(isExpanded)
    }

    private fun expand() {
        isExpanded = true
        ellipsize = null
        maxLines = Int.MAX_VALUE
    }

    private fun collapse() {
        isExpanded = false
        ellipsize = TextUtils.TruncateAt.END
        maxLines = collapsedLines
    }
}
