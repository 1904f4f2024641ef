package app.deeplink

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspends for as long as errorFlow keeps emitting; it returns only when the flow completes.
 */
internal suspend fun OnStartErrorCollectorCoroutine(
    mainPresenter: MainPresenter,
): Nothing = mainPresenter.errorRemoteDataSource.errorFlow.collect(LogoutOnErrorCollector)

/**
 * The error collector as the coroutine body MainActivity launches; the continuation argument is the completion
 * a launcher may pass (MainActivity passes null).
 */
class OnStartErrorCollectorCoroutine(
    private val presenter: MainPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OnStartErrorCollectorCoroutine(presenter)
    }
}
