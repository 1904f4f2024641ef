/*
 * Carries one feature message, with optional chest and data payloads and mutable claimed and
 * watched flags, parsed from JSON and passed between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must stay in lockstep. Each nullable non-string
 * field is preceded by an int marker, 0 for null and 1 for present, and the reader consumes the
 * values in the same order. The companion CREATOR is the entry point the framework uses to rebuild
 * instances.
 */
package com.welneria.data.features.board.json

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

@Keep
data class FeatureMessageResponse(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("member_id")
    val memberId: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("date")
    val date: Long?,
    @SerializedName("chest")
    val chest: MessageChestResponse?,
    @SerializedName("data")
    val data: MessageDataResponse?,
    @SerializedName("claimed")
    var claimed: Boolean,
    @SerializedName("watched")
    var watched: Boolean
) : BaseResponse(), Parcelable {
    /**
     * 0 means no special contents such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // For example, id 42 is written as 1 then 42, while a null id is written as just 0, so
            // the reader skips readLong.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }
            // Strings need no marker because Parcel writes and reads null strings itself.
            writeString(memberId)
            writeString(type)
            if (date == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(date)
            }

            if (chest == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The chest writes its own fields after the marker, so
                // MessageChestResponse.CREATOR must read them back at this same position.
                chest.writeToParcel(this, flags)
            }

            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                data.writeToParcel(this, flags)
            }
            // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (claimed) 1 else 0)
            writeInt(if (watched) 1 else 0)
        }

    }

    /**
     * Reads must follow the exact write order; changing one side alone shifts every later field.
     */
    private constructor(parcel: Parcel) : this(
        id = if(parcel.readInt() == 0) null else parcel.readLong(),
        memberId = parcel.readString(),
        type = parcel.readString(),
        date =  if(parcel.readInt() == 0) null else parcel.readLong(),
        chest= if(parcel.readInt() == 0) null else MessageChestResponse.CREATOR.createFromParcel(parcel),
        data= if(parcel.readInt() == 0) null else MessageDataResponse.CREATOR.createFromParcel(parcel),
        claimed = parcel.readInt() != 0,
        watched = parcel.readInt() != 0
    ) {

    }

    companion object CREATOR : Parcelable.Creator<FeatureMessageResponse> {
        override fun createFromParcel(parcel: Parcel): FeatureMessageResponse {
            return FeatureMessageResponse(parcel)
        }

        /**
         * Returns an empty array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<FeatureMessageResponse?> {
            var array = arrayOfNulls<FeatureMessageResponse>(size)
            return array
        }
    }
}
