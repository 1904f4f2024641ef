/*
 * Base for Mixpanel trackers: it holds the Mixpanel API and a remote data source, and each event
 * pairs a name with JSON properties.
 */
package app.analytics.api

import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.data.source2.RemoteDataSource2
import org.json.JSONObject

abstract class MixpanelTracker(
    val mixpanelAPI: MixpanelAPI,
    val userRepository: RemoteDataSource2
) {
    data class MixpanelEvent(val name: String, val properties: JSONObject)
}
