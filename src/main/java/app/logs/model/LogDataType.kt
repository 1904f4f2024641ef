package app.logs.model

/**
 * [LogDataType] is 'TEXT' for plain text data, 'IMAGE' for an image encoded in base 64
 */
enum class LogDataType {
    /**
     * IMAGE data is a base 64 string, so both fit LogMetaData.data.
     */
    TEXT, IMAGE
}
