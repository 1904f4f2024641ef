/*
 * Gson model of a chest's id, name, type, icon and animation strings; the JSON key "icon" maps to
 * imgUrl, so renaming fields must keep the annotations.
 */
package com.welneria.app.models

import com.google.gson.annotations.SerializedName

data class ChestAttributes(
        @SerializedName("chest_id")
        val chestId: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("icon")
        val imgUrl: String,
        @SerializedName("animation")
        val animation: String
)
