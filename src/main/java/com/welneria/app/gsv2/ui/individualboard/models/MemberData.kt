/*
 * Holds a member board payload: bucketed members, board config, feature messages and the my_item
 * entry, mapped from JSON by Gson names. It is Parcelable: each nullable field gets a 1/0 presence
 * flag before its contents, and the message list also writes its size. The final Member goes
 * through writeParcelable instead. The Parcel constructor reads everything in the same order.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.app.gsv2.ui.common.models.BoardConfig
import com.welneria.app.gsv2.ui.common.models.FeatureMessage
import com.welneria.app.gsv2.ui.common.models.Member

data class MemberData(
    val buckets: MembersBuckets?,
    @SerializedName("config") val boardConfig: BoardConfig?,
    @SerializedName("feature_messages") val popupMessages: List<FeatureMessage>?,
    @SerializedName("my_item") val mItem: Member?,
) : Parcelable {
    /**
     * Arguments are evaluated left to right, matching the write order in writeToParcel; reordering
     * either side misaligns every following read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) MembersBuckets.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) BoardConfig.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) {
            // The size is present only after a nonzero flag; for example, flag 1 and size 2 read
            // two FeatureMessage records.
            parcel.readInt().let { size ->
                ArrayList<FeatureMessage>(size).apply {
                    repeat(size) {
                        add(FeatureMessage.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        } else null,
        parcel.readParcelable<Member>(MemberData::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (buckets != null) {
            parcel.writeInt(1)
            buckets.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (boardConfig != null) {
            parcel.writeInt(1)
            boardConfig.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (popupMessages != null) {
            parcel.writeInt(1)
            parcel.writeInt(popupMessages.size)
            popupMessages.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // writeParcelable handles null itself and is matched by readParcelable, which uses this
        // class's class loader.
        parcel.writeParcelable(mItem, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberData> {
        override fun createFromParcel(parcel: Parcel): MemberData {
            return MemberData(parcel)
        }

        override fun newArray(size: Int): Array<MemberData?> {
            return arrayOfNulls(size)
        }
    }
}
