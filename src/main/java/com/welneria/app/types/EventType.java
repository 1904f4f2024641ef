package com.welneria.app.types;

/**
 * Kind of a notification event. The server's "event_type" names these constants; each
 * notification setting is stored under the constant's name; a "new_notification" intent carries
 * the ordinal.
 */
public enum EventType {
    PUBLISH_CHALLENGE,
    CHALLENGE_ENDED,
    CHALLENGE_LEVEL_UP,
    MEMBER_STATUS,
    LIKE,
    COMMENT,
    EARN_AUTOFILL,
    FOLLOW,
    VOTE,
    CHALLENGE_SUGGEST,
    SWAP_SUGGEST,
    BROADCAST,
    NEW_PUSH_NOTIFICATION
}
