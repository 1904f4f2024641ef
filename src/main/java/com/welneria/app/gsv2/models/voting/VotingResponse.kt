/*
 * Carries the voting data (open challenge, photos to vote on, member, voting details and a start
 * delay), read from JSON through Gson field names, and passes it between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order, so any change to one must be mirrored in the other.
 */
package com.welneria.app.gsv2.models.voting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.app.models.VotePhoto
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.challenges.models.OpenChallengeResponse

data class VotingResponse (
    @SerializedName("challenge")
    val challenge: OpenChallengeResponse,
    @SerializedName("images")
    val images: List<VotePhoto>,
    @SerializedName("member")
    val member: Member,
    @SerializedName("voting")
    var voting: Voting,
    @SerializedName("voting_start_in")
    var votingStartIn: Long
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(challenge, flags)
        // The images are written as their count followed by each photo
        parcel.writeInt(images.size)
        for (image in images) {
            parcel.writeParcelable(image, flags)
        }
        // Member and Voting are written inline with no class header, so the reader must call their
        // CREATORs at exactly this position in the stream.
        member.writeToParcel(parcel, flags)
        voting.writeToParcel(parcel, flags)
        parcel.writeLong(votingStartIn)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VotingResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): VotingResponse {
            val challenge = parcel.readParcelable<OpenChallengeResponse>(
                VotingResponse::class.java.classLoader
            ) as OpenChallengeResponse
            // Reads back the count written before the photos, so a count of 3 runs the loop three
            // times and a count of 0 yields an empty list.
            val size = parcel.readInt()
            val images = ArrayList<VotePhoto?>(size)
            var i = 0
            while (i != size) {
                images.add(parcel.readParcelable<VotePhoto>(VotingResponse::class.java.classLoader))
                i++
            }
            val member = Member.CREATOR.createFromParcel(parcel)
            val voting = Voting.CREATOR.createFromParcel(parcel)
            val votingStartIn = parcel.readLong()
            return VotingResponse(challenge, images as List<VotePhoto>, member, voting, votingStartIn)
        }

        override fun newArray(size: Int): Array<VotingResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VotingResponse> = Creator()
    }
}
