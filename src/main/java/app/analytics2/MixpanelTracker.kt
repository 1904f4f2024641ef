/*
 * Sends an AnalyticsEvent to Mixpanel. Its map becomes JSON, and the current member's id is added
 * as member_id unless it is empty. The payload is debug-logged and then tracked under the event
 * name.
 */
package app.analytics2

import com.mixpanel.android.mpmetrics.MixpanelAPI
import timber.log.Timber
import app.data.source2.RemoteDataSource2
class MixpanelTracker(private val mixpanelAPI: MixpanelAPI, private val userRepository: RemoteDataSource2) {

    fun trackEvent(mixpanelHelper: AnalyticsEvent) {
        val json = mixpanelHelper.toJson()
        val memberId = userRepository.currentMember().id.let { if (it.isEmpty()) null else it }
        memberId?.let { json.put("member_id", it) }
        Timber.d("${javaClass.simpleName} | event name = ${mixpanelHelper.eventName} | event params = $json")
        mixpanelAPI.track( mixpanelHelper.eventName,json)
    }
}
