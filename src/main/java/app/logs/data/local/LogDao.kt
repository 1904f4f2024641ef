/*
 * Room DAO for the logs table: reads every row, deletes all rows or those up to an id, and inserts
 * one row.
 */
package app.logs.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LogDao {
    @Query("SELECT * FROM logs")
    suspend fun getLogs(): List<LogEntity>

    @Query("DELETE FROM logs")
    suspend fun clearLogs()

    @Query("DELETE FROM logs WHERE id <= :lastId")
    suspend fun clearLogs(lastId: Int)

    /**
     * With IGNORE, a conflicting row is skipped and Room returns -1 instead of the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertLog(log: LogEntity) : Long
}
