/*
 * Boost states read by Gson from upper-case JSON names; each value string is what byValue and the
 * ItemStatus mappings match on.
 */
package com.welneria.data.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class BoostStateResponse(val value: String) {
    @SerializedName("AVAILABLE")
    AVAILABLE("available"),

    @SerializedName("AVAILABLE_KEY")
    AVAILABLE_BY_KEY("availableByKey"),

    @SerializedName("MISSED")
    MISSED("missed"),

    @SerializedName("LOCKED")
    LOCKED("locked"),

    @SerializedName("USED")
    USED("used"),

    @SerializedName("NONE")
    NONE("none");

    companion object {
        /**
         * Yields null for null or unmatched input.
         */
        fun byValue(value: String?) = values().firstOrNull { it.value == value }
    }
}
