package com.welneria.app.types;

import com.welneria.app.R;

/**
 * The server's "error_code" values that the old response classes tell apart (Gson reads them by
 * name; a code not listed here reads as null). Each carries the message shown to the member.
 */
public enum Error {
    ERROR_LOGIN(R.string.error_login_failed),
    ERROR_DATA(R.string.error_try_again),
    ERROR_MEMBER_NOT_EXISTS(R.string.error_member_not_exists),
    ERROR_ACTION_NOT_ALLOWED(R.string.error_action_not_allowed),
    ERROR_SOCIAL_ALREADY_IN_USE(R.string.error_social_already_in_use),
    BLOCKED_FROM_USER(R.string.error_blocked_from_user);

    private final int errorMessageId;

    Error(int errorMessageId) {
        this.errorMessageId = errorMessageId;
    }

    public int getErrorMessageId() {
        return errorMessageId;
    }
}
