/*
 * MVP view contract that displays an open challenge, possibly null.
 */
package app.challenges

import app.injection.MvpView
import com.welneria.domain.features.challenges.models.OpenChallenge

interface ChallengesView : MvpView {

    fun showOpenChallenge(openChallenge: OpenChallenge?)
}
