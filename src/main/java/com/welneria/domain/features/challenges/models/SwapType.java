/*
 * Lists three swap types; PopupData parcels them by ordinal, with -1 for null.
 */
package com.welneria.domain.features.challenges.models;

public enum SwapType {
    TRY_SWAPPING, SWAP_TYPE, LAST_CHANCE
}
