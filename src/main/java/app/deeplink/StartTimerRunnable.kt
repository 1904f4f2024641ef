package app.deeplink

import com.welneria.app.AppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Posted 3 s after MainActivity starts: starts the presenter's configuration job, which refreshes
 * the A/B configuration and, once it is loaded, hands it to the A/B manager and reloads the tabs
 * (the same refresh onNewIntent waits for when a link arrives before the configuration).
 */
class StartTimerRunnable(private val presenter: MainPresenter) : Runnable {
    override fun run() {
        presenter.configJob = GlobalScope.launch {
            presenter.configurationRepository.refreshConfiguration()
                .onSuccessSuspended {
                    withContext(Dispatchers.Main) {
                        AppManager.instance.abTestingManager.updateConfiguration(
                            presenter.configurationRepository.getConfiguration())
                        presenter.view?.reloadData()
                    }
                }
        }
    }
}
