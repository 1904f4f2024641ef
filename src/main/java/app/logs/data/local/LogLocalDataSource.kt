package app.logs.data.local

interface LogLocalDataSource {
    // Logs
    suspend fun getLogs(): List<LogEntity>

    suspend fun clearLogs()

    /**
     * Returns the new row id, or -1 when the insert was ignored.
     */
    suspend fun insertLog(log: LogEntity) : Long
}
