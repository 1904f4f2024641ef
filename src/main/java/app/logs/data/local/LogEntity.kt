/*
 * Room row for one stored log. The level, metadata, reporter, group id and session id go through
 * the type converters named on each field.
 */
package app.logs.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.logs.model.LogLevel
import app.logs.model.LogMetaData
import app.logs.model.LogReporter

/**
 * Passing id 0 leaves the key unset, so Room auto-generates an increasing one; clearLogs(lastId)
 * relies on that order.
 */
@Entity(tableName = "logs")
data class LogEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @TypeConverters(LogLevelTypeConverters::class) val logLevel: LogLevel,
    val description: String,
    @TypeConverters(LogMetaDataTypeConverters::class) val logMetaData: LogMetaData,
    @TypeConverters(LogReportTypeConverters::class) val reportedBy: LogReporter,
    @TypeConverters(LogsGroupIdTypeConverters::class) var logsGroupId: String,
    @TypeConverters(LogSessionIdTypeConverters::class) var sessionId: String
)
