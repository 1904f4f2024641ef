/*
 * Maps an incoming link to a splash screen state. A logged-in user always goes to main. Otherwise,
 * only a path starting auth/password_renew/<token> is handled: the token is checked through the
 * injected checker's repository. A valid token gives the reset-password state, and a failed check
 * gives forgot-password in its expired-link mode. Any other path gives null.
 */
package com.welneria.app.gsv2.ui.splash

import android.net.Uri
import app.result.Result
import com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordDialog
import com.welneria.app.util.GuruUtil
import app.auth.user.ForgotPasswordChecker
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import javax.inject.Inject

class SplashDeepLinkHandler @Inject constructor(
    private val checkForgotPasswordTokenUseCase: ForgotPasswordChecker
) {

    suspend fun handleDeepLink(uri: Uri): SplashState? {
        if (GuruUtil.isLoggedIn()) {
            return SplashState.ShowMain
        }

        val pathSegments = uri.pathSegments
        if (pathSegments.size < 3) return null
        // Segments after the third are ignored, so /auth/password_renew/abc/x still gives token
        // "abc".
        if (pathSegments[0] != "auth" || pathSegments[1] != "password_renew") return null

        val token = pathSegments[2]

        if (token.isNotEmpty()) {
            val result = checkForgotPasswordTokenUseCase.userRepository.checkToken(token.toString())
            return if (result is Result.Success) {
                SplashState.ShowResetPassword(result.data.token)
            } else {
                SplashState.ShowForgotPassword(com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordDialog.UIMode.RESET_LINK_EXPIRED)
            }
        }

        return null
    }

    @Throws(UnsupportedEncodingException::class)
    fun splitQuery(query: String): Map<String, String> {
        val queryPairs = mutableMapOf<String, String>()
        val queries = query.split("&").toTypedArray()
        for (item in queries) {
            val idx = item.indexOf("=")
            // A repeated key keeps the value from its last occurrence, since each pair overwrites
            // the map entry.
            queryPairs[URLDecoder.decode(item.substring(0, idx), "UTF-8")] =
                URLDecoder.decode(item.substring(idx + 1), "UTF-8")
        }
        return queryPairs
    }
}
