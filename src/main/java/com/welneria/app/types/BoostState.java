/*
 * Boost states; no serialized names are declared, so Gson matches JSON by constant name.
 */
package com.welneria.app.types;

public enum BoostState {
    MISSED,
    AVAILABLE,
    AVAILABLE_KEY,
    LOCKED,
    USED,
    NONE
}
