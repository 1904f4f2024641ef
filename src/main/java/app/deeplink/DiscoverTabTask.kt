package app.deeplink

import com.welneria.app.gsv2.data.deeplinks.ChallengesPages

/**
 * Shows the discover page of the challenges tab.
 */
class DiscoverTabTask(private val screen: MainScreenView?) : Runnable {
    override fun run() {
        screen?.openChallengesTab(ChallengesPages.DISCOVER)
    }
}
