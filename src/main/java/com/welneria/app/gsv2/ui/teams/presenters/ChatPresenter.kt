/*
 * Drives a team chat screen by merging paged history from the REST API with live messages from the
 * chat socket repository. Before each message reaches the view, it is tagged with view
 * decorations: a date header, an unread banner, an avatar, a leader crown and the sender and reply
 * colours. A history page is fetched on the io scheduler and stripped of ids already in
 * receivedMsgsIds. It is then decorated on the main thread and passed to setLoadingMoreMsgs, which
 * updates the scroll flags. Live events go from chatRepository.chatEvents through
 * handleTeamChatEvent to onNewMessage, which also turns system, match and league events into view
 * refresh requests. The first successful page starts the socket listener if the repository cannot
 * yet send.
 */
package com.welneria.app.gsv2.ui.teams.presenters

import android.text.format.DateFormat
import android.text.format.DateUtils
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.challenges.domain.models.ChatMessageEvent
import com.welneria.app.gsv2.ui.challenges.domain.models.ConnectionEvent
import com.welneria.app.gsv2.ui.challenges.domain.models.RoomCreatedEvent
import com.welneria.app.gsv2.ui.challenges.domain.models.TeamChatEvent
import com.welneria.app.gsv2.ui.teams.fragments.TeamChatFragment
import com.welneria.app.gsv2.ui.teams.interfaces.TeamChatContract
import com.welneria.app.gsv2.ui.teams.models.MediaImage
import com.welneria.app.gsv2.ui.teams.models.Member
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
import com.welneria.app.gsv2.ui.teams.models.TeamChatResponse
import com.welneria.app.gsv2.ui.teams.repositories.DefaultTeamChatRepository
import com.welneria.app.gsv2.ui.teams.repositories.TeamChatRepository
import com.welneria.app.util.retryWhenNetworkFailed
import com.welneria.domain.features.photo.models.Photo
import com.welneria.domain.features.teams.models.local.RunTimeEditionView
import com.welneria.domain.features.teams.models.remote.ChatSystemEvents
import com.welneria.domain.features.teams.models.remote.FetchMessages
import com.welneria.domain.features.teams.models.remote.MessageType
import com.welneria.domain.features.teams.models.remote.PaginationMethod
import app.ui.fullimage.IdGenerator
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Collections

/**
 * Reads the current user id and the shared chat repository when constructed, and hands itself to
 * the view from the init block. All live and paged message state lives in this object, so each
 * chat screen needs its own instance.
 */
