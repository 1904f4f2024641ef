/*
 * Parcelable team member profile made of an id plus an optional user name, display name, avatar,
 * status name and country. writeToParcel emits the six strings in declaration order, and
 * createFromParcel reads them back by position. Both lists must change together, or MediaImage and
 * Mentions, which embed members, will read misaligned data.
 */
package com.welneria.app.gsv2.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Member (
    @SerializedName("id")
    val id: String,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("member_status_name")
    val memberStatusName: String? = null,
    @SerializedName("country")
    val country: String? = null

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest!!.apply {
            writeString(id)
            writeString(userName)
            writeString(name)
            writeString(avatar)
            writeString(memberStatusName)
            writeString(country)
        }
    }

    companion object CREATOR : Parcelable.Creator<Member> {
        override fun createFromParcel(parcel: Parcel?): Member {
            // Only id is asserted non-null. The other five strings may come back null, because
            // writeString records null values.
            return Member(
                parcel!!.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }
        override fun newArray(size: Int): Array<Member?> = arrayOfNulls(size)
    }
}
