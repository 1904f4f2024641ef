/*
 * Sends the board's tab-click analytics through the injected tracker, tagging each as an
 * individual league event from the leaderboard submenu. The fragment supplies the action name,
 * such as leagues_tab_click, and the logging use case is only passed on to the base class.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.container

import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.logs.usecases.InsertLogsUseCase
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import javax.inject.Inject

class IndvBoardViewModel @Inject constructor(private val mixpanelAnalytics: MixpanelTracker, insertLogsUseCase: InsertLogsUseCase) : BaseViewModelImpl(insertLogsUseCase) {

    fun sendAnalytics(uiAction: String) {
        mixpanelAnalytics.trackEvent(AnalyticsEvent.createIndividualLeagueEvent(action = uiAction, created_from = "leaderboard_submenu"))
    }

}
