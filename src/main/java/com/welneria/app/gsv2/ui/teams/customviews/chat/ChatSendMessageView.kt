/*
 * Chat message composer view: it inflates its layout and watches the message field and any
 * attached image. From those two inputs it switches the send icon, the field background and the
 * send button's enabled state together, and it passes photo-share clicks to a Listener. The field
 * sends mention queries and suggestion-visibility requests back to this view. The view filters its
 * teammate list by the typed keyword, fills the adapter of the RecyclerView given through
 * setSuggestionsList, and shows or hides the given Group. Until setSuggestionsList is called,
 * group and suggestionsList stay null and suggestion calls change nothing. getTextWithMentions
 * merges the mentions the field tracked with typed "@username" text matched against the teammate
 * list.
 */
package com.welneria.app.gsv2.ui.teams.customviews.chat

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.VerticalSpaceItemDecoration
import com.welneria.app.gsv2.ui.teams.customviews.chat.mentions.ChatEditText
import com.welneria.app.gsv2.ui.teams.customviews.chat.mentions.ChatMentionsParser
import com.welneria.app.gsv2.ui.teams.customviews.chat.mentions.MentionQueryTokenListener
import com.welneria.app.gsv2.ui.teams.customviews.chat.mentions.MentionToken
import com.welneria.app.gsv2.ui.teams.customviews.chat.mentions.SuggestionsVisibilityListener
import com.welneria.app.gsv2.ui.teams.customviews.chat.mentions.TeammatesToMentionAdapter
import com.welneria.app.gsv2.ui.teams.models.MediaImage
import com.welneria.app.util.GuruUtil
import com.welneria.data.features.teams.models.TeammateResponse
import kotlinx.android.synthetic.main.view_chat_send_message.view.*

