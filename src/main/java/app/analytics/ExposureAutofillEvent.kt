/*
 * Braze event "exposure_autofill", carrying the challenge id and the fills amount under the key
 * "balance".
 */
package app.analytics

import com.appboy.AppboyProperties

class ExposureAutofillEvent(
    val challengeId: Long,
    val fillsAmount: Int
) : AnalyticsEvent("exposure_autofill"), PropertiesProvider {
    override fun getProperties(): AppboyProperties {
        return AppboyProperties().apply {
            addProperty("challenge_id", challengeId)
            addProperty("balance", fillsAmount)
        }
    }
}
