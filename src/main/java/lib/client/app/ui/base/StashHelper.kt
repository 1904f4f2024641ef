package lib.client.app.ui.base

import com.welneria.app.AppManager

/**
 * Keeps the info of the intent the app was last opened from; clearing the user's data saves "".
 */
class StashHelper {
    companion object {
        fun saveFromIntentInfo(info: String) {
            AppManager.instance.userSession.editor.putString("from_intent_info", info).apply()
        }
    }
}
