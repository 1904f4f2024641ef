package app.logs.model

// USER ACCOUNT UPDATES
class CredentialUpdateLog(
    credential: String
) : BaseLog(
    Log(
        LogLevel.INFO, "Any user credential updates",
        LogMetaData(data = credential)
    )
)
