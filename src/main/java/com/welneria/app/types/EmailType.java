package com.welneria.app.types;

/**
 * Email subscriptions of the settings screen. id is the value subscribe/unsubscribe send and the
 * key the switch's state is stored under.
 */
public enum EmailType {
    EVERY_NEW_CHALLENGE(1),
    COMMENTS(2),
    LIKES(3),
    NEW_FOLLOWERS(4),
    SPECIAL_OFFERS(5),
    NEW_CHALLENGES(6),
    WEEKLY_ARTICLES(7),
    COMMENTS_REPLY(8),
    LEVEL_UP(9);

    public final int id;

    EmailType(int id) {
        this.id = id;
    }
}
