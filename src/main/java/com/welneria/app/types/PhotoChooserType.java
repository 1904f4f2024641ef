package com.welneria.app.types;

/**
 * Source of the photos grid; arguments carry the ordinal under "chooser".
 */
public enum PhotoChooserType {
    GALLERY,
    INSTAGRAM,
    WELNERIA
}
