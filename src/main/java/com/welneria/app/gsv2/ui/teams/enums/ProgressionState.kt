/*
 * League outcomes whose strings promote, stay and drop are also used by SystemEvents.
 */
package com.welneria.app.gsv2.ui.teams.enums

import com.google.gson.annotations.SerializedName

enum class ProgressionState(val value: String) {
    @SerializedName("promote")
    PROMOTE("promote"),
    @SerializedName("stay")
    STAY("stay"),
    @SerializedName("drop")
    DROP("drop");
}
