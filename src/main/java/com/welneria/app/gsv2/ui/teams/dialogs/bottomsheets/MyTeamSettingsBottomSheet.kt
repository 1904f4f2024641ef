/*
 * Shows the sheet built from the Team and TeamSettingsResponse given to getInstance. A switch
 * change writes the new value into that channel object and sends every channel, as Gson JSON, for
 * the team's chat. Edit and leave clicks call the listener and then close the sheet. Every close,
 * including those two, reaches the listener again through onDismiss. The fields are assigned only
 * in getInstance, not through fragment arguments.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.welneria.app.R
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.models.ChatSettings
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamSettingsResponse
import com.welneria.data.common.models.BaseResponse
import com.welneria.domain.features.teams.models.remote.TeammateType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The team's settings: a switch per chat notification channel (saved on each change), editing the
 * team (leaders only) and leaving it.
 */
class MyTeamSettingsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Implemented by the host. clickedEditTeam and clickedLeaveTeam are each followed by
     * dismiss(), which ends in onDismiss, so after either click the host also gets
     * settingsBtmSheetDismissed.
     */
    interface OnMyTeamSettingsBottomSheetListener {
        fun clickedEditTeam()
        fun clickedLeaveTeam()
        fun settingsBtmSheetDismissed()
    }

    /**
     * All three stay null unless getInstance assigns them.
     */
    private var team: Team? = null
    private var teamSettings: TeamSettingsResponse? = null
    private var listener: OnMyTeamSettingsBottomSheetListener? = null

    companion object {
        /**
         * team may be null. Then the edit entry stays hidden and switch changes are not sent,
         * because saveChannels needs team's chatId.
         */
        fun getInstance(
            team: Team?,
            teamSettings: TeamSettingsResponse,
            listener: OnMyTeamSettingsBottomSheetListener
        ) = MyTeamSettingsBottomSheet().also {
            it.team = team
            it.teamSettings = teamSettings
            it.listener = listener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.teams_settings_bottomsheet, container, false).apply {
            // A missing settings object or channel list gives an empty list, and no switches are
            // added. Every switch listener captures this same list, so each save sends the current
            // state of all channels, not only the one toggled.
            val channels = teamSettings?.chatSettings?.notificationChannels.orEmpty()
            val llChannels = findViewById<LinearLayout>(R.id.llNotificationChannels)
            channels.forEach { channel ->
                llChannels.addView(SwitchCompat(context).apply {
                    // Falls back to msgType when the title is null or empty. For example, a
                    // channel whose title is "" is labelled with its msgType.
                    text = if (channel.title.isNullOrEmpty()) channel.msgType else channel.title
                    // The start state is set before the listener is attached, so building the list
                    // sends no request.
                    isChecked = channel.enabled
                    setOnCheckedChangeListener { _, checked ->
                        channel.enabled = checked
                        // Wraps the shared list in a new ChatSettings each time. The toggled value
                        // appears in it only because of the assignment on the line above.
                        saveChannels(ChatSettings(channels))
                    }
                })
            }
            // The call is `let`, not `?.let`, so it also runs on null: a missing team, item or
            // member type gives false. Any member type other than TEAMMATE shows the edit entry.
            val leader = team?.mItem?.memberType.let { it != null && it != TeammateType.TEAMMATE }
            findViewById<View>(R.id.tvEditTeam).apply {
                visibility = if (leader) View.VISIBLE else View.GONE
                // The listener runs first, while the sheet is still shown. dismiss() then leads to
                // onDismiss and its own callback.
                setOnClickListener { listener?.clickedEditTeam(); dismiss() }
            }
            findViewById<View>(R.id.tvLeaveTeam).setOnClickListener { listener?.clickedLeaveTeam(); dismiss() }
        }

    private fun saveChannels(chatSettings: ChatSettings) {
        // Without a chat id nothing is sent, but the switch and the channel's enabled flag keep
        // the new value.
        val chatId = team?.chatId ?: return
        // Runs on the IO scheduler and answers on the main thread. No success or error handling is
        // added beyond what RxRetroBaseCallback does under this tag.
        ApiServiceBuilder.dependentVersion.setNotificationChannels(chatId, Gson().toJson(chatSettings))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<BaseResponse>("set_chat_push_settings") {})
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs however the sheet closes: the dismiss() calls above, a swipe or a tap outside.
        listener?.settingsBtmSheetDismissed()
    }
}
