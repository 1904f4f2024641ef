/*
 * Contract for a view model that requests a password reset link by email.
 */
package com.welneria.app.gsv2.ui.auth.forgotpassword

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel

interface ForgotPasswordViewModel: BaseViewModel {

    fun sendResetLink(email: String)
}
