package app.errors

/**
 * The server's error_code values that the app tells apart (read from the replies' "error_code";
 * a value not listed here reads as null). The old responses' codes (types.Error) are passed on here by name.
 */
enum class ErrorCode {
    ERROR_LOGIN,
    ERROR_DATA,
    ERROR_MEMBER_NOT_EXISTS,
    ERROR_ACTION_NOT_ALLOWED,
    ERROR_SOCIAL_ALREADY_IN_USE,
    BLOCKED_FROM_USER,
    ERROR_INSTAGRAM_NOT_CONNECTED,
    ERROR_UPDATE
}
