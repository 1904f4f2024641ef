/*
 * Holds a system event's type, subtype, arbitrary value and display text. Hand-written Parcelable
 * code passes these values between Android components.
 */
package com.welneria.app.gsv2.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.welneria.app.gsv2.ui.teams.enums.SystemEventType

data class SystemEventValues(
    var type: SystemEventType,
    var subtype: String,
    var value: Any,
    var text: String
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any other order would
     * misread the parcel, and each !! throws if null was stored.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SystemEventType::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readValue(Any::class.java.classLoader)!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(type, flags)
        dest.writeString(subtype)
        // writeValue handles only types Parcel supports, so an unsupported value object makes
        // writing throw.
        dest.writeValue(value)
        dest.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SystemEventValues> {
        override fun createFromParcel(parcel: Parcel): SystemEventValues {
            return SystemEventValues(parcel)
        }

        override fun newArray(size: Int): Array<SystemEventValues?> {
            return arrayOfNulls(size)
        }
    }
}
