package app.logs.model

// USER EVENTS
class UserClickLog(
    viewName: String
) : BaseLog(
    Log(
        LogLevel.INFO, "user clicked on a view",
        LogMetaData(data = viewName)
    )
)
