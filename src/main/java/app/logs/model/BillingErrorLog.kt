package app.logs.model

// BILLING ERROR
class BillingErrorLog(
    exception: Throwable
) : BaseLog(
    Log(
        LogLevel.ERROR, "Billing Error",
        LogMetaData(data = exception.message ?: exception.stackTraceToString())
    )
)
