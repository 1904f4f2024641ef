/*
 * Notifies the backend through the repository that practice onboarding is finished, then logs
 * either a success entry or the exception.
 */
package app.onboarding.usecase

import app.logs.model.FetchingErrorLog
import app.logs.model.SystemExecutionLog
import app.logs.usecases.InsertLogsUseCase
import app.onboarding.repository2.OnBoardingRepository
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class FinishOnBoardingUseCase @Inject internal constructor(
    val onBoardingRepository: OnBoardingRepository,
    val insertLogsUseCase: InsertLogsUseCase
) : Invoker<Unit, Unit>() {

    /**
     * Returns Unit whatever the outcome, so a caller cannot tell a failed notification from a
     * successful one. A failure shows up only as a FetchingErrorLog.
     */
    override suspend operator fun invoke(input: Unit) {
        val result = onBoardingRepository.finishPractice()
        when (result) {
            is Result.Success -> {
                insertLogsUseCase(SystemExecutionLog("backend notified about onboarding completion"))
            }
            is Result.Failure -> {
                insertLogsUseCase(FetchingErrorLog(result.exception))
            }
        }
    }
}
