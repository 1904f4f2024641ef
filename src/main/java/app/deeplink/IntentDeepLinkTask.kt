package app.deeplink

import android.content.Intent
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink

/**
 * Replays the deep link an ImageActivity result carries, e.g. "CHALLENGES/JOINED".
 */
class IntentDeepLinkTask(private val data: Intent) : Runnable {
    override fun run() {
        data.getStringExtra("ImageActivity.DeepLink")?.let { HandleDeepLink.handle(it) }
    }
}
