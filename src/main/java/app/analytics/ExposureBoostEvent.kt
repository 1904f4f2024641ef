/*
 * Braze event "exposure_boost", carrying the challenge id and the keys amount under the key
 * "key_balance".
 */
package app.analytics

import com.appboy.AppboyProperties

class ExposureBoostEvent(
    val challengeId: Long,
    val keysAmount: Int
) : AnalyticsEvent("exposure_boost"), PropertiesProvider {
    override fun getProperties(): AppboyProperties {
        return AppboyProperties().apply {
            addProperty("challenge_id", challengeId)
            addProperty("key_balance", keysAmount)
        }
    }
}
