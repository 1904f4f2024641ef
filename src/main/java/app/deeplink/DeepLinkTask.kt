package app.deeplink

import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink

/**
 * Hands a link whose first segment is one of deepLinkRoots ("teams", "store", …) to the new
 * navigator.
 */
class DeepLinkTask(
    private val deepLinkRoots: List<String>,
    private val pathSegments: List<String>
) : Runnable {
    override fun run() {
        if (pathSegments.firstOrNull() in deepLinkRoots) {
            HandleDeepLink.handle(pathSegments)
        }
    }
}
