/*
 * Response that carries an optional delete-photo error type and is parcelled by hand. The writer
 * stores a presence flag and then the enum name, and the creator reads them back in that same
 * order.
 */
package com.welneria.app.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeletePhotoResponse(
    @SerializedName("error_type") val errorType: DeletePhotoErrorTypes?
) : Response() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeletePhotoResponse> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (errorType == null) {
            // A 0 flag marks a null error type, and createFromParcel then skips reading a name.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The constant name, such as WINNING_PHOTO, is written rather than the JSON name or
            // value, so that valueOf can restore it.
            parcel.writeString(errorType.name)
        }
    }

    class Creator : Parcelable.Creator<DeletePhotoResponse> {
        override fun createFromParcel(parcel: Parcel): DeletePhotoResponse {
            return DeletePhotoResponse(
                if (parcel.readInt() == 0) null else DeletePhotoErrorTypes.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DeletePhotoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
