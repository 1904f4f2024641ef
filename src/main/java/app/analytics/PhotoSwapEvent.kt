/*
 * Photo swap event for a challenge. getProperties sends challengeId and swapsAmount, the latter
 * under the key "balance".
 */
package app.analytics

import com.appboy.AppboyProperties

class PhotoSwapEvent(
    val challengeId: Long,
    val swapsAmount: Int
) : AnalyticsEvent("photo_swap"), PropertiesProvider {

    override fun getProperties(): AppboyProperties = AppboyProperties().apply {
        addProperty("challenge_id", challengeId)
        addProperty("balance", swapsAmount)
    }
}
