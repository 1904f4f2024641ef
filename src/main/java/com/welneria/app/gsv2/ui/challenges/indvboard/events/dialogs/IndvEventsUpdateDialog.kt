/*
 * Shows an event-update dialog with a background image, title, caption and a countdown to the
 * event's end, plus a button that deep-links to the events tab of the boards page. Callers build
 * it with getInstance, which fills the argument-backed fields. onViewCreated binds the layout, and
 * initViews then reads those fields to fill the views and start the ticker. The eventEnded flag is
 * shared by the status check, the countdown and onDismiss. If it is true at dismissal, a parent
 * fragment implementing OnIndvEventsUpdateDialogListener is told the event was watched.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.welneria.app.R
import com.welneria.app.databinding.LeaderboardDialogEventBinding
import com.welneria.app.gsv2.data.deeplinks.ChallengesPages
import com.welneria.app.gsv2.data.deeplinks.Footer
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.data.deeplinks.MemberBoardTabs
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.tickerFlow
import com.welneria.app.util.FragmentArgumentDelegate
import app.board.model.BoardEventType as IndvEventsGoalsTypes
import app.board.model.LeagueStatus as IndvEventsStatus
import kotlinx.coroutines.flow.collectLatest
import java.util.Date

class IndvEventsUpdateDialog : DialogFragment() {
    private var imageUrl: String? by FragmentArgumentDelegate()
    private var title: String? by FragmentArgumentDelegate()
    private var subtitle: String? by FragmentArgumentDelegate()
    private var timeLeft: Long? by FragmentArgumentDelegate()
    private var status: IndvEventsStatus? by FragmentArgumentDelegate()
    private var goalType: IndvEventsGoalsTypes? by FragmentArgumentDelegate()

    /**
     * Becomes true when status is CLOSED or the countdown reaches zero. It is read at dismissal to
     * decide whether onSetWatched is called.
     */
    private var eventEnded = false

    private var _binding: LeaderboardDialogEventBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; any access outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    private var listener: OnIndvEventsUpdateDialogListener? = null

    private fun initViews() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.btnGo.setOnClickListener {
            // The dialog is dismissed before navigating. The deep-link path is the footer tab, the
            // challenges page and the member-board events tab, passed as enum names.
            dismiss()
            HandleDeepLink.handle(
                listOf(
                    Footer.CHALLENGES.name,
                    ChallengesPages.BOARDS.name,
                    MemberBoardTabs.EVENTS.name
                )
            )
        }
        loadDialogImage()
        setText(title, subtitle)
        status?.let {
            setEventStatus(it)
        }
        timeLeft?.let {
            startCountDown(it)
        }
    }

    private fun loadDialogImage() {
        binding.ivBackground.loadImage(imageUrl, centerCrop = true)
    }

    /**
     * Only CLOSED changes the views; any other status leaves the time text to the countdown. The
     * button label follows eventEnded, which at this point is true only if CLOSED set it.
     */
    private fun setEventStatus(status: IndvEventsStatus){
        when(status){
            IndvEventsStatus.CLOSED -> {
                eventEnded = true
                binding.tvTimeLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvTimeLeft.text = "Event Ended!"
            }
            else -> {}
        }
        binding.btnGo.text = if (eventEnded) "View Event" else "LET'S GO"
    }

    private fun setText(
        title: String?,
        subtitle: String?
    ) {
        binding.tvTitle.text = title
        binding.tvCaption.text = subtitle
    }

    private fun startCountDown(endsAt: Long){
        val currentDate = Date()
        // endsAt is treated as epoch seconds, so it is scaled to milliseconds before subtracting
        // the current time. The resulting diff is the milliseconds left, and it is negative if the
        // end has passed.
        val endsAtDate = Date(endsAt * 1000)

        val diff = endsAtDate.time - currentDate.time

        // launchWhenStarted pauses collection while the fragment is below STARTED, and
        // collectLatest drops unfinished work when a newer value arrives.
        lifecycleScope.launchWhenStarted {
            tickerFlow(diff, 1000)
                .collectLatest {
                    // Each emitted value is treated as milliseconds left. For example, 93,784,000
                    // ms gives 93,784 s, which is days 1, hours 2, minutes 3 and seconds 4, so the
                    // text reads "1d 2h left".
                    val diff = it / 1000
                    val seconds = diff % 60
                    val minutes = diff % 3600 / 60
                    val hours = diff % 86400 / 3600
                    val days = diff / 86400

                    // Recomputed on every tick from the whole seconds left, so any remainder under
                    // one second already counts as ended.
                    eventEnded = days == 0L && hours == 0L && minutes == 0L && diff == 0L

                    if (eventEnded) {
                        binding.tvTimeLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        binding.tvTimeLeft.text = "Event Ended!"
                    }
                    else if (days != 0L) binding.tvTimeLeft.text = "${days}d ${hours}h left"
                    else {
                        // Under one day the time shows as zero-padded hours, minutes and seconds;
                        // for example, 3,725 s becomes "01 : 02 : 05".
                        val hText = if (hours < 10) "0$hours" else hours
                        val minutesText = if (minutes < 10) "0$minutes" else minutes
                        val secondsText = if (seconds < 10) "0$seconds" else seconds
                        binding.tvTimeLeft.text = "$hText : $minutesText : $secondsText"
                    }
                }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the parent fragment implements the interface; when shown
        // from an activity or another parent, the dialog never reports watched.
        listener = (parentFragment as? OnIndvEventsUpdateDialogListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates here; the binding is created in onViewCreated from the returned view.
        return inflater.inflate(R.layout.leaderboard_dialog_event, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires only if the event had ended when the dialog closed, whether through the close
        // icon, the go button or any other dismissal.
        if (eventEnded) listener?.onSetWatched()
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width with its height wrapped to the content; this is done
        // in onStart, when the dialog window exists.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LeaderboardDialogEventBinding.bind(view)
        _binding = binding
        initViews()
    }

    // Adds the dialog through its own transaction; a failure after the state was saved is ignored
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {

        }
    }

    companion object {
        /**
         * memberId and imageId are used only to build the image URL. timeLeft is stored as given
         * and later read as an end time in epoch seconds.
         */
        fun getInstance(
            memberId: String,
            imageId: String,
            title: String?,
            subtitle: String?,
            goalType: IndvEventsGoalsTypes?,
            timeLeft: Long,
            status: IndvEventsStatus?,
        ): IndvEventsUpdateDialog {
            val fragment = IndvEventsUpdateDialog()
            fragment.imageUrl =
                "https://photos.imagehost.example/unsafe/800x0/$memberId/3_$imageId.jpg"
            fragment.title = title
            fragment.subtitle = subtitle
            fragment.goalType = goalType
            fragment.timeLeft = timeLeft
            fragment.status = status

            return fragment
        }
    }
}
