package com.welneria.app.gsv2.ui.individualboard.viewmodels

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import common.core.analytics.tracking.AnalyticsEvent
import common.core.analytics.tracking.MixpanelAnalytics
import common.core.data.domain.logs.usecases.InsertLogsUseCase

class IndvBoardViewModel(private val mixpanelAnalytics: MixpanelAnalytics, insertLogsUseCase: InsertLogsUseCase):
    BaseViewModelImpl(insertLogsUseCase) {
    companion object {
        private const val SCREEN_NAME = "leaderboard_submenu"
    }

    /**
     * Every event carries the fixed screen name, so callers pass only the action string.
     */
    fun sendAnalytics(uiAction: String) {
        mixpanelAnalytics.track(AnalyticsEvent.build(action = uiAction, screen = SCREEN_NAME))
    }
}
