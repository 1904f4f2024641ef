/*
 * Holds one chest entry that Gson fills from the JSON keys type, entity_id and chest_id, and lets
 * it travel through an Android Parcel. writeToParcel and ChestParcelCreator.createFromParcel must
 * use the same layout: the type string first, then typeId, then chestId. Each nullable Int is
 * written as a 0 when null, or as a 1 followed by the value.
 */
package com.welneria.data.features.board.json

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MessageChestResponse(
        @SerializedName("type") val type:String?,
        @SerializedName("entity_id") val typeId:Int?,
        @SerializedName("chest_id")  val chestId:Int?
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MessageChestResponse> = ChestParcelCreator()
    }

    class ChestParcelCreator : Parcelable.Creator<MessageChestResponse> {

        override fun createFromParcel(parcel: Parcel): MessageChestResponse {
            // Each nullable Int is preceded by a 0/1 presence flag
            return MessageChestResponse(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MessageChestResponse?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must mirror createFromParcel. For example, typeId null and chestId 7 write
     * type, then 0, then 1 and 7.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        if (typeId == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(typeId)
        }
        if (chestId == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(chestId)
        }
    }

}
