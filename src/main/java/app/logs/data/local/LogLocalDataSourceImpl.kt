/*
 * Implements LogLocalDataSource by passing each call straight to the DAO held by the injected base
 * local data source.
 */
package app.logs.data.local

import com.welneria.data.datasources.BaseLocalDataSource
import javax.inject.Inject

class LogLocalDataSourceImpl @Inject constructor(
    private val database: BaseLocalDataSource
) : LogLocalDataSource {
    // Logs
    override suspend fun getLogs(): List<LogEntity> = database.dao.getLogs()

    override suspend fun clearLogs() = database.dao.clearLogs()

    override suspend fun clearLogs(lastId: Int) = database.dao.clearLogs(lastId)

    /**
     * Returns the DAO's new row id, or -1 when the IGNORE strategy skipped the row.
     */
    override suspend fun insertLog(log: LogEntity): Long = database.dao.insertLog(log)
}
