package com.welneria.app.gsv2.ui.teams.helpers

import com.welneria.app.MainActivity
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets.JoinTeamBottomSheet
import com.welneria.domain.features.teams.models.remote.TeamStatus
import app.onboarding.nav.ScreenType
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.domain.features.teams.models.remote.JoinBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Opens a team's join sheet from outside the teams list (boards, deep links, profiles): fetches
 * the team and shows its card, joinable unless the team was deleted.
 */
object ViewJoinTeam {

    /**
     * forScrollToPos: the teams tab is brought forward under the sheet (from a profile).
     */
    @JvmOverloads
    fun loadJoinTeamBottomSheet(activity: MainActivity, joinBy: JoinBy, teamId: Int, forScrollToPos: Boolean = false) {
        ApiServiceBuilder.dependentVersion.getTeamResponse(teamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<TeamsResponse>("get_team") {
                override fun onSuccess(data: TeamsResponse) {
                    super.onSuccess(data)
                    val team = data.data?.teams?.firstOrNull() ?: return
                    if (activity.isFinishing || activity.isDestroyed) return
                    if (forScrollToPos) {
                        activity.mBottomBar.selectScreen(ScreenType.TEAMS_SCREEN, true)
                    }
                    val bottomSheet = JoinTeamBottomSheet(null, team, team.teamStatus != TeamStatus.DELETED, joinBy)
                    bottomSheet.show(activity.supportFragmentManager, null)
                }
            })
    }
}
