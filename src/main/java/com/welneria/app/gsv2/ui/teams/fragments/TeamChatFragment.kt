package com.welneria.app.gsv2.ui.teams.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.TeamsPostJoinedPages
import com.welneria.app.gsv2.ui.teams.customviews.chat.AttachedPhotoView
import com.welneria.app.gsv2.ui.teams.customviews.chat.ChatSendMessageView
import com.welneria.app.gsv2.ui.teams.customviews.chat.ReplyingToMessageView
import com.welneria.app.gsv2.ui.teams.customviews.chat.SwipeToReplyCallback
import com.welneria.app.gsv2.ui.teams.dialogs.popups.DisabledNotificationsDialog
import com.welneria.app.gsv2.ui.teams.dialogs.popups.FirstMsgSentDialog
import com.welneria.app.gsv2.ui.teams.dialogs.popups.sharephoto.SharePhotoDialog
import com.welneria.app.gsv2.ui.teams.interfaces.TeamChatContract
import com.welneria.app.gsv2.ui.teams.models.External
import com.welneria.app.gsv2.ui.teams.models.Media
import com.welneria.app.gsv2.ui.teams.models.MediaImage
import com.welneria.app.gsv2.ui.teams.models.Member
import com.welneria.app.gsv2.ui.teams.models.Mentions
import com.welneria.app.gsv2.ui.teams.models.Reply
import com.welneria.app.gsv2.ui.teams.models.ReplyMessage
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
import com.welneria.app.gsv2.ui.teams.models.TeamMessage
import com.welneria.app.gsv2.ui.teams.presenters.ChatPresenter
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.TeamChatAdapter
import com.welneria.app.gsv2.ui.teams.helpers.AppForegroundObserver
import app.firebase.FirebaseProvider
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.TeamMessageItemAnimator
import com.welneria.app.util.GuruUtil
import com.welneria.data.features.teams.models.TeammateResponse
import com.welneria.domain.features.photo.models.Photo
import com.welneria.domain.features.teams.models.local.RunTimeEditionView
import com.welneria.domain.features.teams.models.remote.FetchMessages
import com.welneria.domain.features.teams.models.remote.MessageType
import com.welneria.domain.features.teams.models.remote.PaginationMethod
import com.welneria.domain.features.teams.models.remote.TeamFeaturePages
import com.welneria.domain.features.teams.models.remote.TeammateType
import app.injection.PermissionActivity
import app.onboarding.nav.ScreenType
import app.ui.fullimage.IdGenerator
import app.ui.fullimage.PreferencesStore
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import java.util.concurrent.TimeUnit

