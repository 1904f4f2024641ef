/*
 * Groups the insert and post log use cases into one injectable dependency.
 */
package app.logs.usecases

import javax.inject.Inject

class LogsInteractor @Inject constructor(
    val insertLogsUseCase: InsertLogsUseCase,
    val postLogsUseCase: PostLogsUseCase
)
