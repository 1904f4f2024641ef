/*
 * Builds an INFO log reported by USER, with placeholder text when info is null.
 */
package app.logs.model

class UserReportLog(
    info: String?
) : BaseLog(
    Log(
        LogLevel.INFO, "User on his own initiated report",
        LogMetaData(data = info ?: "no added info"),
        reportedBy = LogReporter.USER
    )
)
