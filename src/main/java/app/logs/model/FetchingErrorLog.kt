package app.logs.model

// FETCHING ERROR
class FetchingErrorLog(
    exception: Throwable
) : BaseLog(
    Log(
        LogLevel.ERROR, "Fetching Error",
        LogMetaData(data = exception.message ?: exception.stackTraceToString())
    )
)
