/*
 * Holds one system event's type, subtype, value and text, and copies them through an Android
 * Parcel. The Parcel constructor reads the four fields in exactly the order writeToParcel writes
 * them, and the companion CREATOR only calls that constructor.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.welneria.domain.features.teams.models.remote.SystemEventTypes

data class SystemEventValues(
    var type: String?,
    var subtype: String,
    var value: Any,
    var text: String
) : Parcelable {
    /**
     * Only type may be null; each !! throws if the parcel holds null where a non-null field is
     * expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readValue(Any::class.java.classLoader)!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Computed on every access; a null type gives null without calling SystemEventTypes.byValue.
     */
    val systemEventType: SystemEventTypes?
        get() = type?.let { SystemEventTypes.byValue(it) }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(subtype)
        // value must be a type Parcel.writeValue can handle, or this call throws.
        parcel.writeValue(value)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<SystemEventValues> {
        override fun createFromParcel(parcel: Parcel): SystemEventValues {
            return SystemEventValues(parcel)
        }

        override fun newArray(size: Int): Array<SystemEventValues?> {
            return arrayOfNulls(size)
        }
    }
}