class ChatSendMessageView : LinearLayout, SuggestionsVisibilityListener,
    MentionQueryTokenListener {

    constructor(context: Context?) : super(context) {
        inflateView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateView()
    }

    interface Listener {
        fun onSharePhotoClicked()
        fun isMediaImageAttached(): Boolean
    }

    private var listener: Listener? = null
    // Holds the input type saved when spelling suggestions are turned off, so it can be restored
    // when the suggestion list closes; it starts as plain text.
    private var originalInputType = InputType.TYPE_CLASS_TEXT

    // Acts only while the field has a selection, meaning neither end is -1. On disable it saves
    // the current input type before replacing it with the no-suggestions flag; on enable it
    // restores the saved type. The selection is read first and set back afterwards so the cursor
    // stays where it was after the raw input type changes.
    private fun disableSpellingSuggestions(disable: Boolean) {
        val start = etMessage.selectionStart
        val end = etMessage.selectionEnd
        if (start != -1 && end != -1) {
            if (disable) {
                originalInputType = etMessage.inputType
            }
            etMessage.setRawInputType(
                if (disable)
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

            else originalInputType)

            etMessage.setSelection(start, end)
        }
    }

    private fun inflateView() {
        View.inflate(context, R.layout.view_chat_send_message, this)
        etMessage.suggestionsVisibilityManager = this
        etMessage.queryTokenReceiver = this
        // Hides the soft keyboard whenever the field loses focus.
        etMessage.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus)
                GuruUtil.showHideKeyboard(false, etMessage)
        }
        etMessage.addTextChangedListener(ChatTextWatcher())
        sharePhotoImageView.setOnClickListener {
            listener?.onSharePhotoClicked()
        }

    }

    // One rule drives the icon, the background and the enabled state: enabled when an image is
    // attached or the text is non-blank. For example, "   " with no image gives the disabled look.
    private fun setMessageBarAndSendButton(isShareImageAttached: Boolean, textFieldNotEmpty: Boolean) {
        if (isShareImageAttached || textFieldNotEmpty) {
            setMessageBarLayout(true)
            enableSendButton(true)
        } else {
            setMessageBarLayout(false)
            enableSendButton(false)
        }
    }

    // Shared by mention suggestions and mention parsing; setTeammates replaces its contents rather
    // than keeping the same list passed in.
    private var teammates = mutableListOf<TeammateResponse>()

    fun setMessageBarLayout(enable: Boolean){
        findViewById<ImageView>(R.id.ivSend).setImageResource(if (enable) R.drawable.ic_team_chat_send_enable else R.drawable.ic_team_chat_send_disabled)
        etMessage.setBackgroundResource(if (enable) R.drawable.edit_text_background else R.drawable.edit_text_background_disabled)
    }

    fun onMediaImageAttached(mediaImage : MediaImage?){
        val isMediaImageAttached = mediaImage != null
        // Whitespace-only text counts as empty, as in the text watcher below.
        val textFieldNotEmpty = etMessage.text.toString().isNotBlank()
        setMessageBarAndSendButton(isMediaImageAttached, textFieldNotEmpty)
    }

    inner class ChatTextWatcher: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // With no listener set, no image is treated as attached.
            val isMediaImageAttached = listener?.isMediaImageAttached() ?: false
            val textNotEmpty = s.toString()
            val textFieldNotEmpty =
                textNotEmpty.isNotEmpty()
                        && !textNotEmpty.isBlank()
            setMessageBarAndSendButton(isMediaImageAttached, textFieldNotEmpty)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    fun setListener(listener: Listener){
        this.listener = listener
    }

    private var group: Group? = null
    private var suggestionsList: RecyclerView? = null

    override fun displaySuggestions(display: Boolean) {
        // Acts only when the requested state differs from isDisplayingSuggestions(), which reads
        // the RecyclerView's visibility rather than the group's.
        if (display != isDisplayingSuggestions() && etMessage != null) {
            if (display) {
                disableSpellingSuggestions(true)
                group?.visibility = View.VISIBLE
            } else {
                disableSpellingSuggestions(false)
                group?.visibility = View.GONE
            }
        }
    }

    fun enableSendButton(enable: Boolean){
        (context as? MainActivity)?.runOnUiThread {
            findViewById<ImageView>(R.id.ivSend).isEnabled = enable
        }
    }

    fun updateSuggestionsList(teammates: List<TeammateResponse>){
        setTeammates(teammates)
        // Only notifies the adapter; its rows come from setData in onMentionQueryReceived, not
        // from the teammates list.
        suggestionsList?.adapter?.notifyDataSetChanged()
    }

    fun setTeammates(teammates: List<TeammateResponse>){
        this.teammates.clear()
        this.teammates.addAll(teammates)
    }

    // Adds teammates mentioned by typed "@username" text and replaces those mentions with display names
    fun getTextWithMentions(): Pair<String, List<TeammateResponse>> {
        val result =
            findViewById<ChatEditText>(R.id.etMessage).getTextWithMentions()
        var messageText = result.first
        val mentionedTeammates = result.second.toMutableList()
        // Keeps parser usernames that are not already among the field's mentions. If the parser
        // yields ann and bob and ann is already tracked, only bob is looked up in teammates, and a
        // name with no matching teammate is dropped.
        val mentionsNotOnList = mentionsParser.getUsernamesToMention(messageText).filter{
            mentionedTeammates.none{ teammate -> teammate.userName == it }
        }
        val parsedMentions = mutableListOf<TeammateResponse>()
        mentionsNotOnList.forEach{username ->
            teammates.find{it.userName == username}?.also{teammateFromParser ->
                parsedMentions.add(teammateFromParser)
            }
        }
        // Longest usernames are replaced first so "@annie" is not partly rewritten by "@ann".
        // Every teammate's "@userName" is swapped, whether or not that teammate was collected as
        // mentioned, and a null name becomes empty text.
        teammates.sortedByDescending { it.userName?.length ?: 0 }.forEach{
            messageText = messageText.replace("@${it.userName}", it.name ?: "")
        }
        return Pair<String, List<TeammateResponse>>(messageText, mentionedTeammates + parsedMentions)
    }

    fun setText(text: String) {
        findViewById<ChatEditText>(R.id.etMessage).setText(text)
    }

    private var mentionsParser = ChatMentionsParser()

    override fun onMentionQueryReceived(queryToken: MentionToken) {
        // Matches case-insensitively on a substring of the username; for example, keyword "An"
        // matches "joanna". A null username compares as empty text.
        val suggestions = teammates.filter{ teammate ->
            (teammate.userName ?: "").lowercase().contains(queryToken.keywords.lowercase())
        }
        (suggestionsList?.adapter as? TeammatesToMentionAdapter)?.also{adapter ->
            adapter.setData(suggestions)
        }
        displaySuggestions(suggestions.isNotEmpty())
        // Brings the first suggestion into view after every query.
        suggestionsList?.scrollToPosition(0)

    }

    fun setSuggestionsList(recyclerView: RecyclerView, group: Group) {
        this.group = group
        suggestionsList = recyclerView
        // Picking a teammate inserts the mention into the field and clears the adapter's rows.
        val teammatesToMentionAdapter : TeammatesToMentionAdapter = TeammatesToMentionAdapter(ArrayList()){mentionableTeammate ->
            if(etMessage != null){
                etMessage.insertMention(mentionableTeammate)
                (suggestionsList?.adapter as? TeammatesToMentionAdapter)?.clear()
            }
        }
        suggestionsList?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Adds 10 dp of vertical spacing converted to pixels, with the first and last flags
            // both set.
            addItemDecoration(
                VerticalSpaceItemDecoration(
                    GuruUtil.dpToPixel(
                        context,
                        10
                    ), first = true, last = true
                )
            )
            adapter = teammatesToMentionAdapter
        }
    }

    override fun isDisplayingSuggestions(): Boolean {
        return suggestionsList?.visibility == View.VISIBLE
    }
}
