/*
 * Models one team member. Gson fills it from the JSON keys named in SerializedName, and it is
 * written to and read from an Android Parcel by hand. Each nullable number or nested object is
 * written as an int flag: 0 means null, and 1 is followed by the value. Strings go straight
 * through writeString. createFromParcel reads the fields in the order writeToParcel writes them,
 * so adding, removing or moving a field means changing both together, and getEmpty too.
 */
package com.welneria.data.features.teams.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.CountryResponse
import com.welneria.domain.features.teams.models.remote.TeammateType

data class TeammateResponse(
    @SerializedName("team_id")
    val teamId: Int?,
    @SerializedName("id")
    val userId: String?,
    @SerializedName("type")
    val teammateStatus: String?,
    @SerializedName("points")
    val teammatePoints: Long?,
    @SerializedName("avatar")
    val avatarUrl: String?,
    var name: String?,
    @SerializedName("member_status")
    val teammateRankStatus: Int?,
    @SerializedName("match_points")
    val matchPoints: Int?,
    @SerializedName("member_status_name")
    val teammateStatusName: String?,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("rank_data")
    val rankData: RankDataResponse?,
    val rank: Int?,
    val country: CountryResponse?
): Parcelable {


    /**
     * This is recomputed on every access. It is null when teammateStatus is null; otherwise it is
     * whatever TeammateType.byValue returns for the raw string.
     */
    val memberType get() = if (teammateStatus != null) TeammateType.byValue(teammateStatus) else null
    companion object {

        /**
         * Passes null positionally to all 13 constructor parameters, so a new constructor
         * parameter needs another null here.
         */
        fun getEmpty() = TeammateResponse(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )

        @JvmField
        val CREATOR: Parcelable.Creator<TeammateResponse> = object : Parcelable.Creator<TeammateResponse> {
            override fun createFromParcel(parcel: Parcel): TeammateResponse {
                // Each `if (parcel.readInt() == 0) null else ...` consumes the presence flag
                // before the value. The named arguments are evaluated in the order written, and
                // that order matches writeToParcel. For example, teamId 5 is read as flag 1, then
                // 5, while a null teamId is just 0.
                return TeammateResponse(
                    teamId = if (parcel.readInt() == 0) null else  parcel.readInt(),    // teamId
                    userId = parcel.readString(),    // userId
                    teammateStatus = parcel.readString(),    // teammateStatus
                    teammatePoints = if (parcel.readInt() == 0) null else  parcel.readLong(),    // teammatePoints
                    avatarUrl = parcel.readString(),    // avatarUrl
                    name = parcel.readString(),    // name
                    teammateRankStatus = if (parcel.readInt() == 0) null else  parcel.readInt(),    // teammateRankStatus
                    matchPoints = if (parcel.readInt() == 0) null else  parcel.readInt(),    // matchPoints
                    teammateStatusName = parcel.readString(),    // teammateStatusName
                    userName = parcel.readString(),    // userName
                    rankData = if (parcel.readInt() == 0) null else  RankDataResponse.CREATOR.createFromParcel(parcel),    // rankData
                    rank = if (parcel.readInt() == 0) null else  parcel.readInt(),    // rank
                    country = if (parcel.readInt() == 0) null else  parcelableCreator<CountryResponse>().createFromParcel(parcel) // country
                )
            }

            override fun newArray(size: Int): Array<TeammateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {


        // teamId
        if (teamId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // teamId is a val, so after the null check it is smart-cast to Int for writeInt.
            parcel.writeInt(teamId)
        }

        // userId
        parcel.writeString(userId)

        // teammateStatus
        parcel.writeString(teammateStatus)

        // teammatePoints
        if (teammatePoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // teammatePoints is a Long, so it is written with writeLong, and createFromParcel
            // pairs it with readLong.
            parcel.writeLong(teammatePoints)
        }

        // avatarUrl
        parcel.writeString(avatarUrl)

        // name
        parcel.writeString(name)

        // teammateRankStatus
        if (teammateRankStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(teammateRankStatus)
        }

        // matchPoints
        if (matchPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(matchPoints)
        }

        // teammateStatusName
        parcel.writeString(teammateStatusName)

        // userName
        parcel.writeString(userName)

        // rankData
        if (rankData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // rankData is written inline through its own writeToParcel rather than
            // writeParcelable, so no class name precedes it. The reader therefore calls
            // RankDataResponse.CREATOR.createFromParcel directly at this position.
            rankData.writeToParcel(parcel, flags)
        }

        // rank
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }

        // country
        if (country == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // country is also written inline, without a class name. createFromParcel rebuilds it
            // from the same position through parcelableCreator<CountryResponse>().
            country.writeToParcel(parcel, flags)
        }
    }

}
