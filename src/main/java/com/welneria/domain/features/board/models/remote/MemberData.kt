/*
 * Parcels a member's board data: the buckets, the board config, the popup messages and the
 * member's own item. Buckets, config and messages each start with an int presence flag, and the
 * messages add a count before the elements. mItem instead goes through writeParcelable and
 * readParcelable, which store the class name so the reader can find its creator.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.common.models.remote.FeatureMessage

data class MemberData(
    val buckets: MembersBuckets?,
    val boardConfig: BoardConfig?,
    val popupMessages: List<FeatureMessage>?,
    val mItem: LeagueMember?
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MemberData> {
            override fun createFromParcel(parcel: Parcel) = MemberData(
                if (parcel.readInt() == 0) null else MembersBuckets.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BoardConfig.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<FeatureMessage>(size).apply {
                        repeat(size) { add(FeatureMessage.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readParcelable(MemberData::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<MemberData?>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (buckets == null) dest.writeInt(0) else{
            dest.writeInt(1)
            buckets.writeToParcel(dest, flags)
        }
        if (boardConfig == null) dest.writeInt(0) else{
            dest.writeInt(1)
            boardConfig.writeToParcel(dest, flags)
        }
        if (popupMessages == null) dest.writeInt(0) else{
            dest.writeInt(1)
            // For example, two messages write 1, then 2, then each message's fields, while an
            // empty list writes 1 and 0 and reads back as an empty list, not null.
            dest.writeInt(popupMessages.size)
            for (message in popupMessages) message.writeToParcel(dest, flags)
        }
        dest.writeParcelable(mItem, flags)
    }
}
