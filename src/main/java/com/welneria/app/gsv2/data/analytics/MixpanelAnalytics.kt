/*
 * Sends MixpanelHelper events to Mixpanel, adding the current member's id as member_id and logging
 * the name and params before tracking; trackEvent adapts an AnalyticsEvent into a MixpanelHelper
 * and reuses report.
 */
package com.welneria.app.gsv2.data.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import timber.log.Timber
import app.analytics2.AnalyticsEvent
import app.data.source2.RemoteDataSource2
class MixpanelAnalytics(
    private val mixpanelAPI: MixpanelAPI,
    private val userRepository: RemoteDataSource2,
) {

    fun report(mixpanelHelper: MixpanelHelper) {
        val params = mixpanelHelper.params
        // An empty member id becomes null, so member_id is added only when the id is non-empty.
        val userId = userRepository.currentMember().id.ifEmpty { null }
        userId?.let { params.put("member_id", it) }
        Timber.d("${MixpanelAnalytics::class.java.simpleName} | event name = ${mixpanelHelper.eventName} | event params = $params")
        mixpanelAPI.track(mixpanelHelper.eventName, params)
    }

    fun trackEvent(event: AnalyticsEvent) = report(MixpanelHelper(event.eventName, event.map))
}
