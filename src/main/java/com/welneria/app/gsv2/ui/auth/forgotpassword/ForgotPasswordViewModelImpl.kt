/*
 * Sends the reset request by calling sendResetLink on the injected dependency's userRepository.
 * The call runs on the IO dispatcher through the base class's launchWithResult, which shows
 * shimmer progress. insertLogsUseCase is only passed on to the base class.
 */
package com.welneria.app.gsv2.ui.auth.forgotpassword

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import app.auth.user.AccountDeletionChecker
import app.logs.usecases.InsertLogsUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class ForgotPasswordViewModelImpl @Inject constructor(
    insertLogsUseCase: InsertLogsUseCase,
    private val sendResetLinkUseCase: AccountDeletionChecker
) : BaseViewModelImpl(insertLogsUseCase), ForgotPasswordViewModel {

    override fun sendResetLink(email: String) {
        launchWithResult(Dispatchers.IO, DisplayProgressTypes.SHIMMER) {
            sendResetLinkUseCase.userRepository.sendResetLink(email)
        }
    }
}
