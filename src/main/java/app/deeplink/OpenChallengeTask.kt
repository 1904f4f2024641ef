package app.deeplink

import android.os.Bundle
import com.welneria.app.mvp.challenges.ChallengeFragment
import com.welneria.domain.features.challenges.models.Challenge
import com.welneria.domain.features.challenges.models.OpenChallenge

/**
 * Opens the challenge of a "challenge/<id or url>/rank/…" link. ChallengeFragment shows the
 * ranking page of a challenge that has one.
 */
class OpenChallengeTask(
    private val pathSegments: List<String>,
    private val screen: MainScreenView?
) : Runnable {
    override fun run() {
        val challenge: Challenge = OpenChallenge()
        try {
            challenge.id = pathSegments[1].toLong()
        } catch (ex: NumberFormatException) {
            challenge.url = pathSegments[1]
        }
        val args = Bundle()
        args.putParcelable("challenge", challenge)
        val challengeFragment = ChallengeFragment()
        challengeFragment.arguments = args
        screen?.addFragment(challengeFragment, pathSegments[1])
    }
}
