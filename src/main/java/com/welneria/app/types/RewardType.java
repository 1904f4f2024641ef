/*
 * Reward kinds; points alone is lowercase, so name matching must use that case.
 */
package com.welneria.app.types;

public enum RewardType {
    PHOTO_SWAP,
    EXPOSURE_AUTOFILL,
    KEY,
    points
}
