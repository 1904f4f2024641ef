/*
 * Parcelable wrapper around an optional SystemEvents value, mapped from the system_event JSON
 * field and parcelled as a presence flag followed by the enum constant's name.
 */
package com.welneria.app.gsv2.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.app.gsv2.ui.teams.enums.SystemEvents

data class Additional (
    @SerializedName("system_event")
    var systemEvent: SystemEvents?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1 and then the name, or only 0 when null; createFromParcel reads in this same
        // order.
        systemEvent?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: run {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0
    companion object CREATOR: Parcelable.Creator<Additional> {
        /**
         * valueOf throws if the stored name matches no SystemEvents constant.
         */
        override fun createFromParcel(parcel: Parcel) = Additional(if(parcel.readInt() == 0) null else SystemEvents.valueOf(parcel.readString()!!))
        override fun newArray(size: Int): Array<Additional?> = arrayOfNulls(size)
    }
}
