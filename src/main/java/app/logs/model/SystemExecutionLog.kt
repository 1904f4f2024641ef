package app.logs.model

// CURRENT SYSTEM EXECUTATION
class SystemExecutionLog(
    trace: String
) : BaseLog(
    Log(
        LogLevel.INFO, "random current system execution",
        LogMetaData(data = trace)
    )
)
