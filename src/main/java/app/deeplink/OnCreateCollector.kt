package app.deeplink

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

suspend fun MainPresenter.observeLoginState() {
    // Suspends for as long as the flow keeps emitting; each state is applied on the main
    // dispatcher.
    userRepository.loginState().collect { loginState ->

        withContext(dispatcherProvider.main) {
            switchOnBoardingUserMode(loginState)
        }
    }
}
