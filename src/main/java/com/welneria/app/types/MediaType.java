/*
 * Media kinds with lowercase constant names, which Gson matches exactly as written.
 */
package com.welneria.app.types;

public enum MediaType {
    image,
    youtube;
}
