package app.deeplink

import com.welneria.domain.features.challenges.models.OpenChallenge
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body that loads a joined challenge to vote on and hands it to onLoaded on the main
 * thread (see joinedChallenge). The continuation argument is the completion a launcher may pass;
 * MainActivity passes null.
 */
class ChallengeToVoteLoader(
    private val presenter: MainPresenter,
    private val onLoaded: (OpenChallenge) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.joinedChallenge(onLoaded)
    }
}
