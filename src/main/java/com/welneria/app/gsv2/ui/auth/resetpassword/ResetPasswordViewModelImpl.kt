/*
 * Implements the reset-password contract by passing the new password and token to the repository
 * reached through the injected EmailVerificationChecker. The call runs through the base class's
 * launchWithResult with Dispatchers.IO and the SHIMMER progress type.
 */
package com.welneria.app.gsv2.ui.auth.resetpassword

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import kotlinx.coroutines.Dispatchers
import app.auth.user.EmailVerificationChecker
import app.logs.usecases.InsertLogsUseCase
import javax.inject.Inject

class ResetPasswordViewModelImpl @Inject constructor(
    insertLogsUseCase: InsertLogsUseCase,
    private val resetPasswordUseCase: EmailVerificationChecker
) : BaseViewModelImpl(insertLogsUseCase), ResetPasswordViewModel {

    override fun resetPassword(newPassword: String, token: String) {
        launchWithResult<Unit>(
            Dispatchers.IO,
            DisplayProgressTypes.SHIMMER
        ) { resetPasswordUseCase.repository.resetPassword(newPassword, token) }
    }
}
