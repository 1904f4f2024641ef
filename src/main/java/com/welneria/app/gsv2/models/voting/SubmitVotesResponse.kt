/*
 * Carries the reply to a vote submission: an optional vote quality, the voting power and an
 * optional exposure, mapped from JSON and moved through a Parcel. Fields go out and come back in
 * one fixed order. The nullable vote quality is preceded by a presence flag, so the reader knows
 * whether to decode it.
 */
package com.welneria.app.gsv2.models.voting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.app.models.Exposure
import com.welneria.data.common.models.BaseResponse

data class SubmitVotesResponse(
        @SerializedName("vote_quality") val voteQuality: VoteQuality?,
        @SerializedName("voting_power") val votingPwr: Int,
        val exposure: Exposure?
) : BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the vote quality follows
        if (voteQuality == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written inline with no class marker, so reading decodes it
            // straight through VoteQuality.CREATOR.
            voteQuality.writeToParcel(parcel, flags)
        }
        parcel.writeInt(votingPwr)
        // The exposure has no SerializedName, so Gson matches the JSON key "exposure" from the
        // property name.
        parcel.writeParcelable(exposure, flags)
    }

    companion object CREATOR : Parcelable.Creator<SubmitVotesResponse> {
        override fun createFromParcel(parcel: Parcel): SubmitVotesResponse {
            return SubmitVotesResponse(
                    if (parcel.readInt() == 0) null else VoteQuality.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readParcelable<Exposure>(SubmitVotesResponse::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SubmitVotesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
