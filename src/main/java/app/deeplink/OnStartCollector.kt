package app.deeplink

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun MainPresenter.observeRefresh() {
    // Repeated equal values are dropped, so retry shows once per switch to true.
    maintenanceRepository.getFlow()
        .distinctUntilChanged { old, new -> old == new }
        .collect { refresh ->
            if (refresh) {
                view?.showRetry()
            }
        }
}

/**
 * observeRefresh as the coroutine body MainActivity launches; the continuation argument is the completion
 * a launcher may pass (MainActivity passes null).
 */
class OnStartCollector(
    private val presenter: MainPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.observeRefresh()
    }
}
