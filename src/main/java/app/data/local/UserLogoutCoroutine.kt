/*
 * Logs out by only setting the user mode to LoginState.NONE.
 */
package app.data.local

import app.auth.state.LoginState

suspend fun UserLocalDataSource.logout() {
    setUserMode(LoginState.NONE)
}
