package app.logs.model

/**
 * [LogReporter] is either 'SYSTEM' or 'USER' : 'SYSTEM' by default,
 * 'USER' when the user initiated the report
 */
enum class LogReporter {
    /**
     * Log defaults to SYSTEM; only UserReportLog here sets USER.
     */
    SYSTEM, USER
}
