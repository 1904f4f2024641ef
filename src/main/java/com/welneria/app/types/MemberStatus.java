package com.welneria.app.types;

/**
 * A member's status, in rank order up to GURU (ordinals below 2 may not comment; GURU and above
 * share the guru look). The session stores the constant's name; getName() is the status as the
 * server writes it, e.g. "NOT RANKED" or "GURU II".
 */
public enum MemberStatus {
    NOT_RANKED,
    NEWBIE,
    ROOKIE,
    EXPERT,
    CHALLENGER,
    VETERAN,
    ADVANCED,
    GURU,
    CHAMPION,
    MASTER,
    GURU_II,
    GURU_I,
    GURU_IV,
    GURU_V,
    GURU_III,
    GURU_VI,
    GURU_PRO,
    GURU_VII;

    public String getName() {
        return name().replace('_', ' ');
    }
}
