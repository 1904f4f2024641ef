package app.deeplink

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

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