class TeamChatFragment : JoinedTeamBaseFragment(), TeamChatContract.View,
    TeamChatAdapter.OnTeamChatAdapterListener,
    FirstMsgSentDialog.FirstMsgSentDialogListener, DisabledNotificationsDialog.DisabledNotificationsDialogListener {
    private lateinit var pbChat: ProgressBar
    private lateinit var chatSendMessageView: ChatSendMessageView
    private lateinit var tvChatEmptyState: TextView
    private lateinit var rvTeamChat: RecyclerView
    private lateinit var ivSend: ImageView
    private lateinit var rvTeammates: RecyclerView
    private lateinit var group: Group
    private lateinit var attachedPhotoView: AttachedPhotoView
    private lateinit var tvFloatingDate: TextView
    private var teamChatMessagesArrayList: java.util.ArrayList<TeamChatMessage> = arrayListOf()
    private var teamChatAdapter: TeamChatAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var mPresenter: TeamChatContract.Presenter? = null
    private var chatFragVisible: Boolean = false
    private var lastMsgSeenDateTime: Long = 0
    /**
     * -1 means no unread chip is shown.
     */
    private var unreadMsgPos = -1
    private var lastScrollMillisTime: Long = 0
    /**
     * Set from outside and used once, on the next foreground event.
     */
    var startDateTimeFromDeepLink: Long = 0L
    /** Distance of the last visible message from the end of the list */
    private var lastItemPosSeen = -1
    private var applicationObserverDisposable: Disposable? = null
    private lateinit var ivChatScroll: ImageView
    private lateinit var ivChatEmptyState: ImageView
    private var lastMD5Id: String = ""
    private var firstTime: Boolean = true

    companion object {
        const val SCREEN_KEY = "TeamChatFragment"
        const val FIRST_TIME_MSG_SENT = "theFirstTimeIvSentAMsgEver"
        const val LAST_MSG_SEEN = "theNewestMsgIvBeenSeenTimeDate"
        const val CODE_LINE_PARAM = "CodeLine"
        const val OLDER_MSGS_LIMIT = 50
        const val NEWER_MSGS_LIMIT = 50
        /**
         * Kept in the companion, so the value is shared by every instance.
         */
        var clickedViewMatchRes = false

        @JvmStatic
        fun newInstance(team: Team, startDateTime: Long = 0): TeamChatFragment {
            val fragment = TeamChatFragment()
            val arguments = Bundle()
            arguments.putParcelable("myTeam", team)
            arguments.putLong("TeamPagerFragment.Chat_start_date_time", startDateTime)
            fragment.arguments = arguments
            return fragment
        }
    }


    /**
     * Read at construction, before any view exists, so the first fetch in onCreateView can start
     * from the saved time.
     */
    init {
        val prefs = PreferencesStore.prefs
        lastMsgSeenDateTime = prefs.getLong(LAST_MSG_SEEN, 0)
    }

    private fun initViews(rootView: View) {
        pbChat = rootView.findViewById(R.id.pbChat)
        ivChatEmptyState = rootView.findViewById(R.id.ivChatEmptyState)
        tvChatEmptyState = rootView.findViewById(R.id.tvChatEmptyState)
        tvFloatingDate = rootView.findViewById(R.id.tvFloatingDate)
        rvTeamChat = rootView.findViewById(R.id.rvTeamChat)
        ivChatScroll = rootView.findViewById<ImageView>(R.id.ivChatScroll).apply {
            val listener = View.OnClickListener {
                when {
                    // A middle slice, or a list with newer pages still on the server, does not
                    // reach the latest message. In those cases the button reloads the newest page
                    // instead of scrolling.
                    mPresenter!!.paginationMethod == PaginationMethod.FROM_MIDDLE ->
                        reloadMessages(
                            PaginationMethod.DEFAULT,
                            FetchMessages.NEWEST_MESSAGES,
                            0,
                            0,
                            OLDER_MSGS_LIMIT
                        )
                    mPresenter!!.isLoadingNewerMsgsEnabled -> reloadMessages(
                        PaginationMethod.DEFAULT,
                        FetchMessages.NEWEST_MESSAGES,
                        0,
                        0,
                        OLDER_MSGS_LIMIT
                    )
                    else -> {
                        rvTeamChat.scrollToPosition(teamChatMessagesArrayList.size - 1)
                    }
                }
            }
            setOnClickListener(listener)
        }
        chatSendMessageView = rootView.findViewById(R.id.chatSendMessageView)
        ivSend = rootView.findViewById<ImageView>(R.id.ivSend).apply {
            isEnabled = false
        }
        rvTeammates = rootView.findViewById(R.id.teammatesRecyclerView)
        group = rootView.findViewById(R.id.teammatesGroup)
        attachedPhotoView = rootView.findViewById(R.id.attachedPhoto)
        layoutManager = LinearLayoutManager(context)
        rvTeamChat.layoutManager = layoutManager
        // Swiping a message right replies to it.
        ItemTouchHelper(SwipeToReplyCallback(rootView.context) { position ->
            teamChatMessagesArrayList.getOrNull(position)?.let { mPresenter?.onMessageReply(it) }
        }).attachToRecyclerView(rvTeamChat)
        rvTeamChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                handleFloatingDateVisibility()
                setIvScrollVisibility()
                setLastMsgSeenDateTime()
                // Counts how far the last visible message is from the end of the list. For
                // example, with 100 messages and index 99 visible the value is 1, so the check
                // further down for a value below 2 means the newest message is on screen.
                lastItemPosSeen =
                    (teamChatMessagesArrayList.size - layoutManager!!.findLastVisibleItemPosition())
                // Asks for an older page only when the second item is the first one visible and
                // the whole list does not fit on screen. The empty check keeps first() below from
                // throwing.
                if (mPresenter!!.isLoadingOlderMsgsEnabled &&
                    layoutManager!!.findFirstVisibleItemPosition() == 1 &&
                    layoutManager!!.findLastVisibleItemPosition() != teamChatMessagesArrayList.size - 1
                    && teamChatMessagesArrayList.isNotEmpty()
                ) {
                    // Cleared before the request so the following scroll callbacks do not send a
                    // duplicate request for older messages.
                    mPresenter!!.isLoadingOlderMsgsEnabled = false
                    mPresenter?.getPrevMessages(
                        FetchMessages.OLDER_MESSAGES,
                        team!!.chatId, teamChatMessagesArrayList.first().dateTime,
                        0,
                        OLDER_MSGS_LIMIT
                    )
                    if (team?.chatId.isNullOrEmpty()) reportToFirebase(team, "208")
                }
                // Fires only when the last visible position is exactly six from the end. With 50
                // messages that is index 44. The list must also not be scrolled to the top, and it
                // must be non-empty.
                if (mPresenter!!.isLoadingNewerMsgsEnabled &&
                    layoutManager!!.findLastVisibleItemPosition() == teamChatMessagesArrayList.size - 6 &&
                    layoutManager!!.findFirstVisibleItemPosition() != 1 &&
                    teamChatMessagesArrayList.isNotEmpty()
                ) {
                    // The flag is cleared before the request because onScrolled runs many times
                    // during one gesture. Without this, every callback would ask for the same
                    // newer page again.
                    mPresenter!!.isLoadingNewerMsgsEnabled = false
                    mPresenter?.getPrevMessages(
                        FetchMessages.NEWER_MESSAGES_BY_SCROLL,
                        team!!.chatId, teamChatMessagesArrayList.last().dateTime,
                        NEWER_MSGS_LIMIT,
                        0
                    )
                    if (team?.chatId.isNullOrEmpty()) reportToFirebase(team, "220")
                }
            }
        })
        ivSend.apply {
            val listener = View.OnClickListener {
                // When the socket is not connected the click does nothing, and the text and
                // attachment stay in place.
                if (mPresenter!!.socketConnected()) {
                    // The reply and the attached media are read before their views are cleared.
                    // Reversing the order would send the message without them.
                    chatSendMessageView.enableSendButton(false)
                    val replyingMessage = getReplyingMessage()
                    view!!.findViewById<ReplyingToMessageView>(R.id.replyingToMessageView).removeReplyingMessage()
                    val (text, teammates) = chatSendMessageView.getTextWithMentions()
                    val media = getMedia()
                    attachedPhotoView.removeAttachedPhoto()
                    // The id is kept so onNewMessageUi can recognise this message when it comes
                    // back and clear the input bar.
                    lastMD5Id = IdGenerator.randomHash()
                    mPresenter?.apply {
                        emitMessage(
                            TeamChatMessage(
                                lastMD5Id,
                                this@TeamChatFragment.team!!.chatId,
                                TeamMessage(text, emptyList(), getMentions(teammates)),
                                this@TeamChatFragment.team!!.mItem?.userId!!,
                                this@TeamChatFragment.team!!.mItem?.name,
                                AppManager.instance.userSession.username,
                                MessageType.DEFAULT.value,
                                null,
                                this@TeamChatFragment.team!!.mItem?.avatarUrl!!,
                                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
                                "",
                                null,
                                replyingMessage,
                                media
                            )
                        )
                    }
                }
            }
            setOnClickListener(listener)
        }
        val team = this@TeamChatFragment.team
        chatSendMessageView.setTeammates(getMentionableTeammates(team?.teammates) ?: emptyList())
        chatSendMessageView.setSuggestionsList(rvTeammates, group)
        chatSendMessageView.setListener(object : ChatSendMessageView.Listener {
            override fun isMediaImageAttached(): Boolean {
                return attachedPhotoView.attachedPhoto != null
            }

            override fun onSharePhotoClicked() {
                mPresenter?.onSharePhotoClicked()
            }
        })
        attachedPhotoView.setListener(object : AttachedPhotoView.Listener {
            override fun onCloseClicked() {
                chatSendMessageView.onMediaImageAttached(null)
            }
        })
    }

    private fun getMedia(): Media? {
        val media = attachedPhotoView.attachedPhoto
        return if (media != null) {
            Media(listOf(media))
        } else {
            null
        }
    }

    /**
     * Leaves out the current user and sorts case-insensitively by user name. A null name sorts as
     * an empty string, so those come first.
     */
    private fun getMentionableTeammates(teammates: List<TeammateResponse>?): List<TeammateResponse>? {
        return teammates?.let { it ->
            val teammatesList = it.filter { t -> t.userId != team?.mItem?.userId }
            teammatesList.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { t -> t.userName.orEmpty() })
        }
    }

    private fun getMentions(teammatesToMention: List<TeammateResponse>): Mentions {
        // A null userId becomes an empty string, so every member in the mentions has an id.
        val memberList = teammatesToMention.map { teammate ->
            Member(teammate.userId.orEmpty(), teammate.userName, teammate.name)
        }
        return Mentions(memberList)
    }

    private fun getReplyingMessage(): External? {
        val replyingMessage =
            view!!.findViewById<ReplyingToMessageView>(R.id.replyingToMessageView).getReplyingMessage()?.message
        return replyingMessage?.let {
            External(
                Reply(
                    it.id, it.dateTime, listOf(
                        Member(
                            it.userId, it.memberUserName, it.userName
                        )
                    ), ReplyMessage(it.message.text), it.media, ""
                )
            )
        }
    }

    private fun onNewMessageUi(teamChatMessage: TeamChatMessage, userId: String) {
        if (teamChatMessage.getMessageType() == MessageType.DEFAULT && teamChatMessage.userId == userId) {
            // The preference is turned off before the dialog is shown, so the dialog appears once.
            // A message received while the fragment is not resumed does not use up that one
            // showing.
            if (PreferencesStore[FIRST_TIME_MSG_SENT, true] && isResumed) {
                PreferencesStore.putAsync(FIRST_TIME_MSG_SENT, false)
                FirstMsgSentDialog(team!!.chatId, this@TeamChatFragment)
            }
        }
        // Only the echo of the message this fragment just sent clears the input. Messages from
        // other devices leave the draft untouched.
        if (teamChatMessage.id == lastMD5Id) {
            chatSendMessageView.setText("")
            chatSendMessageView.setMessageBarLayout(false)
        }
        (activity as? MainActivity)?.isTeamsPageSelected(TeamsPostJoinedPages.CHAT)
            ?.let { setChatFragVisibilityState(it) }
        when {
            // A teammate's message is dropped when the unread count has reached a full page of 50,
            // or when a middle slice is shown. In both cases the list does not reach the newest
            // message, and appending would leave a gap.
            teamChatMessage.userId != userId -> {
                if (mPresenter!!.unreadMsgSize == NEWER_MSGS_LIMIT ||
                    mPresenter!!.paginationMethod == PaginationMethod.FROM_MIDDLE
                ) return
            }
            // The user's own message, sent while a middle slice is shown, is not appended. The
            // list is reloaded from the newest messages instead, which also includes it.
            mPresenter!!.paginationMethod == PaginationMethod.FROM_MIDDLE -> {
                reloadMessages(
                    PaginationMethod.DEFAULT,
                    FetchMessages.NEWEST_MESSAGES,
                    0,
                    0,
                    OLDER_MSGS_LIMIT
                )
                return
            }
        }
        //If the unread msg chip has not been added
        if (teamChatMessage.userId != userId && !this.chatFragVisible && unreadMsgPos == -1) {
            unreadMsgPos = teamChatMessagesArrayList.size
            val setOfRunTimeEdits = teamChatMessage.runTimeEditionView
            if (setOfRunTimeEdits == null) {
                val set = HashSet<RunTimeEditionView>()
                set.add(RunTimeEditionView.UNREAD_MESSAGES)
                teamChatMessage.runTimeEditionView = set
            } else setOfRunTimeEdits.add(RunTimeEditionView.UNREAD_MESSAGES)
        }
        teamChatMessagesArrayList.add(teamChatMessage)
        if (teamChatAdapter == null) initChatAdapter()
        else teamChatAdapter?.notifyItemInserted(teamChatMessagesArrayList.size - 1)
        //If I just sent a new msg, reload the newest messages or scroll to it
        if (teamChatMessage.userId == userId) {
            // Once 50 unread have piled up, the list is rebuilt from the newest page rather than
            // scrolled. The seen-id set and unread count are cleared first.
            if (mPresenter!!.unreadMsgSize == NEWER_MSGS_LIMIT) {
                mPresenter!!.clearMsgsIdHashSet()
                mPresenter!!.resetUnreadMsgSize()
                mPresenter!!.getPrevMessages(
                    FetchMessages.NEWEST_MESSAGES,
                    team!!.chatId, 0, 0, OLDER_MSGS_LIMIT
                )
                if (team?.chatId.isNullOrEmpty()) reportToFirebase(team, "543")
            } else {
                rvTeamChat.scrollToPosition(teamChatMessagesArrayList.size - 1)
                removeUnreadItemIfInList()
            }
        }
        //If a teammate's msg arrived while the list was seen near its end
        else if (lastItemPosSeen != -1 && lastItemPosSeen < 2) {
            //If the current fragment is not displayed, scroll to the unread banner and update ivScroll
            if (!this.chatFragVisible) {
                layoutManager!!.scrollToPositionWithOffset(unreadMsgPos, -10)
                setIvScrollVisibility()
            }
            //If the current fragment is displayed, scroll to the latest message
            else rvTeamChat.scrollToPosition(teamChatMessagesArrayList.size - 1)
            if (this.chatFragVisible) removeUnreadItemIfInList()
        }
    }

    //Removes the unread messages chip, if present, and resets the unread count
    private fun removeUnreadItemIfInList() {
        // The bounds check covers a list that was replaced or shortened by a reload after the chip
        // position was recorded. The unread count is reset even when the chip item is no longer
        // there.
        if (unreadMsgPos >= 0) {
            if (unreadMsgPos < teamChatMessagesArrayList.size) {
                teamChatMessagesArrayList[unreadMsgPos].runTimeEditionView!!.remove(RunTimeEditionView.UNREAD_MESSAGES)
                teamChatAdapter?.notifyItemChanged(unreadMsgPos)
            }
            mPresenter!!.resetUnreadMsgSize()
            unreadMsgPos = -1
        }
    }

    override fun showMessageReplyView(message: TeamChatMessage, userMessage: Boolean) {
        view!!.findViewById<ReplyingToMessageView>(R.id.replyingToMessageView).apply {
            setReplyingMessage(ReplyingToMessageView.MessageToReply(message, userMessage))
            visibility = View.VISIBLE
        }
    }

    private fun reloadMessages(
        paginationMethod: PaginationMethod,
        fetchMessages: FetchMessages,
        startDateTime: Long,
        newerLimit: Int,
        olderLimit: Int, messageStartDateToScroll: Long? = null
    ) {
        // Resets the pagination mode, re-enables older paging, and clears the id set and unread
        // count before the fetch. This way the new slice starts without state from the previous
        // one.
        mPresenter?.apply {
            this.paginationMethod = paginationMethod
            isLoadingOlderMsgsEnabled = true
            clearMsgsIdHashSet()
            resetUnreadMsgSize()
            getPrevMessages(
                fetchMessages, this@TeamChatFragment.team!!.chatId, startDateTime, newerLimit, olderLimit,
                messageStartDateToScroll
            )
            if (this@TeamChatFragment.team?.chatId.isNullOrEmpty()) reportToFirebase(this@TeamChatFragment.team, "737")
        }
    }

    private fun initChatAdapter() {
        teamChatAdapter = TeamChatAdapter(this, teamChatMessagesArrayList).apply {
            rvTeamChat.adapter = this
        }
    }

    private fun setIvScrollVisibility() {
        val isFromMiddle = mPresenter!!.paginationMethod == PaginationMethod.FROM_MIDDLE
        ivChatScroll.visibility =
            if (teamChatMessagesArrayList.size - layoutManager!!.findLastVisibleItemPosition() <= 5 && !isFromMiddle) {
                View.INVISIBLE
            } else View.VISIBLE
    }

    override fun clickedDisableNotifications() {
        DisabledNotificationsDialog(this@TeamChatFragment)
    }

    override fun clickedViewMatchResult(matchId: Int) {
        GuruUtil.showHideKeyboard(false, view)
        clickedViewMatchRes = true
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(
                R.id.tabcontent,
                TeamMatchFragment.newInstance(team!!.teamId, matchId),
                null
            )?.addToBackStack(null)?.commit()
    }

    override fun clickedGoToTeamsSettings() {
        ((activity as? MainActivity)?.getTeamPagerFragment() as? TeamPagerFragment)?.apply {
            scrollVpToPos(TeamsPostJoinedPages.MY_TEAM)
            (getProperFragment(TeamFeaturePages.MY_TEAM) as MyTeamFragment).loadTeamSettingsBottomSheet()
        }
    }

    override fun checkForPopMessage() {
    }

    override fun updateData() {
    }

    override val newestSeenMsgTimeDate: Long
        get() = lastMsgSeenDateTime

    override val isChatFragVisible: Boolean
        get() = chatFragVisible

    private fun setLastMsgSeenDateTime() {
        layoutManager?.let {
            // findLastVisibleItemPosition returns -1 when nothing is laid out. The size check
            // covers a list that changed since the last layout.
            if (it.findLastVisibleItemPosition() >= 0 &&
                it.findLastVisibleItemPosition() < teamChatMessagesArrayList.size
            ) {
                val dateTimeToCheck =
                    teamChatMessagesArrayList[it.findLastVisibleItemPosition()].dateTime
                // Only moves forward, so scrolling back up never lowers the saved last-seen time.
                if (dateTimeToCheck >= lastMsgSeenDateTime) lastMsgSeenDateTime = dateTimeToCheck
            }
        }
    }

    override fun setTeamFooterBade(enable: Boolean) {
        (activity as? MainActivity)?.let {
            it.runOnUiThread {
                if (enable) it.showScreenBadge(ScreenType.TEAMS_SCREEN)
                else it.updateBottomBarSelection(ScreenType.TEAMS_SCREEN)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_team_chat, container, false)
        initViews(view)
        // A nonzero start time opens a slice around that moment and scrolls to the message with
        // that dateTime. Otherwise the slice is centred on the last-seen time saved in
        // preferences.
        val startDateTime = arguments?.getLong("TeamPagerFragment.Chat_start_date_time") ?: 0L
        if (startDateTime != 0L) {
            mPresenter?.apply {
                paginationMethod = PaginationMethod.FROM_MIDDLE
                getPrevMessages(
                    FetchMessages.NEWER_AND_OLDER_MSGS,
                    this@TeamChatFragment.team!!.chatId,
                    startDateTime,
                    NEWER_MSGS_LIMIT,
                    OLDER_MSGS_LIMIT,
                    startDateTime
                )
            }
            if (team?.chatId.isNullOrEmpty()) reportToFirebase(team, "136")
        } else {
            mPresenter?.getPrevMessages(
                FetchMessages.NEWER_AND_OLDER_MSGS,
                team!!.chatId,
                lastMsgSeenDateTime,
                NEWER_MSGS_LIMIT,
                OLDER_MSGS_LIMIT
            )
            if (team?.chatId.isNullOrEmpty()) reportToFirebase(team, "142")
        }
        // Runs on every foreground change for the life of the view. A pending deep-link time takes
        // priority and is reset to 0, so the next foreground does a normal reconnect fetch. Going
        // to the background stops listening.
        applicationObserverDisposable?.dispose()
        applicationObserverDisposable = AppForegroundObserver.getApplicationForeground()
            .subscribe {
                if (it) {
                    when {
                        startDateTimeFromDeepLink != 0L -> {
                            reloadMessages(
                                PaginationMethod.FROM_MIDDLE,
                                FetchMessages.NEWER_AND_OLDER_MSGS,
                                startDateTimeFromDeepLink,
                                NEWER_MSGS_LIMIT,
                                OLDER_MSGS_LIMIT, startDateTimeFromDeepLink
                            )
                            startDateTimeFromDeepLink = 0L
                        }
                        else -> {
                            // Re-enabled so that scrolling can page forward again after the
                            // reconnect fetch.
                            mPresenter!!.isLoadingNewerMsgsEnabled = true
                            mPresenter?.getPrevMessages(
                                FetchMessages.NEWER_MESSAGES_BY_RECONNECT,
                                team!!.chatId,
                                lastMsgSeenDateTime,
                                NEWER_MSGS_LIMIT,
                                0
                            )
                            if (team?.chatId.isNullOrEmpty()) reportToFirebase(team, "153")
                        }
                    }
                } else mPresenter?.stopListeningToChatMessages()
            }
        return view
    }

    private fun handleFloatingDateVisibility() {
        val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
        if (firstVisibleItem >= 0) {
            val dateTime = teamChatMessagesArrayList[firstVisibleItem].dateTime
            // dateTime is stored in seconds. DateUtils and Calendar need milliseconds.
            val dateTimeInMillis = dateTime * 1000
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(dateTimeInMillis)
            tvFloatingDate.text = when {
                DateUtils.isToday(dateTimeInMillis) -> "Today"
                // Adding one day to the message time and landing on today means the message was
                // from yesterday.
                DateUtils.isToday(calendar.time.time + DateUtils.DAY_IN_MILLIS) -> "Yesterday"
                else -> DateFormat.format("dd MMM", calendar).toString()
            }
        }
        lastScrollMillisTime = SystemClock.uptimeMillis()
        tvFloatingDate.visibility = View.VISIBLE
        tvFloatingDate.postDelayed({
            if (SystemClock.uptimeMillis() - lastScrollMillisTime >= 3000) {
                tvFloatingDate.visibility = View.INVISIBLE
            }
        }, 3000)
    }

    override fun unreadMsgPos(): Int = unreadMsgPos

    override fun showAttachedPhotoView(mediaImage: MediaImage) {
        attachedPhotoView.setAttachedPhoto(mediaImage)
        attachedPhotoView.visibility = View.VISIBLE
        chatSendMessageView.onMediaImageAttached(mediaImage)
    }

    override fun showSharePhotoDialog() {
        SharePhotoDialog.getInstance(object : SharePhotoDialog.Listener {
            override fun onSendClick(photo: Photo?) {
                mPresenter?.onSendPhotoClicked(photo)
            }
        }).show(childFragmentManager, "SharePhotoDialog.Tag")
    }

    override fun onNewMessage(teamChatMessage: TeamChatMessage, userId: String) {
        dismissChatEmptyState()
        // Messages may arrive off the main thread, so list and view changes are moved onto the UI
        // thread.
        activity?.runOnUiThread { onNewMessageUi(teamChatMessage, userId) }
    }

    override fun onRepliedMessageClicked(
        repliedMessageId: String,
        repliedMessageDateTime: Long
    ) {
        // A replied message that is not loaded triggers a reload centred on its time, which then
        // scrolls to it.
        when (val repliedMessage =
            teamChatMessagesArrayList.firstOrNull { it.id == repliedMessageId }) {
            null -> reloadMessages(
                PaginationMethod.FROM_MIDDLE,
                FetchMessages.NEWER_AND_OLDER_MSGS,
                repliedMessageDateTime,
                NEWER_MSGS_LIMIT,
                OLDER_MSGS_LIMIT, repliedMessageDateTime
            )
            else -> showRepliedMessage(teamChatMessagesArrayList.indexOf(repliedMessage))
        }
    }

    private fun scrollToPosition(position: Int) {
        // Skips -1, the value indexOfFirst returns when nothing matched.
        if (position != -1) rvTeamChat.scrollToPosition(position)
    }

    override fun loadPrevMessages(
        fetchMessages: FetchMessages,
        teamChatMessages: List<TeamChatMessage>,
        messageDateTimeToScroll: Long?
    ) {
        if (teamChatAdapter == null || fetchMessages == FetchMessages.NEWEST_MESSAGES) {
            dismissChatEmptyState()
            // NEWEST_MESSAGES replaces the list with a new instance instead of appending.
            // initChatAdapter below then builds the adapter on that instance.
            if (fetchMessages == FetchMessages.NEWEST_MESSAGES) teamChatMessagesArrayList =
                ArrayList(teamChatMessages)
            else teamChatMessagesArrayList.addAll(teamChatMessages)
            initChatAdapter()
            // Unread messages sit at the end of the list. With 60 messages and 10 unread the chip
            // goes at 50. With 0 unread the value equals the size and the unread branch is
            // skipped.
            val unreadMsgPos =
                teamChatMessagesArrayList.size - mPresenter!!.unreadMsgSize
            //If there are unread messages, show the replied message or scroll to the first unread one
            if (unreadMsgPos < teamChatMessagesArrayList.size && fetchMessages != FetchMessages.NEWEST_MESSAGES) {
                this.unreadMsgPos = unreadMsgPos
                messageDateTimeToScroll?.let {
                    val repliedItemPos =
                        teamChatMessagesArrayList.indexOfFirst { msg -> msg.dateTime == it }
                    if (repliedItemPos != -1) showRepliedMessage(repliedItemPos)
                    else layoutManager!!.scrollToPositionWithOffset(this@TeamChatFragment.unreadMsgPos, -10)
                } ?: kotlin.run { layoutManager!!.scrollToPositionWithOffset(this@TeamChatFragment.unreadMsgPos, -10) }
                if (!this.chatFragVisible) setTeamFooterBade(true)
            }
            //Otherwise show the replied message if there is one, else scroll to the last message
            else {
                messageDateTimeToScroll?.let {
                    showRepliedMessage(teamChatMessagesArrayList.indexOfFirst { msg -> msg.dateTime == it })
                } ?: kotlin.run { rvTeamChat.scrollToPosition(teamChatMessagesArrayList.size - 1) }
            }
        } else when (fetchMessages) {
            FetchMessages.OLDER_MESSAGES -> {
                teamChatMessagesArrayList.addAll(0, teamChatMessages)
                teamChatAdapter!!.notifyItemRangeInserted(0, teamChatMessages.size)
            }
            FetchMessages.NEWER_MESSAGES_BY_RECONNECT, FetchMessages.NEWER_MESSAGES_BY_SCROLL -> {
                // A reconnect result is ignored while a middle slice is shown, because appending
                // it would join two separate ranges.
                if (fetchMessages == FetchMessages.NEWER_MESSAGES_BY_RECONNECT &&
                    mPresenter!!.paginationMethod == PaginationMethod.FROM_MIDDLE
                ) return
                teamChatMessagesArrayList.addAll(teamChatMessages)
                if (fetchMessages == FetchMessages.NEWER_MESSAGES_BY_RECONNECT)
                    // After a reconnect, the chip position is the first newly appended message.
                    // For example, with 40 old and 5 new it is 45 - 5 = 40.
                    unreadMsgPos = teamChatMessagesArrayList.size - teamChatMessages.size
                // True when the user was at the end before the append. For example, with 40 old
                // messages, index 39 visible and 5 new ones: 45 - (39 + 5) = 1, which is below 2,
                // so the view jumps to the first new message.
                if (teamChatMessagesArrayList.size - (layoutManager!!.findLastVisibleItemPosition() + teamChatMessages.size) < 2 &&
                    fetchMessages == FetchMessages.NEWER_MESSAGES_BY_RECONNECT
                ) {
                    layoutManager!!.scrollToPositionWithOffset(this@TeamChatFragment.unreadMsgPos, -10)
                    setIvScrollVisibility()
                }
                if (!this.chatFragVisible) setTeamFooterBade(true)
            }
            // Replaces the contents in place, so the existing adapter keeps the same list and only
            // needs a full refresh.
            FetchMessages.NEWER_AND_OLDER_MSGS -> {
                teamChatMessagesArrayList.apply {
                    clear()
                    addAll(teamChatMessages)
                }
                teamChatAdapter?.notifyDataSetChanged()
                val unreadMsgPos =
                    teamChatMessagesArrayList.size - mPresenter!!.unreadMsgSize
                if (unreadMsgPos < teamChatMessagesArrayList.size) {
                    this.unreadMsgPos = unreadMsgPos
                    messageDateTimeToScroll?.let {
                        val repliedItemPos =
                            teamChatMessagesArrayList.indexOfFirst { msg -> msg.dateTime == it }
                        if (repliedItemPos != -1) showRepliedMessage(repliedItemPos)
                        else scrollToPosition(teamChatMessagesArrayList.lastIndex)
                    } ?: kotlin.run { scrollToPosition(teamChatMessagesArrayList.lastIndex) }
                } else scrollToPosition(teamChatMessagesArrayList.lastIndex)
            }
            else -> {
            }
        }
    }

    private fun showRepliedMessage(emphasizedPos: Int) {
        GuruUtil.showHideKeyboard(false, view)
        // A position that is not fully on screen is scrolled to first. The highlight waits 300 ms
        // because findViewHolderForAdapterPosition returns null until the row has been laid out.
        if (emphasizedPos < layoutManager!!.findFirstCompletelyVisibleItemPosition() ||
            emphasizedPos > layoutManager!!.findLastCompletelyVisibleItemPosition()
        ) {
            scrollToPosition(emphasizedPos)
            Handler(Looper.getMainLooper()).postDelayed({
                highlightMessageAtPosition(emphasizedPos)
            }, 300)
        } else highlightMessageAtPosition(emphasizedPos)
    }

    override fun onSharedPhotoClicked(mediaImage: MediaImage) {
        val photo = Photo()
        photo.id = mediaImage.id
        photo.isAdult = mediaImage.adult
        photo.memberId = mediaImage.memberId
        val photoList = arrayListOf(photo)
        val data = Bundle()
        data.putString("event_location", "chat")
        data.putParcelableArrayList("photos", photoList)
        data.putInt("position", 0)
        (activity as? MainActivity)?.restoreState(data)
    }

    /**
     * -1 comes from indexOfFirst when the replied message is not in the loaded list.
     */
    private fun highlightMessageAtPosition(emphasizedPos: Int) {
        if (emphasizedPos != -1)
            (rvTeamChat.findViewHolderForAdapterPosition(emphasizedPos) as? TeamMessageItemAnimator)?.startHighlightedMessageAnimation()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            (activity as? MainActivity)?.apply {
                if (this.lastScreen == ScreenType.TEAMS_SCREEN) {
                    setChatFragVisibilityState(true)
                    this.updateBottomBarSelection(ScreenType.TEAMS_SCREEN)
                }
            }
        } else {
            // The first hide notification is ignored. Every later one marks the chat as hidden.
            if (!firstTime) setChatFragVisibilityState(false)
            if (firstTime) firstTime = false
        }
    }

    fun setChatFragVisibilityState(visible: Boolean) {
        // Repeated calls with the same state are ignored, so the badge and last-seen updates run
        // only on a change.
        if (chatFragVisible == visible) return
        chatFragVisible = visible
        when (visible) {
            true -> setTeamFooterBade(false)
            false -> {
                setLastMsgSeenDateTime()
                // On hide, the chip is removed only if the newest loaded message was the last one
                // seen.
                if (teamChatMessagesArrayList.isNotEmpty() &&
                    lastMsgSeenDateTime == teamChatMessagesArrayList.last().dateTime
                ) removeUnreadItemIfInList()
                layoutManager?.let {
                    // Recorded on hide so that messages arriving while hidden can tell whether the
                    // user had been at the end.
                    lastItemPosSeen =
                        (teamChatMessagesArrayList.size - it.findLastVisibleItemPosition())
                }
            }
        }
    }

    fun updateTeammates(teammates: List<TeammateResponse>?) {
        mPresenter?.clearAdminsHashSet()
        teammates?.forEach {
            // Any member type other than TEAMMATE is added to the presenter's admin set. The set
            // is cleared first so removed admins drop out.
            if (it.memberType != TeammateType.TEAMMATE)
                it.userId?.let { userId -> mPresenter?.setAdminsHashSet(userId) }
        }
        val filteredTeammates = getMentionableTeammates(teammates)
        chatSendMessageView.updateSuggestionsList(filteredTeammates ?: emptyList())
    }

    override fun setPresenter(presenter: TeamChatContract.Presenter) {
        mPresenter = presenter
    }

    private fun reportToFirebase(myTeam: Team?, line: String) {
        val firebaseAnalytics: FirebaseAnalytics = FirebaseProvider.getFirebaseAnalytics()
        val firebaseLogHelper = AppManager.instance.buildEvent(
            "emptychatid",
            bundleOf(
                "teamparam" to myTeam.toString(), "screenparam" to SCREEN_KEY,
                CODE_LINE_PARAM to line
            )
        )
        firebaseAnalytics.logEvent(firebaseLogHelper.eventName, firebaseLogHelper.bundle)
    }

    override fun handleSystemMessageUpdate(systemMessageUpdate: SystemMessageUpdates) {
        ((activity as? MainActivity)?.getTeamPagerFragment() as? TeamPagerFragment)?.apply {
            when (systemMessageUpdate) {
                SystemMessageUpdates.UPDATE_MY_TEAM_DATA ->
                    getProperFragment(TeamFeaturePages.MY_TEAM)?.updateData()
                SystemMessageUpdates.FORCE_LEAVE_TEAM ->
                    (getProperFragment(TeamFeaturePages.MY_TEAM) as? MyTeamFragment)?.leaveTeam()
                SystemMessageUpdates.UPDATE_MATCH_DATA ->
                    getProperFragment(TeamFeaturePages.MATCH)?.updateData()
                SystemMessageUpdates.UPDATE_TEAMS_LEAGUE ->
                    getProperFragment(TeamFeaturePages.TEAMS_BOARD)?.updateData()
            }
        }
    }

    private fun dismissChatEmptyState() {
        activity?.runOnUiThread {
            ivChatEmptyState.visibility = View.GONE
            tvChatEmptyState.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.isTeamsPageSelected(TeamsPostJoinedPages.CHAT)
            ?.let { setChatFragVisibilityState(it) }
    }

    override fun onPause() {
        super.onPause()
        setChatFragVisibilityState(false)
        setLastMsgSeenDateTime()
        // commit() writes synchronously, so the saved time is stored before the pause finishes.
        // The init block reads it back for a new instance.
        PreferencesStore.editor.putLong(LAST_MSG_SEEN, lastMsgSeenDateTime).commit()
        mPresenter?.unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        applicationObserverDisposable?.dispose()
        mPresenter?.stopListeningToChatMessages()
    }

    override fun setProgress(enable: Boolean, message: String?) {
        pbChat.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun initPresenter() {
        ChatPresenter(this, team!!)
    }

    enum class SystemMessageUpdates {
        UPDATE_MY_TEAM_DATA,
        FORCE_LEAVE_TEAM,
        UPDATE_MATCH_DATA,
        UPDATE_TEAMS_LEAGUE
    }
}
