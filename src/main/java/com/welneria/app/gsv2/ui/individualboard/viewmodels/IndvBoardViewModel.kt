/*
 * Reports leaderboard submenu interactions to analytics. Each call tracks one event built from the
 * given action.
 */
package com.welneria.app.gsv2.ui.individualboard.viewmodels

import app.analytics2.AnalyticsEvent
import app.logs.usecases.InsertLogsUseCase
import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
class IndvBoardViewModel(private val mixpanelAnalytics: MixpanelAnalytics, insertLogsUseCase: InsertLogsUseCase):
    BaseViewModelImpl(insertLogsUseCase) {
    companion object {
        private const val SCREEN_NAME = "leaderboard_submenu"
    }

    /**
     * Only the action changes between calls, and the screen is always SCREEN_NAME.
     */
    fun sendAnalytics(uiAction: String) {
        mixpanelAnalytics.track(AnalyticsEvent.build(action = uiAction, screen = SCREEN_NAME))
    }
}
