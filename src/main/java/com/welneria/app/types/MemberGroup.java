package com.welneria.app.types;

/**
 * Member group ids of removed accounts (a member's "member_group_id"): 10000 deactivated, 10001
 * suspended, 11000 and 11001 deleted.
 */
public enum MemberGroup {
    DEACTIVATED(10000),
    SUSPENDED(10001),
    DELETED_BY_USER(11000),
    DELETED_BY_ADMIN(11001);

    private final int id;

    MemberGroup(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
