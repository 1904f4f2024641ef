package app.analytics

class PhotoSwapEvent(
    val challengeId: Long,
    val swapsAmount: Int
) : AnalyticsEvent("photo_swap"), PropertiesProvider {

    override fun toParams(): f.e.c4.d.a = f.e.c4.d.a().apply {
        a("challenge_id", challengeId)
        // Sent under the balance key, like keysAmount in KeyUsageEvent.
        a("balance", swapsAmount)
    }
}
