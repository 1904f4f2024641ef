/*
 * Tells the backend, through the repository, that the onboarding challenge is finished. It logs
 * the outcome and hands the same Result back to the caller.
 */
package app.onboarding.usecase

import app.logs.model.FetchingErrorLog
import app.logs.model.SystemExecutionLog
import app.logs.usecases.InsertLogsUseCase
import app.onboarding.repository2.OnBoardingRepository
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class FinishOnBoardingChallengeUseCase @Inject internal constructor(
    val onBoardingRepository: OnBoardingRepository,
    val insertLogsUseCase: InsertLogsUseCase
) : Invoker<Unit, Result<Unit>>() {

    override suspend operator fun invoke(input: Unit) : Result<Unit> {
        val result = onBoardingRepository.finishOnBoardingChallenge()
        // A Failure is logged with its exception but not thrown, so the caller learns of it only
        // by checking the returned Result.
        when (result) {
            is Result.Success -> {
                insertLogsUseCase(SystemExecutionLog("backend notified about challenge completion"))
            }
            is Result.Failure -> {
                insertLogsUseCase(FetchingErrorLog(result.exception))
            }
        }
        return result
    }
}
