package app.logs.model

/**
 * [Log] is level : Warn, error, info, fatal
 * [Log] has at most one [LogMetaData] : can be text data or an image
 * [Log] has description a little text explaining what happened
 * [Log] has sessionId in order to group these logs
 */
data class Log(
    val logLevel: LogLevel,
    val logDescription: String,
    var logMetaData: LogMetaData?,

    val reportedBy: LogReporter = LogReporter.SYSTEM,

    var logsGroupId: String? = null,
    var logId: Int? = null,
    var logSessionId: String? = null
)
