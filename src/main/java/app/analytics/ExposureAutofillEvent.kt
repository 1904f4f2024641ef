package app.analytics

class ExposureAutofillEvent(
    val challengeId: Long,
    val fillsAmount: Int
) : AnalyticsEvent("exposure_autofill"), PropertiesProvider {
    /**
     * fillsAmount is sent under the key "balance".
     */
    override fun getProperties(): f.e.c4.d.a {
        return f.e.c4.d.a().apply {
            a("challenge_id", challengeId)
            a("balance", fillsAmount)
        }
    }
}
