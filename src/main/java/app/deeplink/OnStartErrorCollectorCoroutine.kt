package app.deeplink

/**
 * Suspends for as long as errorFlow keeps emitting; it returns only when the flow completes.
 */
internal suspend fun OnStartErrorCollectorCoroutine(
    mainPresenter: MainPresenter,
): Nothing = mainPresenter.errorRemoteDataSource.errorFlow.collect(LogoutOnErrorCollector)
