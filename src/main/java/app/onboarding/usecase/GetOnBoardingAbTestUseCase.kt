/*
 * Fetches the user's onboarding A/B group and returns that Result unchanged. On success it pushes
 * the member id and new-onboarding flag to the injected Listener and logs both. On failure it logs
 * only the exception and touches no preferences.
 */
package app.onboarding.usecase

import app.data.source2.Listener
import app.logs.model.CredentialUpdateLog
import app.logs.model.FetchingErrorLog
import app.logs.model.SystemExecutionLog
import app.logs.usecases.InsertLogsUseCase
import app.onboarding.model.AbGroup
import app.onboarding.repository2.OnBoardingRepository
import app.result.Result
import javax.inject.Inject

class GetOnBoardingAbTestUseCase @Inject constructor(
    val onBoardingRepository: OnBoardingRepository,
    val prefsRepository: Listener,
    val insertLogsUseCase: InsertLogsUseCase
) {
    suspend fun execute(): Result<AbGroup> {
        val result = onBoardingRepository.fetchOnBoardingAbGroup()
        when (result) {
            is Result.Success -> {
                val abGroup = result.data
                // showMessage receives the member id before setActive receives the flag. Both
                // calls happen only on Success, so a failed fetch leaves the listener's state as
                // it was.
                prefsRepository.showMessage(abGroup.memberId)
                insertLogsUseCase(SystemExecutionLog("called 'get_onboarding_abtests' api with user_id of ${abGroup.memberId}"))
                insertLogsUseCase(CredentialUpdateLog("new_ob_group: ${abGroup.setNewOnBoarding}"))
                prefsRepository.setActive(abGroup.setNewOnBoarding)
            }
            is Result.Failure -> {
                insertLogsUseCase(FetchingErrorLog(result.exception))
            }
        }
        return result
    }
}
