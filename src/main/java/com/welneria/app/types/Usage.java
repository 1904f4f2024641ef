package com.welneria.app.types;

/**
 * What a key is spent on when unlocking a challenge; sent by name (analytics in lower case).
 */
public enum Usage {
    JOIN_CHALLENGE,
    EXPOSURE_BOOST
}
