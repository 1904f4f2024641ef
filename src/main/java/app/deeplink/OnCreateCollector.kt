package app.deeplink

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun MainPresenter.observeLoginState() {
    // Suspends for as long as the flow keeps emitting; each state is applied on the main
    // dispatcher.
    userRepository.observeLoginState().collect { loginState ->

        withContext(dispatchers.main) {
            switchOnBoardingUserMode(loginState)
        }
    }
}

/**
 * observeLoginState as the coroutine body MainActivity launches; the continuation argument is the completion
 * a launcher may pass (MainActivity passes null).
 */
class OnCreateCollector(
    private val presenter: MainPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.observeLoginState()
    }
}
