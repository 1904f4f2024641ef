package app.onboarding.usecase

import app.auth.AuthAction
import app.auth.model.User
import app.data.source2.RemoteDataSource2
import app.result.Result
import javax.inject.Inject

class OnBoardingConnectUseCase @Inject internal constructor(
    val userRepository: RemoteDataSource2
) {
    /**
     * Forwards the action to connect and returns its result without logging or mapping.
     */
    suspend fun execute(popupAction: AuthAction): Result<User> {
        val result = userRepository.connect(popupAction)
        return result
    }
}
