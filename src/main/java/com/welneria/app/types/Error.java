package com.welneria.app.types;

/**
 * Server error codes of the old Response classes (JSON "error_code", by constant name). Each name
 * has its ErrorCode twin, which ErrorProcessor acts on.
 */
public enum Error {
    ERROR_LOGIN,
    ERROR_UPDATE,
    ERROR_DATA,
    ERROR_MEMBER_NOT_EXISTS,
    ERROR_ACTION_NOT_ALLOWED,
    ERROR_SOCIAL_ALREADY_IN_USE,
    ERROR_INSTAGRAM_NOT_CONNECTED,
    BLOCKED_FROM_USER
}