class ChatPresenter(
    private val mView: TeamChatContract.View,
    private val team: Team
) : TeamChatContract.Presenter {

    /**
     * Holds only the paged-history subscriptions added in onSubscribe; the socket subscription in
     * chatEventsDisposable is kept outside it, so unsubscribe() does not stop live messages.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Captured once at construction and used to tell the user's own messages from teammates' in
     * every branch below.
     */
    private val mUserId: String = AppManager.instance.userSession.userId
    private val chatRepository: TeamChatRepository = DefaultTeamChatRepository.getInstance()
    /**
     * At most one socket subscription is kept here; startListeningToChatMessages disposes the
     * previous one before replacing it.
     */
    private var chatEventsDisposable: Disposable? = null
    /**
     * Ids the view registers through setAdminsHashSet. Any DEFAULT message whose sender is in this
     * set gets the TEAM_LEADER decoration, both live and when paged.
     */
    private val adminsHashSet = HashSet<String>()

    override fun resetUnreadMsgSize() {
        // Called by the view once the unread banner count computed in getPrevMessages has been
        // consumed.
        unreadMsgSize = 0
    }

    /**
     * Set only inside this class, to the number of messages from the first unread one to the end
     * of a history page.
     */
    override var unreadMsgSize = 0
        private set

    /**
     * The view sets this, and setLoadingMoreMsgs sets it back to DEFAULT when no further newer
     * page is expected. It decides whether live and paged ids are recorded for deduplication.
     */
    override var paginationMethod: PaginationMethod = PaginationMethod.DEFAULT

    override fun clearAdminsHashSet() {
        adminsHashSet.clear()
    }

    /**
     * Emptying this set lets messages seen before reappear when the next page is filtered.
     */
    override fun clearMsgsIdHashSet() {
        receivedMsgsIds.clear()
    }

    override fun setAdminsHashSet(adminId: String) {
        adminsHashSet.add(adminId)
    }

    override fun subscribe() {
        // Runs from init, so the view gets the presenter as soon as it is built.
        mView.setPresenter(this)
    }


    override fun unsubscribe() {
        // clear() disposes the in-flight page requests but leaves the container usable for later
        // loads, unlike dispose().
        compositeDisposable.clear()
    }


    /**
     * Subscribes to events before calling connect(), and drops any earlier subscription so each
     * event is handled once. Calling this twice therefore leaves a single listener.
     */
    override fun startListeningToChatMessages() {
        if (chatEventsDisposable != null) {
            chatEventsDisposable!!.dispose()
        }
        chatEventsDisposable = chatRepository.chatEvents.subscribe { chatEvent ->
            // Handle incoming data
            handleTeamChatEvent(chatEvent)
        }
        chatRepository.connect()

    }

    override fun stopListeningToChatMessages() {
        // Disconnects first and then disposes the handler. This runs from onNewMessage when the
        // current user leaves or is removed, which stops further events from being handled.
        chatRepository.disconnect()
        if (chatEventsDisposable != null) {
            chatEventsDisposable!!.dispose()
        }
    }

    override fun socketConnected(): Boolean {
        // Used both by the view and by getPrevMessages to decide whether the socket has to be
        // (re)started.
        return chatRepository.canSendMessage()
    }

    override fun emitMessage(teamChatMessage: TeamChatMessage) {
        chatRepository.sendChatMessage(teamChatMessage)
    }

    private fun handleConnectionEvent(state: ConnectionEvent.State) {
    }


    private fun handleTeamChatEvent(chatEvent: TeamChatEvent) {
        // Only ChatMessageEvent leads to work here; a null teamChatMessage inside it is ignored by
        // onNewMessage.
        when (chatEvent) {
            is ChatMessageEvent -> onNewMessage(chatEvent.teamChatMessage)
            is RoomCreatedEvent -> {
            }
            is ConnectionEvent -> handleConnectionEvent(chatEvent.state)
        }

    }


    /**
     * Decorates one live message and routes it to the view. Because mLastUserId carries the
     * previous sender across calls, messages must arrive in order for avatar grouping to hold.
     */
    private fun onNewMessage(incomingTeamChatMessage: TeamChatMessage?) {


        if (incomingTeamChatMessage != null) {


            // Since && binds tighter than ||, the id is recorded for any message under DEFAULT
            // pagination. Under FROM_MIDDLE it is recorded only for the user's own messages, so
            // teammates' live messages stay eligible to appear again in a later page.
            if (paginationMethod == PaginationMethod.DEFAULT
                || paginationMethod == PaginationMethod.FROM_MIDDLE
                && mUserId == incomingTeamChatMessage.userId
            ) {
                receivedMsgsIds.add(incomingTeamChatMessage.id)
            }


            // The sender id is mapped through IdGenerator.bucketOf with CHAT_COLORS_COUNT. The
            // result indexes R.array.teammates_colors, so the same sender always gets the same
            // entry.
            val colorIndex =
                IdGenerator.bucketOf(incomingTeamChatMessage.userId, CHAT_COLORS_COUNT)
            val textColor = AppManager.instance.resources.getStringArray(R.array.teammates_colors)[colorIndex]
            incomingTeamChatMessage.textColor = textColor

            val newMessageEditions: HashSet<RunTimeEditionView> = HashSet()

            //Add new messages view

            val unreadMessagesPos: Int = mView.unreadMsgPos()

            // The view returns -1 when it shows no unread banner. A banner is added only then and
            // only while the chat fragment is hidden, so one banner marks the first unseen live
            // message.
            if (unreadMessagesPos == -1) {

                if (!mView.isChatFragVisible) {
                    newMessageEditions.add(RunTimeEditionView.UNREAD_MESSAGES)
                }


            }


            // The reply preview takes its colour from the first member listed in the reply, using
            // the same colour lookup as the sender.
            if (incomingTeamChatMessage.external?.reply != null) {
                if (!incomingTeamChatMessage.external!!.reply!!.members.isNullOrEmpty()) {
                    val firstMemberId = incomingTeamChatMessage.external!!.reply!!.members!!.first().id
                    val replyColorIndex = IdGenerator.bucketOf(firstMemberId, CHAT_COLORS_COUNT)
                    val solidReplyColor =
                        AppManager.instance.resources.getStringArray(R.array.teammates_colors)[replyColorIndex]
                    incomingTeamChatMessage.external!!.reply!!.textColor = solidReplyColor
                }

            }

            // With a null type the whole decoration switch is skipped, but the leave check below
            // and delivery to the view still run.
            if (incomingTeamChatMessage.type != null) {

                val messageType = incomingTeamChatMessage.getMessageType()

                when (messageType) {
                    MessageType.DEFAULT -> {
                        // An avatar is shown when the sender changes, or when this message starts
                        // the unread banner. For example, two messages in a row from user A give
                        // an avatar only on the first, unless a banner is attached to the second.
                        if (mLastUserId != incomingTeamChatMessage.userId || newMessageEditions.contains(
                                RunTimeEditionView.UNREAD_MESSAGES
                            )
                        ) {
                            mLastUserId = incomingTeamChatMessage.userId
                            newMessageEditions.add(RunTimeEditionView.SHOW_AVATAR)
                        }
                        //Handle leader
                        if (adminsHashSet.contains(incomingTeamChatMessage.userId)) {
                            newMessageEditions.add(RunTimeEditionView.TEAM_LEADER)
                        }
                        // The footer badge is set only for teammates' messages that arrive while
                        // the chat fragment is hidden.
                        if (incomingTeamChatMessage.userId != mUserId) { // Setting the teams new message bade

                            if (!mView.isChatFragVisible) {
                                mView.setTeamFooterBade(true)
                            }
                        }
                    }
                    MessageType.MATCH -> {
                        // Resetting the last sender means the next DEFAULT message shows an avatar
                        // after a match card.
                        mLastUserId = ""

                        if (incomingTeamChatMessage.additional != null) {

                            val systemEventType = incomingTeamChatMessage.additional!!.systemType

                            if (systemEventType != null) {

                                when (systemEventType) {
                                    ChatSystemEvents.MATCH_SELECTED,
                                    ChatSystemEvents.MATCH_STARTED,
                                    ChatSystemEvents.MATCH_CLOSED,
                                    ChatSystemEvents.MATCH_TIMEOUT,
                                    ChatSystemEvents.MATCH_CANCELLED -> {
                                        // Each of these five match events asks the view to reload
                                        // match data, and marks the footer badge when the chat is
                                        // not visible.
                                        mView.handleSystemMessageUpdate(TeamChatFragment.SystemMessageUpdates.UPDATE_MATCH_DATA)
                                        if (!mView.isChatFragVisible) {
                                            mView.setTeamFooterBade(true)
                                        }
                                    }
                                    else -> {

                                    }

                                }

                                // A closed match additionally refreshes the team data, after the
                                // match refresh above.
                                if (systemEventType == ChatSystemEvents.MATCH_CLOSED) {
                                    mView.handleSystemMessageUpdate(TeamChatFragment.SystemMessageUpdates.UPDATE_MY_TEAM_DATA)
                                }
                            }
                        }

                    }
                    MessageType.LEAGUE -> {
                        // League messages always trigger two refreshes, team data first and league
                        // data second.
                        mView.handleSystemMessageUpdate(TeamChatFragment.SystemMessageUpdates.UPDATE_MY_TEAM_DATA)
                        mView.handleSystemMessageUpdate(TeamChatFragment.SystemMessageUpdates.UPDATE_TEAMS_LEAGUE)
                    }
                    MessageType.SYSTEM -> {

                        // Reset for the same reason as in the MATCH branch, so avatar grouping
                        // restarts after a system line.
                        mLastUserId = ""

                        if (incomingTeamChatMessage.additional != null) {
                            val systemEventType = incomingTeamChatMessage.additional!!.systemType
                            if (systemEventType != null) {
                                when (systemEventType) {
                                    ChatSystemEvents.TEAMMATE_LEFT,
                                    ChatSystemEvents.TEAMMATE_JOINED -> {
                                        // The first entry of message.values is compared with the
                                        // current user id. The team data is refreshed only when
                                        // the change concerns someone else.
                                        if (incomingTeamChatMessage.message.values!![0].value != mUserId) {
                                            mView.handleSystemMessageUpdate(TeamChatFragment.SystemMessageUpdates.UPDATE_MY_TEAM_DATA)
                                        }
                                    }

                                    ChatSystemEvents.TEAMMATE_REMOVED -> {
                                        // For a removal that names the current user, the view is
                                        // told to leave the team instead of refreshing.
                                        if (incomingTeamChatMessage.message.values!![0].value != mUserId) {
                                            mView.handleSystemMessageUpdate(TeamChatFragment.SystemMessageUpdates.UPDATE_MY_TEAM_DATA)
                                        } else {
                                            mView.handleSystemMessageUpdate(TeamChatFragment.SystemMessageUpdates.FORCE_LEAVE_TEAM)
                                        }
                                    }

                                    ChatSystemEvents.TEAMMATE_UPDATE -> {
                                        mView.handleSystemMessageUpdate(TeamChatFragment.SystemMessageUpdates.UPDATE_MY_TEAM_DATA)
                                        mView.handleSystemMessageUpdate(TeamChatFragment.SystemMessageUpdates.UPDATE_MATCH_DATA)
                                    }
                                    else -> {

                                    }


                                }
                            }


                        }

                    }
                    else -> {

                    }
                }
            }

            // Handle current user removed or filed a leave team action
            if (incomingTeamChatMessage.getMessageType() == MessageType.SYSTEM
                && (incomingTeamChatMessage.additional?.systemType == ChatSystemEvents.TEAMMATE_LEFT
                        || incomingTeamChatMessage.additional?.systemType == ChatSystemEvents.TEAMMATE_REMOVED)
            ) {
                // When the user has left or been removed, listening stops and the method returns
                // before the message is decorated or delivered. For TEAMMATE_REMOVED the view thus
                // receives FORCE_LEAVE_TEAM both here and from the branch above.
                if (incomingTeamChatMessage.message.values!![0].value == mUserId) {
                    stopListeningToChatMessages()
                    mView.handleSystemMessageUpdate(TeamChatFragment.SystemMessageUpdates.FORCE_LEAVE_TEAM)
                    return
                }
            }

            // Decorations are attached last, so each flag added in the branches above reaches the
            // view together.
            incomingTeamChatMessage.runTimeEditionView = newMessageEditions

            mView.onNewMessage(incomingTeamChatMessage, mUserId)

        }


    }


    /**
     * Backed by loadNewerByScrollingEnabled, which setLoadingMoreMsgs updates after each
     * NEWER_AND_OLDER_MSGS or NEWER_MESSAGES_BY_SCROLL page.
     */
    override var isLoadingNewerMsgsEnabled: Boolean
        get() = loadNewerByScrollingEnabled
        set(enable) {
            loadNewerByScrollingEnabled = enable
        }

    /**
     * Backed by loadOlderByScrollingEnabled, which only OLDER_MESSAGES pages and their errors
     * update.
     */
    override var isLoadingOlderMsgsEnabled: Boolean
        get() = loadOlderByScrollingEnabled
        set(enable) {
            loadOlderByScrollingEnabled = enable
        }

    override fun onMessageReply(message: TeamChatMessage) {
        // The flag passed to the view is true when the replied-to message is the current user's
        // own.
        val isReply = mUserId == message.userId
        mView.showMessageReplyView(message, isReply)
    }

    /**
     * The date label of the last message that received a DATE_TIME header. It persists across
     * pages, so a label is repeated only when the frame changes or a newest page forces it.
     */
    private var lastMsgTimeFrame = ""

    /**
     * The sender of the previous live DEFAULT message. MATCH and SYSTEM messages set it to an
     * empty string to force the next avatar.
     */
    var mLastUserId: String = ""

    /**
     * Lets the first message of a NEWEST_MESSAGES page get a date header even when its label
     * equals lastMsgTimeFrame. It is cleared after one use and restored after each page.
     */
    private var canAddDateTimeMsgView = true

    /**
     * Limits the unread banner to one message per page; it is restored after the page loop.
     */
    private var canAddUnreadMsgsView = true

    /**
     * Newer-message scrolling starts disabled and older-message scrolling enabled, so only older
     * history can be paged until a load says otherwise.
     */
    private var loadNewerByScrollingEnabled = false

    private var loadOlderByScrollingEnabled = true


    // Synchronized: the chat socket's thread, a page load on io and the main thread all use it.
    private var receivedMsgsIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * Placed after every property initializer, so the presenter is fully initialised before the
     * view receives it.
     */
    init {
        subscribe()
    }


    /**
     * Loads one page around start with the given newer and older limits. start is also passed to
     * setLoadingMoreMsgs as the time of the first seen message. messageDateTimeToScroll is passed
     * through to the view unchanged.
     */
    override fun getPrevMessages(
        fetchMessages: FetchMessages,
        chatId: String,
        start: Long,
        newerMsgsLimit: Int,
        olderMsgsLimit: Int,
        messageDateTimeToScroll: Long?
    ) {


        // Retried on network failure by retryWhenNetworkFailed before the error reaches onError.
        val teamChatObservable: Single<TeamChatResponse> =
            ApiServiceBuilder.dependentVersion.getTeamMessages(
                chatId,
                start,
                newerMsgsLimit,
                olderMsgsLimit
            ).singleOrError().retryWhenNetworkFailed()


        // Runs on the io scheduler and drops any message whose id was already recorded from the
        // socket or an earlier page. An all-duplicate page therefore arrives with an empty list.
        val nonRepeatedMsgsObservable: Single<TeamChatResponse> = teamChatObservable.map { chatMessageResponse ->

            val chatMessages: List<TeamChatMessage> = chatMessageResponse.chatMessages

            val nonRepeatedMessages: MutableList<TeamChatMessage> = ArrayList()
            for (chatMessage in chatMessages) {
                if (!receivedMsgsIds.contains(chatMessage.id)) {
                    nonRepeatedMessages.add(chatMessage)
                }
            }
            chatMessageResponse.chatMessages = nonRepeatedMessages

            chatMessageResponse
        }

        nonRepeatedMsgsObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            RxRetroBaseCallback<TeamChatResponse>("get_team_chat_messages", mView) {
            override fun onError(e: Throwable) {
                super.onError(e)
                // On failure the flags are updated with no messages and forceEnable set. For
                // example, a failed OLDER_MESSAGES load leaves older scrolling enabled so the user
                // can try again.
                setLoadingMoreMsgs(fetchMessages, null, null, true)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registering here is what lets unsubscribe() cancel a request still in flight.
                compositeDisposable.add(d)
            }

            override fun onSuccess(chatMessageResponse: TeamChatResponse) {
                super.onSuccess(chatMessageResponse)

                if (!chatMessageResponse.isSuccess) {
                    // An unsuccessful response returns before the flags are updated or the socket
                    // is started, so the scroll state stays as it was.
                    return
                }

                // Setting DateTime indicator, Message's Avatar, and leader crown
                val chatMessages: List<TeamChatMessage> = chatMessageResponse.chatMessages
                for ((position, chatMessage) in chatMessages.withIndex()) {
                    val newMessageEditions: HashSet<RunTimeEditionView> = HashSet()

                    // dateTime is treated as seconds; multiplying by 1000 gives the milliseconds
                    // that Calendar and DateUtils use, so 1000 becomes 1000000.
                    val dateTimeInSeconds: Long = chatMessage.dateTime * 1000

                    val calendar: Calendar = Calendar.getInstance()
                    calendar.timeInMillis = dateTimeInSeconds

                    // Dates logic ***************
                    val messageDateTime = if (DateUtils.isToday(dateTimeInSeconds)) {
                        "Today"
                    } else if (DateUtils.isToday(calendar.time.time + DateUtils.DAY_IN_MILLIS)) {
                        "Yesterday"
                    } else {
                        // Messages older than yesterday get a day-and-month label. Consecutive
                        // messages with the same label share one header.
                        DateFormat.format("dd MMM", calendar).toString()
                    }


                    // Read as lastMsgTimeFrame != messageDateTime || (canAddDateTimeMsgView &&
                    // NEWEST_MESSAGES). A header is added when the label changes, or once at the
                    // top of a newest page.
                    if (lastMsgTimeFrame != messageDateTime || canAddDateTimeMsgView
                        && fetchMessages == FetchMessages.NEWEST_MESSAGES
                    ) {
                        lastMsgTimeFrame = messageDateTime
                        newMessageEditions.add(RunTimeEditionView.DATE_TIME)
                        canAddDateTimeMsgView = false
                    }

                    // Add views logic ***************
                    if (start != 0L && canAddUnreadMsgsView
                        && (fetchMessages != FetchMessages.NEWEST_MESSAGES)
                        && (fetchMessages != FetchMessages.NEWER_MESSAGES_BY_SCROLL)
                        && mView.newestSeenMsgTimeDate < chatMessage.dateTime
                    ) {
                        // The banner goes on the first message newer than the view's newest seen
                        // time, for loads other than the newest or scroll-newer pages that have a
                        // non-zero start. For example, with 30 messages and the first unseen one
                        // at position 22, unreadMsgSize becomes 30 - 22 = 8.
                        canAddUnreadMsgsView = false
                        newMessageEditions.add(RunTimeEditionView.UNREAD_MESSAGES)
                        unreadMsgSize = chatMessageResponse.chatMessages.size - position
                    }


                    // Adding Avatar and crowns **************
                    val messageType = chatMessage.getMessageType()

                    if (messageType == MessageType.DEFAULT) {
                        // The first message of a page always shows an avatar, because there is no
                        // earlier message on the page to group it with.
                        if (position == 0) {
                            newMessageEditions.add(RunTimeEditionView.SHOW_AVATAR)
                        } else {
                            // The avatar is repeated when the sender changes, when this message
                            // carries the unread banner, or when the previous message is not a
                            // normal chat message.
                            if ((chatMessage.userId != chatMessageResponse.chatMessages[position - 1].userId
                                        || newMessageEditions.contains(RunTimeEditionView.UNREAD_MESSAGES)
                                        || (chatMessageResponse.chatMessages[position - 1].getMessageType()) != MessageType.DEFAULT)
                            ) {
                                newMessageEditions.add(RunTimeEditionView.SHOW_AVATAR)
                            }
                        }
                        //Handle leader
                        if (adminsHashSet.contains(chatMessage.userId)) {
                            newMessageEditions.add(RunTimeEditionView.TEAM_LEADER)
                        }
                        val colorIndex =
                            IdGenerator.bucketOf(chatMessage.userId, CHAT_COLORS_COUNT)
                        val textColor =
                            AppManager.instance.resources.getStringArray(R.array.teammates_colors)[colorIndex]
                        chatMessage.textColor = textColor

                        if (chatMessage.external?.reply != null) {
                            if (!chatMessage.external!!.reply!!.members.isNullOrEmpty()) {
                                val firstMemberId =
                                    chatMessage.external!!.reply!!.members!!.first().id
                                val replyColorIndex =
                                    IdGenerator.bucketOf(firstMemberId, CHAT_COLORS_COUNT)
                                val solidReplyColor =
                                    AppManager.instance.resources.getStringArray(R.array.teammates_colors)[replyColorIndex]
                                chatMessage.external!!.reply!!.textColor = solidReplyColor
                            }

                        }
                    }

                    chatMessage.runTimeEditionView = newMessageEditions

                    // Again && binds first: ids are recorded under DEFAULT pagination, or under
                    // FROM_MIDDLE for any load except NEWER_MESSAGES_BY_RECONNECT.
                    if (paginationMethod == PaginationMethod.DEFAULT
                        || paginationMethod == PaginationMethod.FROM_MIDDLE
                        && fetchMessages != FetchMessages.NEWER_MESSAGES_BY_RECONNECT
                    ) {
                        receivedMsgsIds.add(chatMessage.id)
                    }
                }
                // Restored after the loop, so each page can get its own forced date header and
                // unread banner.
                canAddDateTimeMsgView = true
                canAddUnreadMsgsView = true


                if (chatMessageResponse.chatMessages.isNotEmpty()) {
                    // An empty page is not passed to the view, but the scroll flags below are
                    // still updated.
                    mView.loadPrevMessages(
                        fetchMessages, chatMessageResponse.chatMessages,
                        messageDateTimeToScroll
                    )
                }

                setLoadingMoreMsgs(fetchMessages, chatMessageResponse.chatMessages, start, false)

                // After the first successful page the socket listener is started if the repository
                // cannot yet send.
                if (!chatRepository.canSendMessage()) {
                    startListeningToChatMessages()
                }
            }
        })
    }

    /**
     * Decides from the page size whether more pages exist, using 50 as the full-page count.
     * forceEnable keeps the relevant scroll direction on no matter the size.
     */
    private fun setLoadingMoreMsgs(
        fetchMessages: FetchMessages,
        chatMessages: List<TeamChatMessage>?,
        firstSeenMessageLastUpdatedTime: Long? = null,
        forceEnable: Boolean = false
    ) {
        when (fetchMessages) {

            FetchMessages.NEWER_AND_OLDER_MSGS -> {

                // The message matching firstSeenMessageLastUpdatedTime is found and the messages
                // after it are counted. For example, 120 messages with the match at index 40 give
                // 80 > 50, so FROM_MIDDLE pagination is kept. With no match, indexOf gives -1 and
                // the count is size + 1.
                val isThereNotSeenMessages: Boolean =
                    if (firstSeenMessageLastUpdatedTime != null && chatMessages != null) {
                        val chatMessagesCount = chatMessages.size
                        val selectedMessage = chatMessages.firstOrNull {
                            it.dateTime == firstSeenMessageLastUpdatedTime
                        }
                        val selectedMessagePos = chatMessages.indexOf(selectedMessage)
                        chatMessagesCount - selectedMessagePos > 50
                    } else {
                        false
                    }


                if (!isThereNotSeenMessages) {
                    paginationMethod = PaginationMethod.DEFAULT
                }
                // Newer scrolling stays on only when the page held more than 50 messages or
                // forceEnable is set. For example, 51 messages enable it and 50 disable it.
                isLoadingNewerMsgsEnabled = !((chatMessages == null || chatMessages.size <= 50) && !forceEnable)


            }

            FetchMessages.NEWER_MESSAGES_BY_SCROLL -> {

                // Exactly 50 messages means the page was full and another may follow. A null list
                // from an error counts as not full.
                val isThereMoreMsgs = chatMessages?.size == 50

                if (!isThereMoreMsgs) {
                    // When no more newer messages exist, pagination returns to DEFAULT, so live
                    // messages are recorded for deduplication again.
                    paginationMethod = PaginationMethod.DEFAULT
                }

                isLoadingNewerMsgsEnabled = !(!isThereMoreMsgs && !forceEnable)
            }

            FetchMessages.OLDER_MESSAGES -> {

                val isThereMoreMsgs = chatMessages?.size == 50

                // This mirrors the newer-scroll rule for older pages, and it never changes
                // paginationMethod.
                isLoadingOlderMsgsEnabled = !(!isThereMoreMsgs && !forceEnable)
            }

            else -> {

            }
        }
    }

    private companion object {
        /**
         * Passed to IdGenerator.bucketOf for both sender and reply colours, so both use the same
         * mapping.
         */
        private const val CHAT_COLORS_COUNT = 32
    }

    /**
     * A null photo is ignored. Otherwise the photo is wrapped in a MediaImage whose only member is
     * built from the current session, and shown as an attachment.
     */
    override fun onSendPhotoClicked(photo: Photo?) {
        if (photo != null) {
            val member = Member(
                AppManager.instance.userSession.userId,

                AppManager.instance.userSession.username, AppManager
                    .instance.userSession.name, AppManager.instance.userSession
                    .avatar, AppManager.instance.userSession.levelName
            )


            val mediaImage = MediaImage(
                photo.id,
                photo.memberId, photo.isAdult, listOf(member)
            )
            mView.showAttachedPhotoView(mediaImage)
        }
    }

    override fun onSharePhotoClicked() {
        mView.showSharePhotoDialog()
    }
}
