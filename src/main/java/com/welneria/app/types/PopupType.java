/*
 * Popup kinds in lowercase; no serialized names, so Gson matches constant names exactly.
 */
package com.welneria.app.types;

public enum PopupType {
    suspended_images,
    successful_swap,
    try_swap,
    unlock_state,
    off_topic,
    similar,
    custom,
    suggested,
    no_type,
    swap_suggest

}
