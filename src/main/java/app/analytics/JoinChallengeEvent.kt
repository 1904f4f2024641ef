/*
 * Braze event "join_challenge", carrying the challenge id, the key balance and the challenge
 * type's constant name lowercased. Lowercasing uses the default locale, so the result can differ
 * by locale, for example with Turkish dotted and dotless i.
 */
package app.analytics

import com.appboy.AppboyProperties

import com.welneria.domain.features.challenges.models.ChallengeType
import java.util.Locale

class JoinChallengeEvent(
    val challengeId: Long,
    val challengeType: ChallengeType,
    val keysAmount: Int
) : AnalyticsEvent("join_challenge"), PropertiesProvider {
    override fun getProperties(): AppboyProperties {
        return AppboyProperties().apply {
            addProperty("challenge_id", challengeId)
            addProperty("challenge_type", challengeType.name.lowercase(Locale.getDefault()))
            addProperty("key_balance", keysAmount)
        }
    }
}
