/*
 * Collects nullable error codes and, for ERROR_LOGIN only, logs the user out through
 * SettingsFragment.logout with SplashActivity's class; every other code and null are ignored.
 */
package app.deeplink

import com.welneria.app.fragments.more.SettingsFragment
import com.welneria.app.gsv2.ui.splash.SplashActivity
import app.errors.ErrorCode
import kotlinx.coroutines.flow.FlowCollector

object LogoutOnErrorCollector : FlowCollector<ErrorCode?> {
    override suspend fun emit(value: ErrorCode?) {
        when (value) {
            ErrorCode.ERROR_LOGIN -> {
                // Trace the calling method outside release builds
                if ("release" != "release") {
                    val stackTrace = Thread.currentThread().stackTrace[2]
                    println(
                        stackTrace.className.substring(stackTrace.className.lastIndexOf('.') + 1) +
                            " -----> " + stackTrace.methodName + "()"
                    )
                }
                // Logout runs inside emit, so the next error is not delivered until this call
                // returns.
                SettingsFragment.logout(SplashActivity::class.java)
            }
            else -> {}
        }
    }
}
