package app.logs.data.local

interface LogLocalDataSource {
    // Logs
    suspend fun getLogs(): List<LogEntity>

    suspend fun clearLogs()

    /**
     * Deletes the logs up to lastId; ids only grow, so logs stored later stay.
     */
    suspend fun clearLogs(lastId: Int)

    /**
     * Returns the new row id, or -1 when the insert was ignored.
     */
    suspend fun insertLog(log: LogEntity) : Long
}
