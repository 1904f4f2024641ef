/*
 * Base for screens of a team the user has joined. onCreate unpacks the team, match and reward
 * arguments, stores the team id in PreferencesStore, reports an analytics event when the team has
 * no chat id, and then calls initPresenter. FTUE states passed to handlFtue are kept in
 * ftueStatesList and shown as FtueDialog instances with this fragment as listener, filtered by the
 * user's member type and prevMatchState. When a dialog's "got it" button is pressed,
 * ftueBtnGotItClicked walks the kept states again to offer the follow-up dialogs.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.welneria.app.AppManager
import com.welneria.app.gsv2.ui.teams.dialogs.popups.FtueDialog
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.models.Reward
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.domain.features.teams.models.remote.FtueStates
import com.welneria.domain.features.teams.models.remote.TeammateType

import app.firebase.FirebaseProvider
import app.ui.fullimage.PreferencesStore
import app.auth.model.MatchStatus

abstract class JoinedTeamBaseFragment: TeamsBaseFragment(), FtueDialog.OnFtueDialogListener {

    companion object {

        const val MY_TEAM_ID: String = "teamId"

    }

    var team: Team? = null
    var teamId: Int? = null
    var matchId: Int = 0
    var reward: Reward? = null
    /**
     * Collects every state ever passed to handlFtue and is never cleared, so it keeps all of them,
     * duplicates included, for ftueBtnGotItClicked.
     */
    private val ftueStatesList: ArrayList<FtueStates> = arrayListOf()
    /**
     * While this is null, handlFtue skips the match-related FTUE states and ftueBtnGotItClicked
     * never offers ACTIVE_MATCH_SECOND.
     */
    var prevMatchState: MatchStatus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("myTeam")) {
                // The stored value must be a Team; this plain cast throws otherwise, unlike the
                // safe cast used for the reward.
                team = it.getParcelable<Parcelable>("myTeam") as Team
                team?.let { team->
                    PreferencesStore.editor.putInt(MY_TEAM_ID, team.teamId).apply()
                    if (team.chatId.isNullOrEmpty()) {
                        reportToFirebase(team, "37")
                    }
                }
            }

            // teamId is read only when matchId is present, and getInt yields 0 if the teamId key
            // is then missing.
            if (it.containsKey("matchId")) {
                teamId = it.getInt("teamId")
                matchId = it.getInt("matchId")
            }
            if (it.containsKey("reward")) {
                reward = it.getParcelable<Parcelable>("reward") as? Reward
            }
        }
        // Runs after the arguments are unpacked, so team, teamId, matchId and reward are already
        // set when it executes.
        initPresenter()
    }

    /**
     * Logs an analytics event named emptychatid whose parameters carry the team's toString, this
     * screen's name and the given code string.
     */
    private fun reportToFirebase(team: Team?, line: String) {
        val analytics: FirebaseAnalytics = FirebaseProvider.getFirebaseAnalytics()
        val event = AppManager.getInstance().buildEvent(
            "emptychatid",
            bundleOf("teamparam" to team.toString(), "screenparam" to "JoinedTeamBased", "CodeLine" to line)
        )
        analytics.logEvent(event.eventName, event.bundle)
    }

    /**
     * The whole accumulated list is walked, so states from earlier calls are handled again.
     * Example: with prevMatchState RUNNING, ACTIVE_MATCH_FIRST is offered because RUNNING is
     * neither NO_ACTIVE_MATCH nor CLOSED, AVAILABLE_MATCHES is skipped, and ACTIVE_MATCH_SECOND
     * falls through here to wait for ftueBtnGotItClicked.
     */
    override fun handlFtue(ftueStatesList: List<FtueStates>) {
        this.ftueStatesList.addAll(ftueStatesList)
        this.ftueStatesList.forEach { ftueState ->
            when (ftueState) {
                FtueStates.TEAM_LEADER -> {
                    team?.let {
                        if (it.mItem?.memberType == TeammateType.ADMIN) {
                            initFtueDialog(ftueState)
                        }
                    }
                }
                FtueStates.MY_TEAM -> {
                    initFtueDialog(ftueState)
                }
                FtueStates.AVAILABLE_MATCHES, FtueStates.ACTIVE_MATCH_FIRST, FtueStates.ACTIVE_MATCH_SECOND -> {
                    prevMatchState?.let {
                        if (ftueState == FtueStates.AVAILABLE_MATCHES && it == MatchStatus.NO_ACTIVE_MATCH) {
                            initFtueDialog(ftueState)
                        } else if (ftueState == FtueStates.ACTIVE_MATCH_FIRST &&
                            (it != MatchStatus.NO_ACTIVE_MATCH && it != MatchStatus.CLOSED)
                        ) {
                            initFtueDialog(ftueState)
                        }
                    }
                }
                FtueStates.TEAMS_LEAGUE -> {
                    initFtueDialog(ftueState)
                }
                else -> {
                }
            }

        }
    }

    /**
     * Creates the FTUE dialog for the given state when it is enabled
     * @param ftueState
     */
    private fun initFtueDialog(ftueState: FtueStates) {
        if(TeamsCommonHelper.enableFtueDialog(ftueState)) {
            FtueDialog(ftueState, this)
        }
    }

    /**
     * Offers ACTIVE_MATCH_SECOND only while the previous match state is RUNNING,
     * WAITING_FOR_MINIMUM or WAITING_FOR_OPPONENT, and offers TEAM_LEADER again to admins; all
     * other kept states are ignored here.
     */
    override fun ftueBtnGotItClicked() {
        ftueStatesList.forEach { ftueState ->
            if (ftueState == FtueStates.ACTIVE_MATCH_SECOND &&
                (prevMatchState == MatchStatus.RUNNING || prevMatchState == MatchStatus.WAITING_FOR_MINIMUM ||prevMatchState == MatchStatus.WAITING_FOR_OPPONENT)
            ) {
                initFtueDialog(ftueState)
            } else if (ftueState == FtueStates.TEAM_LEADER) {
                team?.let {
                    if (it.mItem?.memberType == TeammateType.ADMIN) {
                        initFtueDialog(ftueState)
                    }
                }
            }
        }
    }


}
