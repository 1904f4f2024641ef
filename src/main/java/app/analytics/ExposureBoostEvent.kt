package app.analytics

class ExposureBoostEvent(
    val challengeId: Long,
    val keysAmount: Int
) : AnalyticsEvent("exposure_boost"), PropertiesProvider {
    /**
     * keysAmount is sent under the key "key_balance".
     */
    override fun getProperties(): f.e.c4.d.a {
        return f.e.c4.d.a().apply {
            a("challenge_id", challengeId)
            a("key_balance", keysAmount)
        }
    }
}
