/*
 * Holds the teams feature's settings from a Gson-parsed response, such as createTeamCost, page
 * size, member statuses, challenge thresholds, help texts and first-use dialogs, and moves them
 * through a Parcel. writeToParcel and Creator.createFromParcel walk the thirteen fields in one
 * fixed order, so adding or moving a field means changing both in step. Nullable ints and objects
 * carry a 0/1 flag, the list carries a count, and the Boolean travels as an int.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class TeamsConfig(
    @SerializedName("keys_to_create")
    val createTeamCost: Int,
    @SerializedName("teams_page_size")
    val teamsPagesReqSize: Int?,
    @SerializedName("member_status_list")
    val membersStatus: List<MemberStatus>,
    @SerializedName("minimum_number_of_members_in_challenge")
    val matchMinTeammatesReq: Int,
    @SerializedName("default_points_per_member")
    val matchTeammatePoints: Int,
    val match: Match?,
    @SerializedName("my_team_help_info")
    val teamHelpInfo: String,
    @SerializedName("my_team")
    val teamInfo: String,
    @SerializedName("leagues_help_info")
    val leaguesInfo: String,
    @SerializedName("leaderboard")
    val teamsBoardInfo: String,
    @SerializedName("ftue")
    val ftueDialogs: FtueDialogs,
    @SerializedName("max_members_to_show_suggested")
    val maxMembsToShowSuggMembs: Int,
    val shouldShowSugInvMembsToRegTemmate: Boolean
): BaseResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamsConfig> = Creator()
    }

    class Creator : Parcelable.Creator<TeamsConfig> {
        override fun createFromParcel(parcel: Parcel): TeamsConfig {
            val createTeamCost = parcel.readInt()
            // Reads the presence flag first; for example, a stored 20 appears as 1 then 20, while
            // null is a single 0 and no second read happens.
            val teamsPagesReqSize = if (parcel.readInt() == 0) null else parcel.readInt()
            // The count written before the list sets both the capacity and how many MemberStatus
            // entries follow. Each entry is read directly by MemberStatus's creator because
            // writeToParcel stores no class name or null flag for them.
            val size = parcel.readInt()
            val membersStatus = ArrayList<MemberStatus>(size)
            for (i in 0 until size) {
                membersStatus.add(MemberStatus.CREATOR.createFromParcel(parcel))
            }
            val matchMinTeammatesReq = parcel.readInt()
            val matchTeammatePoints = parcel.readInt()
            val match = if (parcel.readInt() != 0) Match.CREATOR.createFromParcel(parcel) else null
            val teamHelpInfo = parcel.readString()!!
            val teamInfo = parcel.readString()!!
            val leaguesInfo = parcel.readString()!!
            val teamsBoardInfo = parcel.readString()!!
            // ftueDialogs is non-null and written without a flag, so its fields are read directly
            // here.
            val ftueDialogs = FtueDialogs.CREATOR.createFromParcel(parcel)
            val maxMembsToShowSuggMembs = parcel.readInt()
            // Any non-zero int becomes true, matching the 1/0 written at the end of writeToParcel.
            val shouldShowSugInvMembsToRegTemmate = parcel.readInt() != 0
            return TeamsConfig(
                createTeamCost,
                teamsPagesReqSize,
                membersStatus,
                matchMinTeammatesReq,
                matchTeammatePoints,
                match,
                teamHelpInfo,
                teamInfo,
                leaguesInfo,
                teamsBoardInfo,
                ftueDialogs,
                maxMembsToShowSuggMembs,
                shouldShowSugInvMembsToRegTemmate
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TeamsConfig>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(createTeamCost)
            // A leading 0 marks a null value, 1 a present one
            if (teamsPagesReqSize == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(teamsPagesReqSize)
            }
            // No null flag precedes the list because membersStatus is non-null; an empty list
            // writes just the count 0.
            writeInt(membersStatus.size)
            for (item in membersStatus) {
                item.writeToParcel(parcel, flags)
            }
            writeInt(matchMinTeammatesReq)
            writeInt(matchTeammatePoints)
            if (match == null) {
                writeInt(0)
            } else {
                writeInt(1)
                match.writeToParcel(parcel, flags)
            }
            writeString(teamHelpInfo)
            writeString(teamInfo)
            writeString(leaguesInfo)
            writeString(teamsBoardInfo)
            ftueDialogs.writeToParcel(parcel, flags)
            writeInt(maxMembsToShowSuggMembs)
            writeInt(if (shouldShowSugInvMembsToRegTemmate) 1 else 0)
        }
    }

}
