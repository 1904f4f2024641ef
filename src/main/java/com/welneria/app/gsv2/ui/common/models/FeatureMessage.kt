/*
 * Models a message that Gson can parse, mapping JSON member_id onto memberId, and that can travel
 * through a Parcel. Nullable numbers and objects are written as an int presence flag, with the
 * value following only when the flag is 1. Nullable strings go straight through writeString, which
 * accepts null. createFromParcel reads in exactly the order writeToParcel writes: id, memberId,
 * type, date, chest, data, claimed, watched.
 */
package com.welneria.app.gsv2.ui.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.domain.common.models.remote.MessageChest
import com.welneria.domain.common.models.remote.MessageData

data class FeatureMessage(
    val id: Long?,
    @SerializedName("member_id")
    val memberId: String?,
    val type: String?,
    val date: Long?,
    val chest: MessageChest?,
    val data: MessageData?,
    var claimed: Boolean,
    var watched: Boolean
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets a null id be told apart from a real value: null writes just 0, while an id
        // of 42 writes 1 and then 42.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(memberId)
        parcel.writeString(type)
        if (date != null) {
            parcel.writeInt(1)
            parcel.writeLong(date)
        } else {
            parcel.writeInt(0)
        }
        if (chest != null) {
            parcel.writeInt(1)
            chest.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Booleans are written as 1 or 0 ints, and the reader turns any nonzero value back into
        // true.
        parcel.writeInt(if (claimed) 1 else 0)
        parcel.writeInt(if (watched) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeatureMessage> {
        override fun createFromParcel(parcel: Parcel): FeatureMessage {
            return FeatureMessage(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) MessageChest.CREATOR.createFromParcel(parcel) as MessageChest else null,
                if (parcel.readInt() != 0) MessageData.CREATOR.createFromParcel(parcel) as MessageData else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FeatureMessage?> {
            return arrayOfNulls(size)
        }
    }
}
