/*
 * Declares suspend calls to post logs as a Result and to insert one Log.
 */
package app.logs.repository2

import app.logs.model.Log
import app.result.Result

interface LogsRepository {
    suspend fun postLogs() : Result<Unit>
    /**
     * InsertLogsUseCase publishes the returned Long as the latest log id.
     */
    suspend fun insertLog(log: Log) : Long
}
