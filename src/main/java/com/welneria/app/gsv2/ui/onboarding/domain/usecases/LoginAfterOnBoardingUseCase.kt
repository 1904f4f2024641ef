/*
 * Logs the member out unless the remote source already reports LOGGED_IN.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.usecases

import com.welneria.domain.base.usecases.UseCase
import app.auth.state.LoginState
import app.data.source2.RemoteDataSource2
import javax.inject.Inject

class LoginAfterOnBoardingUseCase @Inject constructor(
    private val userRepository: RemoteDataSource2
) : UseCase<Unit, Unit>() {

    override suspend fun invoke(input: Unit) {
        // Every login state other than LOGGED_IN falls through to logout.
        if(userRepository.currentLoginState() == LoginState.LOGGED_IN) {
            return
        }

        userRepository.logout()
    }

}
