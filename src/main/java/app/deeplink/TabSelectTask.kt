package app.deeplink

import app.profile.ui.ProfileTab

/**
 * Opens the given tab of the own profile.
 */
class TabSelectTask(
    private val screen: MainScreenView?,
    private val tab: ProfileTab
) : Runnable {
    override fun run() {
        screen?.applyUploadMode(tab, false)
    }
}
