/*
 * Describes a notification channel by msgType, filled from the JSON key type, plus a title and an
 * enabled flag. title and enabled are var and can change after creation. Parcelling writes two
 * strings and then an int.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotificationChannel(
    @SerializedName("type") val msgType: String?,
    var title: String?,
    var enabled: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(msgType)
            writeString(title)
            writeInt(if(enabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationChannel> {
            override fun createFromParcel(parcel: Parcel): NotificationChannel {
                return parcel.run {
                    // Kotlin evaluates arguments left to right, so the two strings and the int are
                    // read in the order writeToParcel wrote them, and a nonzero int means enabled.
                    NotificationChannel(readString(), readString(), readInt() != 0)
                }
            }

            override fun newArray(size: Int): Array<NotificationChannel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
