/*
 * Lists the popup kinds; Popup parcels them by ordinal and uses no_type in place of null.
 */
package com.welneria.domain.features.challenges.models;

public enum PopupType {
    suspended_images,
    successful_swap,
    try_swap,
    unlock_state,
    off_topic,
    similar,
    custom,
    suggested,
    no_type, swap_suggest
}
