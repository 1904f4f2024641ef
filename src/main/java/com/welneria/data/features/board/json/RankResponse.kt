/*
 * Holds ranking data that Gson fills from item_rank, scores, rank and status, and lets it cross an
 * Android Parcel. Note that scores arrives as a string, while position and rank are nullable Ints.
 * writeToParcel and RankParcelCreator share one layout: position, score, rank, status. Each Int is
 * preceded by a 0/1 presence flag.
 */
package com.welneria.data.features.board.json

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RankResponse(
        @SerializedName("item_rank") val position: Int?,
        @SerializedName("scores") val score:String?,
        @SerializedName("rank") val rank:Int?,
        @SerializedName("status") val status:String?
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RankResponse> = RankParcelCreator()
    }

    class RankParcelCreator : Parcelable.Creator<RankResponse> {

        override fun createFromParcel(parcel: Parcel): RankResponse {
            // Each nullable Int is preceded by a 0/1 presence flag
            return RankResponse(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RankResponse?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, position 3, score "120", rank null and status "up" write 1, 3, "120", 0, "up".
     * createFromParcel reads them back in exactly that sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (position == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(position)
        }
        out.writeString(score)
        if (rank == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(rank)
        }
        out.writeString(status)
    }

}
