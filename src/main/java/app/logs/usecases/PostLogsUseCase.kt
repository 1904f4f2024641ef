/*
 * Exposes its injected LogsRepository as repository and declares no methods of its own.
 */
package app.logs.usecases

import app.logs.repository2.LogsRepository
import javax.inject.Inject

class PostLogsUseCase @Inject constructor(
    val repository: LogsRepository
)
