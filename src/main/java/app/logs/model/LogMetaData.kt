package app.logs.model

/** LOG META DATA
 * Log meta data has the following types : TEXT or IMAGE encoded in base 64 string
 * [LogMetaData] has type 'TEXT' whenever little description is included
 * [LogMetaData] has data in string
 */
data class LogMetaData(
    var logDataType: LogDataType = LogDataType.TEXT,
    var data: String
)
