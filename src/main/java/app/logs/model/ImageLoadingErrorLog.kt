package app.logs.model

// IMAGE LOADING ERROR
class ImageLoadingErrorLog(
    url: String
) : BaseLog(
    Log(
        LogLevel.ERROR, "Image Loading Error",
        LogMetaData(data = url)
    )
)
