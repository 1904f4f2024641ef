/*
 * Lists reward kinds; Reward parcels them by ordinal, so their order matters.
 */
package com.welneria.domain.features.challenges.models;

public enum RewardType {
    PHOTO_SWAP,
    EXPOSURE_AUTOFILL,
    KEY, points
}
