/*
 * Parcelable holder for one Reply. Its parcel content is exactly the Reply's own content, with no
 * flag or count written around it.
 */
package com.welneria.app.gsv2.models.teams

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class External(
    @SerializedName("reply")
    val reply: Reply
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        reply.writeToParcel(dest, 0)
    }
    companion object CREATOR : Parcelable.Creator<External> {
        /**
         * Reads the Reply back through its Parcelize creator, which mirrors writeToParcel handing
         * the parcel straight to Reply.
         */
        override fun createFromParcel(parcel: Parcel?) = External(parcelableCreator<Reply>().createFromParcel(parcel!!))
        override fun newArray(size: Int)= arrayOfNulls<External>(size)
    }
}
