/*
 * Key event for a challenge. getProperties builds a new AppboyProperties each call, holding the
 * challenge id, the lowercased usage enum name, and keysAmount under "balance".
 */
package app.analytics

import com.appboy.AppboyProperties

import com.welneria.app.types.Usage

class KeyUsageEvent(
    val challengeId: Long,
    val usage: Usage,
    val keysAmount: Int
) : AnalyticsEvent("key"), PropertiesProvider {

    override fun getProperties(): AppboyProperties = AppboyProperties().apply {
        addProperty("challenge_id", challengeId)
        addProperty("usage", usage.name.lowercase())
        addProperty("balance", keysAmount)
    }
}
