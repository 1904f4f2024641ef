/*
 * Room uses these to store a log row's level and reporter as their enum names, its metadata as
 * Gson JSON, and its group and session ids as the same text.
 */
package app.logs.data.local

import androidx.room.TypeConverter
import app.logs.model.LogLevel
import app.logs.model.LogMetaData
import app.logs.model.LogReporter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room converters of LogEntity's columns; the stored text is the one CustomLogEventDaoImpl writes. */
class LogLevelTypeConverters {
    @TypeConverter
    fun fromLevel(level: LogLevel): String = level.name

    /**
     * valueOf throws IllegalArgumentException for a name the enum no longer has, so renaming a
     * LogLevel constant breaks reading rows stored before.
     */
    @TypeConverter
    fun toLevel(value: String): LogLevel = LogLevel.valueOf(value)
}

class LogMetaDataTypeConverters {
    @TypeConverter
    fun fromMetaData(metaData: LogMetaData): String = Gson().toJson(metaData)

    /**
     * The TypeToken subclass keeps LogMetaData's full type for Gson; a new Gson is built on each
     * call.
     */
    @TypeConverter
    fun toMetaData(json: String): LogMetaData = Gson().fromJson(json, LogMetaDataTypeToken().type)
}

class LogReportTypeConverters {
    @TypeConverter
    fun fromReporter(reporter: LogReporter): String = reporter.name

    @TypeConverter
    fun toReporter(value: String): LogReporter = LogReporter.valueOf(value)
}

class LogsGroupIdTypeConverters {
    @TypeConverter
    fun fromGroupId(groupId: String): String = groupId
}

class LogSessionIdTypeConverters {
    @TypeConverter
    fun fromSessionId(sessionId: String): String = sessionId
}

/** The type Gson reads a LogMetaData column into. */
class LogMetaDataTypeToken : TypeToken<LogMetaData>()
