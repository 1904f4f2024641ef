/*
 * Forwards the login state to the view; does nothing while the view is null.
 */
package app.deeplink

import app.auth.state.LoginState

fun MainPresenter.switchOnBoardingUserMode(userMode: LoginState) {
    view?.switchUserMode(userMode)
}
