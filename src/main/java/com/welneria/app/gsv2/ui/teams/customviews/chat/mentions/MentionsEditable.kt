/*
 * Editable text that holds mention spans: it refuses character styling that would land on a
 * mention, pins selection spans to zero when the text is empty, drops spans whose range does not
 * fit, and lists the mentions it holds.
 */
package com.welneria.app.gsv2.ui.teams.customviews.chat.mentions

import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle

class MentionsEditable(text: CharSequence) : SpannableStringBuilder(text) {

    override fun get(index: Int) = super.get(index)

    override fun setSpan(what: Any, start: Int, end: Int, flags: Int) {
        var begin = start
        var finish = end

        // Character styles must not be applied over existing mentions
        if (what is CharacterStyle) {
            val spans = getSpans(start, end, MentionSpan::class.java)
            if (!spans.isNullOrEmpty()) return
        }

        // Selection spans on empty text are pinned to the start
        if (what === Selection.SELECTION_START || what === Selection.SELECTION_END) {
            if (length == 0) {
                begin = 0
                finish = 0
            }
        }

        // SpannableStringBuilder throws on bad bounds, so such spans are dropped silently instead.
        if (begin < 0 || begin > finish || finish > length) {
            return
        }

        super.setSpan(what, begin, finish, flags)
    }

    override val length: Int
        get() = super.length

    /**
     * Every MentionSpan over the whole text, or an empty list when there are none.
     */
    internal val mentionSpans: List<MentionSpan>
        get() {
            val spans = getSpans(0, length, MentionSpan::class.java)
            return if (spans != null) spans.toList() else arrayListOf()
        }
}
