package com.welneria.app.types;

/**
 * Consumable permissions of a member, keyed by these names in the profile's "permissions" map and
 * sent by name as the "permission" form field. Prefs stores one bit per ordinal.
 */
public enum PermissionType {
    PHOTO_SWAP,
    KEY,
    EXPOSURE_AUTOFILL
}
