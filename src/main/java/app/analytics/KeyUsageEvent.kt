package app.analytics

import com.welneria.app.types.Usage

class KeyUsageEvent(
    val challengeId: Long,
    val usage: Usage,
    val keysAmount: Int
) : AnalyticsEvent("key"), PropertiesProvider {

    /**
     * Usage is sent as its enum constant name in lower case.
     */
    override fun toParams(): f.e.c4.d.a = f.e.c4.d.a().apply {
        a("challenge_id", challengeId)
        a("usage", usage.name.toLowerCase())
        a("balance", keysAmount)
    }
}
