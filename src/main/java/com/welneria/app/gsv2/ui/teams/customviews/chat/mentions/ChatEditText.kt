/*
 * An EditText for chat messages that finds the @-mention being typed and turns chosen teammates
 * into colored, bold spans. Its editable factory makes the text a MentionsEditable. After each
 * edit, ChatTextWatcher first drops any span whose text no longer matches the teammate's name,
 * then finds the mention token around the cursor with ChatMentionsParser. It passes that token to
 * queryTokenReceiver, or hides the suggestions when there is none. insertMention replaces the
 * token with the name, puts a span on it and adds a space. blockCompletion stops the watcher from
 * reacting to edits made by the class itself.
 */
package com.welneria.app.gsv2.ui.teams.customviews.chat.mentions

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Selection
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText

import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.data.features.teams.models.TeammateResponse

import java.util.regex.MatchResult

internal class ChatEditText: AppCompatEditText {

    private val chatMentionsParser = ChatMentionsParser()

    /**
     * When this is null, every edit hides the suggestions instead of sending a query.
     */
    var queryTokenReceiver: MentionQueryTokenListener? = null
    var suggestionsVisibilityManager: SuggestionsVisibilityListener? = null
    /**
     * True while the class edits the text itself, so afterTextChanged skips its work.
     */
    private var blockCompletion = false


    private val currentMentionToken: MatchResult? get() {
        val mentionsText = mentionsText
        val cursorPosition = maxOf(selectionStart, 0)

        chatMentionsParser.getMentions(mentionsText).forEach {
            if (cursorPosition > it.start() && cursorPosition <= it.end())
                return it
        }
        return null
    }

    private val mentionsText: MentionsEditable get() {
        val text = super.getText()?:""
        // If the text is not already a MentionsEditable, a wrapped copy is returned.
        return if (text is MentionsEditable) text else MentionsEditable(text)
    }


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }


    private fun getMentionSpan(teammate: TeammateResponse): MentionSpan {
        val userId = teammate.userId?:""
        // The last 9 digits of the user id's char codes pick one of 32 mention colors
        val builder = StringBuilder()
        for (c in userId.toCharArray()) {
            builder.append(c.code)
        }
        // Shorter joined codes use all their digits, and an empty id uses 0. For example, "12345" gives
        // "4950515253", whose last nine digits 950515253 % 32 = 21. teammates_colors needs 32 hex
        // entries without '#'.
        val digits = builder.toString().takeLast(9)
        val colorPos = (digits.toIntOrNull() ?: 0) % 32
        val color = AppManager.instance.resources.getStringArray(R.array.teammates_colors)[colorPos]
        return MentionSpan(teammate, Color.parseColor("#$color"))
    }


    private fun getQueryTokenIfValid(): MentionToken? {
        val mentionsText = mentionsText

        currentMentionToken?.run {
            if (group().startsWith(" @")) {
                val mentionToken = mentionsText.subSequence(start(), end()).toString()
                val delimiter = mentionToken[1]
                return MentionToken(mentionToken.substring(1), delimiter)
            } else if (this.group().contains('@')) {
                val mentionToken = mentionsText.subSequence(start(), end()).toString()
                val delimiter = mentionToken.first()
                return MentionToken(mentionToken, delimiter)
            }
        }

        return null
    }

    private fun init() {
        // Text set on the view is created through this factory, so it is a MentionsEditable.
        setEditableFactory(MentionsEditableFactory.instance)
        addTextChangedListener(ChatTextWatcher())
    }

    private fun handleTextChanged() {
        val token = getQueryTokenIfValid()

        if (token != null && queryTokenReceiver != null) {
            queryTokenReceiver?.onMentionQueryReceived(token)
        } else {
            suggestionsVisibilityManager?.displaySuggestions(false)
        }
    }

    private fun handleMentionsChanging(text: Editable?) {
        if (text == null) return

        // A span whose covered text was edited, so it no longer equals the teammate's name, is
        // removed. The input method is then restarted so it picks up the changed text.
        val mentionSpans = text.getSpans(0, text.length, MentionSpan::class.java)
        for (span in mentionSpans) {
            val spanText = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString()
            if (spanText != span.stringToShowAsMention) {
                text.removeSpan(span)
                restartInput()
            }
        }
    }

    fun insertMention(mention: TeammateResponse) {
        val editableText = this.editableText
        val mentionToken = currentMentionToken

        // A match that contains a space starts at that space, so the replacement starts one
        // character later to keep the space.
        val containsWhiteSpace = mentionToken != null && mentionToken.group()?.contains(' ') ?: false
        val mentionStart = if (containsWhiteSpace) (mentionToken?.start() ?: 0) + 1 else mentionToken?.start() ?: 0
        val mentionEnd = mentionToken?.end() ?: 0


        // Nothing is inserted when there is no token (start and end are both 0) or when the range
        // is outside the text.
        if (mentionStart >= 0 && mentionStart < mentionEnd && mentionEnd <= editableText.length)
            insertMentionInternal(mention, editableText, mentionStart, mentionEnd)
    }

    private fun insertMentionInternal(mention: TeammateResponse, text: Editable, start: Int, end: Int) {
        val mentionSpan = getMentionSpan(mention)
        val name = mentionSpan.stringToShowAsMention

        blockCompletion = true
        text.replace(start, end, name)
        val spanEndIndex = start + name.length
        // With EXCLUSIVE_EXCLUSIVE, text typed at either edge of the name stays outside the span.
        text.setSpan(mentionSpan, start, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The space goes right after the name, and the cursor is set one past the name.
        text.insert(spanEndIndex, " ")
        Selection.setSelection(text, spanEndIndex + 1)
        blockCompletion = false

        suggestionsVisibilityManager?.displaySuggestions(false)
        restartInput()
    }

    private fun restartInput() {
        val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.restartInput(this)
    }

    fun getTextWithMentions(): Pair<String, List<TeammateResponse>> {
        // Works on a copy, so the spans of the shown text are read but not changed.
        val editable = MentionsEditable(super.getText()?:"")
        val spans = editable.getSpans(0, editable.length, MentionSpan::class.java)
        return editable.toString() to spans.map { it.teammateToMention }
    }

    inner class ChatTextWatcher: TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            // Stops the watcher from re-entering itself when its own handlers edit the text.
            if (blockCompletion) return

            blockCompletion = true
            handleMentionsChanging(editable)
            handleTextChanged()
            blockCompletion = false
        }
    }

    internal class MentionsEditableFactory : Editable.Factory() {
        override fun newEditable(source: CharSequence): Editable {
            val value = MentionsEditable(source)
            // New text starts with the cursor at position 0.
            Selection.setSelection(value, 0)
            return value
        }

        companion object {
            val instance = MentionsEditableFactory()
        }
    }
}
