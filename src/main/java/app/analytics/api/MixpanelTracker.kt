package app.analytics.api

import app.data.source2.RemoteDataSource2
import f.o.a.b.n_2
import org.json.JSONObject

abstract class MixpanelTracker(
    val mixpanelAPI: n_2,
    val userRepository: RemoteDataSource2
) {
    /**
     * Properties are required here. Pass an empty JSONObject when an event has none.
     */
    data class MixpanelEvent(val name: String, val properties: JSONObject)
}
