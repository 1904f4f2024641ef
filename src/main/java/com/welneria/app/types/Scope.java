package com.welneria.app.types;

/**
 * What a photo selection is for. getScope() is the value sent as the "scope" form field of the
 * upload restrictions request and used as the photo chooser's request code; bundles carry the
 * ordinal.
 */
public enum Scope {
    MEMBER_UPLOAD_PROFILE_PHOTO(1),
    MEMBER_UPLOAD_PROFILE_COVER(2),
    MEMBER_UPLOAD_PHOTOS_TO_ACCOUNT(3),
    SUBMIT_TO_CHALLENGE(4),
    SWAP_PHOTOS(5),
    SUBMIT_TO_SUGGESTED_CHALLENGE(6);

    private final int scope;

    Scope(int scope) {
        this.scope = scope;
    }

    public int getScope() {
        return scope;
    }
}
