/*
 * Contract for submitting a new password together with its reset token.
 */
package com.welneria.app.gsv2.ui.auth.resetpassword

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel

interface ResetPasswordViewModel : BaseViewModel {
    fun resetPassword(newPassword: String, token: String)
}
