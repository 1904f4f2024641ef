/*
 * Carries a team member that Gson fills from the JSON keys given in SerializedName. It moves
 * between Android components as a Parcelable: its six strings are written in a fixed order, and
 * CREATOR reads them back in that same order.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Member (
    @SerializedName("id") val id : String,
    @SerializedName("user_name") val userName : String?,
    @SerializedName("name") val name : String?,
    @SerializedName("avatar") val avatar : String? = null,
    @SerializedName("member_status_name") val memberStatusName: String? = null,
    @SerializedName("country") val country: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The write order must match the constructor argument order in createFromParcel, or
            // values such as name and avatar would silently swap on the reading side.
            writeString(id)
            writeString(userName)
            writeString(name)
            writeString(avatar)
            writeString(memberStatusName)
            writeString(country)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Member> {
            override fun createFromParcel(parcel: Parcel): Member {
                return parcel.run {
                    Member(
                        readString().orEmpty(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<Member?> {
                return arrayOfNulls(size)
            }
        }
    }

}
