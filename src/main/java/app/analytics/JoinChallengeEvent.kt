package app.analytics

import com.welneria.domain.features.challenges.models.ChallengeType
import java.util.Locale

class JoinChallengeEvent(
    val challengeId: Long,
    val challengeType: ChallengeType,
    val keysAmount: Int
) : AnalyticsEvent("join_challenge"), PropertiesProvider {
    override fun getProperties(): f.e.c4.d.a {
        return f.e.c4.d.a().apply {
            a("challenge_id", challengeId)
            a("challenge_type", challengeType.name.lowercase(Locale.getDefault()))
            a("key_balance", keysAmount)
        }
    }
}
