package app.errors

/**
 * The server's error_code values that the app tells apart (read from the replies' "error_code";
 * a value not listed here reads as null).
 */
enum class ErrorCode {
    ERROR_LOGIN,
    ERROR_ACTION_NOT_ALLOWED,
    ERROR_INSTAGRAM_NOT_CONNECTED,
    ERROR_UPDATE
}
