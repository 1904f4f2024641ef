/*
 * Loads an individual leaderboard event and turns its prize tiers into parent rows, each holding
 * member rows, then builds a screen state with a header, a footer and the content. fetchData
 * passes a successful result to handleIndvEventsRes, which builds the rows through
 * populateChildes, starts the countdown to the close time and publishes eventsScreenState.
 * goalType and goalParam are shared state: they are set before any row is built, because every row
 * copies them. Separately, getClaimPrizes publishes a claim result and marks the event watched,
 * resetClaimPrizes clears that result, and onCleared stops the countdown.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.result.Result
import app.board.model.BoardEventType
import app.team.data.model.event.IndvEventsChild
import app.team.data.model.event.IndvEventsParent
import app.board.domain.usecase.BoardDataSource
import app.board.domain.usecase.BoardInteractor
import app.board.domain.usecase.BoardRepositoryHolder
import app.logs.usecases.InsertLogsUseCase
import app.ui.fullimage.DebugLog
import com.welneria.app.AppManager
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import com.welneria.domain.features.board.models.IndvEvents
import com.welneria.domain.features.board.models.IndvEventsMemb
import com.welneria.domain.features.board.models.remote.IndvEventsClaim
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.ln
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IndvEventsViewModelImpl @Inject constructor(
    private val getIndvEventsUseCase: BoardInteractor,
    private val getClaimPrizesUseCase: BoardDataSource,
    private val notifyWatchedIndvEventUseCase: BoardRepositoryHolder,
    insertLogsUseCase: InsertLogsUseCase
) : IndvEventsViewModel, BaseViewModelImpl(insertLogsUseCase) {

    companion object {
        /**
         * Read from the session only once, when the companion object is first used, so a later
         * change of session user is not seen here.
         */
        val userId = AppManager.instance.userSession.userId
    }

    private lateinit var childes: ArrayList<IndvEventsChild>
    private lateinit var parents: ArrayList<IndvEventsParent>

    /**
     * Lower-cased goal parameter of the current event, copied into every row built after it is
     * set.
     */
    private var goalParam: String = ""

    override var goalType: BoardEventType? = null
        private set
    override var showedEventEnded = false

    override val eventsScreenState = MutableLiveData<ScreenState>()

    override val timeLeftLiveData = MutableLiveData<String>()
    private var countDownTimer: CountDownTimer? = null
    override val claimPrizesLiveData = MutableLiveData<IndvEventsClaim?>()

    /**
     * Picks the unit from the base-1000 logarithm, so 1500 gives exponent 1 and "1.5 k", and
     * 2500000 gives exponent 2 and "2.5 M". Values below 1000, negatives included, are returned
     * unchanged. The decimal separator follows the default locale.
     */
    private fun convertNumber(n: Int): String {
        if (n < 1000) return n.toString()
        val exp = (ln(n.toDouble()) / ln(1000.0)).toInt()
        return String.format("%.1f %c", n / 1000.0.pow(exp.toDouble()), "kMGTPE"[exp - 1])
    }

    private suspend fun handleIndvEventsRes(it: IndvEvents) {
        val eventData = it.event
        val event = eventData?.event
        val leaderboard = eventData?.lb
        val items = leaderboard?.items
        // A screen state is built only when the event, its details, its leaderboard and the
        // leaderboard items are all present.
        if (eventData != null && event != null && leaderboard != null && items != null) {
            try {
                parents = ArrayList()
                childes = ArrayList()

                // These must be set before populateChildes runs, since each child row copies
                // goalType and goalParam.
                goalType = event.goalType
                goalParam = event.goalParam.lowercase(Locale.getDefault())

                // Each leaderboard item becomes one prize tier. Its members become the child rows
                // and its prizes are keyed by type, so a repeated type keeps the last amount.
                items.forEach { item ->
                    val prizesMapper = HashMap<String, Int>()
                    item.prize?.prizes?.forEach { prize ->
                        prizesMapper[prize.type] = prize.amount
                    }
                    parents.add(
                        IndvEventsParent(
                            populateChildes(item.members),
                            item.prize?.title ?: "",
                            prizesMapper
                        )
                    )
                }

                // Restarts the countdown for this event's close time before the new state is
                // published.
                startCountDown(event.closeTime)

                val screenState = ScreenState.EventsScreenState(
                    HeaderState(
                        event.lbImage?.memberId,
                        event.lbImage?.id,
                        event.title,
                        event.subtitle,
                        event.description
                    ),
                    when {
                        // When claiming is enabled, the claim footer takes priority over the
                        // user's own row. If the leaderboard has no entry for the user, the footer
                        // is null.
                        eventData.behavior?.claimEnabled == true -> FooterState.ClaimState
                        else -> leaderboard.me?.let { me ->
                            FooterState.MyItemState(
                                IndvEventsChild(
                                    me.member.id,
                                    me.rank,
                                    me.member.avatar,
                                    me.member.name,
                                    me.member.userName,
                                    me.member.levelName,
                                    goalType,
                                    goalParam,
                                    convertNumber(me.score),
                                    false
                                )
                            )
                        }
                    },
                        BoardContentState(parents,leaderboard,eventData,event)
                    )
                eventsScreenState.value = screenState
            } catch (e: Exception) {
                // Malformed event data leaves the current screen state unchanged.
            }
        }
        // A missing leaderboard shows StartingSoon. If a leaderboard is present but other parts
        // are missing, no new state is set.
        if (it.event?.lb == null) {
            eventsScreenState.value = ScreenState.StartingSoon
        }
    }

    /**
     * Reassigns childes on every call, so after the loop it holds only the last tier's members. A
     * member entry without a member is skipped, but its index still counts when deciding which row
     * is last.
     */
    private fun populateChildes(members: List<IndvEventsMemb>?): ArrayList<IndvEventsChild> {
        childes = ArrayList()
        members?.forEachIndexed { index: Int, it: IndvEventsMemb ->
            it.member?.let { member ->
                val child = IndvEventsChild(
                    member.id,
                    it.rank,
                    member.avatar,
                    member.name,
                    member.userName,
                    member.levelName,
                    goalType,
                    goalParam,
                    convertNumber(it.score),
                    members.size - 1 == index
                )
                childes.add(child)
            }
        }
        return childes
    }

    // timeLeft is the event's end time in epoch seconds.
    private suspend fun startCountDown(timeLeft: Long) {
        withContext(Dispatchers.Main) {
            // Cancels the previous timer so that repeated fetches do not leave two timers posting
            // to timeLeftLiveData.
            countDownTimer?.cancel()
            val now = Date()
            // The duration is the close time in milliseconds minus the current time. A close time
            // already in the past gives a non-positive duration, and the timer goes straight to
            // onFinish.
            val mCountDownTimer = object : CountDownTimer(
                Date(timeLeft * 1000).time - now.time,
                1000
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 90061000 ms is 90061 s, which gives 1 day, 1 hour, 1 minute and 1
                    // second, shown as "1d 1h left".
                    val seconds = millisUntilFinished / 1000 % 60
                    val minutes = millisUntilFinished / 1000 % 3600 / 60
                    val hours = millisUntilFinished / 1000 % 86400 / 3600
                    val days = millisUntilFinished / 1000 / 86400
                    when {
                        days != 0L -> {
                            timeLeftLiveData.postValue("${days}d${if (hours != 0L) " ${hours}h left" else ""}")
                        }
                        // Only reached when less than a day remains, and all three units are zero.
                        hours == 0L && minutes == 0L && seconds == 0L -> {
                            timeLeftLiveData.postValue("Event Ended!")
                        }
                        else -> {
                            // Each unit is padded to two digits, so 3725 s shows as "01 : 02 :
                            // 05".
                            val hoursAsString = if (hours < 10) "0$hours" else "$hours"
                            val minutesAsString =
                                if (minutes < 10) "0$minutes" else "$minutes"
                            val secondsAsString =
                                if (seconds < 10) "0$seconds" else "$seconds"
                            timeLeftLiveData.postValue("$hoursAsString : $minutesAsString : $secondsAsString")
                        }
                    }
                }

                override fun onFinish() {
                    timeLeftLiveData.postValue("Event Ended!")
                }
            }
            countDownTimer = mCountDownTimer
            mCountDownTimer.start()
        }
    }

    override fun fetchData() {
        launch {
            getIndvEventsUseCase.repository.getIndvEvents().let {
                when (it) {
                    is Result.Success -> {
                        handleIndvEventsRes(it.data)
                    }
                    is Result.Failure -> {
                        // On failure the error message is logged and the screen falls back to
                        // StartingSoon.
                        DebugLog.logMessage(it.exception.message ?: "")
                        eventsScreenState.value = ScreenState.StartingSoon
                    }
                }
            }
        }
    }

    override fun getClaimPrizes() {
        launch {
            withContext(Dispatchers.Main) {
                // Only a successful claim marks the event watched and publishes the result. A
                // failure changes nothing here.
                getClaimPrizesUseCase.repository.getClaimPrizes().onSuccess {
                    setWatched()
                    claimPrizesLiveData.value = it
                }
            }
        }
    }

    override fun isThereActiveLbEvent(): Boolean {
        // goalType is set only after a successful parse of an event with a leaderboard, so this
        // stays false until then.
        return goalType != null
    }

    override fun resetClaimPrizes() {
        // Posting null lets observers clear a claim result they have already handled.
        claimPrizesLiveData.postValue(null)
    }

    override fun setWatched() {
        launchWithResult {
            notifyWatchedIndvEventUseCase.boardRepository.notifyWatchedIndvEvent()
        }
    }

    override fun onCleared() {
        // Stops the timer so it no longer posts updates once the view model is cleared.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }
}
