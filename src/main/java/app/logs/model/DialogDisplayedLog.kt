package app.logs.model

// USER EVENTS
class DialogDisplayedLog(
    dialogName: String
) : BaseLog(
    Log(
        LogLevel.INFO, "dialog displayed",
        LogMetaData(data = dialogName)
    )
)
