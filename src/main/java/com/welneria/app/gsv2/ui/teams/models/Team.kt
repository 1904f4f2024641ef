/*
 * Describes one team as filled from JSON by Gson, using the SerializedName keys on its fields.
 * Most setters are private, so outside code can read those values but not change them; only
 * progressionState can be assigned from outside. The parcel form is a single int: writeToParcel
 * writes it, and the Parcel constructor reads it and drops it. Because of this, types that nest a
 * Team, such as SuggestedTeamsResponse, stay aligned in the stream. toString prints a subset of
 * the fields, one per line.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.data.features.board.json.LeagueResponse
import com.welneria.data.features.board.json.RankResponse
import com.welneria.data.features.teams.models.TeammateResponse
import com.welneria.domain.features.teams.models.remote.ProgressionState
import com.welneria.domain.features.teams.models.remote.TeamPrivacy
import com.welneria.domain.features.teams.models.remote.TeamStatus

class Team : Parcelable {
    @SerializedName("id")
    var teamId = 0
        private set

    @SerializedName("type")
    var teamPrivacy: TeamPrivacy? = null
        private set
    /**
     * Starts as "Team Name", and neither constructor changes it.
     */
    @SerializedName("name")
    val teamName: String = "Team Name"
    val description: String = ""

    @SerializedName("chat_id")
    val chatId: String = ""

    @SerializedName("badge")
    var teamBadge: Badge? = null
        private set

    @SerializedName("status")
    var teamStatus: TeamStatus? = null
        private set

    @SerializedName("required_status")
    var requiredLevelStatus = 0
        private set

    @SerializedName("wins")
    var teamWins = 0
        private set

    @SerializedName("points")
    var teamPoints = 0
        private set

    @SerializedName("score")
    var teamScore = 0
        private set

    @SerializedName("required_status_name")
    val requiredLevelStatusName: String = ""

    @SerializedName("team_capacity")
    var teamCapacity = 0
        private set

    @SerializedName("current_member")
    var mItem: TeammateResponse? = null
        private set
    /**
     * league, rank, country and language have no SerializedName, so Gson matches them by field
     * name under its default naming.
     */
    var league: LeagueResponse? = null
        private set
    var rank: RankResponse? = null
        private set

    @SerializedName("member_count")
    var teammatesCount = 0
        private set

    @SerializedName("members")
    var teammates: List<TeammateResponse>? = null
        private set

    @SerializedName("total_votes")
    var totalVotes = 0
        private set

    @SerializedName("can_join")
    var canJoin = false
        private set

    @SerializedName("team_is_full")
    var teamIsFull = false
        private set

    /**
     * This is the only property with a public setter.
     */
    var progressionState: ProgressionState? = null

    var country: Country? = null
        private set
    var language: Language? = null
        private set

    /**
     * Consumes the one int that writeToParcel wrote and keeps nothing from it, so the new team
     * holds only its field defaults.
     */
    private constructor(parcel: Parcel) {
        parcel.readInt()
    }

    /**
     * Leaves every field at its default value.
     */
    constructor() {}

    /**
     * Leaves out mItem, league, rank, teammates, totalVotes, canJoin, teamIsFull,
     * progressionState, country and language. Each shown field starts on its own line after its
     * label.
     */
    override fun toString(): String {
        val sb = StringBuilder()
            .append("teamId: ").append(teamId)
            .append("\nteamPrivacy:").append(teamPrivacy)
            .append("\nteamName: ").append(teamName)
            .append("\ndescription: ").append(description)
            .append("\nchatId: ").append(chatId)
            .append("\nteamBadge: ").append(teamBadge)
            .append("\nrequiredLevelStatus: ").append(requiredLevelStatus)
            .append("\nteamWins:").append(teamWins)
            .append("\nteamPoints: ").append(teamPoints)
            .append("\nteamScore: ").append(teamScore)
            .append("\nrequiredLevelStatusName: ").append(requiredLevelStatusName)
            .append("\nteammatesCount: ").append(teammatesCount)
            .append("\nteamCapacity: ").append(teamCapacity).append("\n")
        return sb.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Must stay in step with the Parcel constructor, which reads exactly one int.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Team> {
            override fun createFromParcel(parcel: Parcel): Team {
                return Team(parcel)
            }

            override fun newArray(i: Int): Array<Team?> {
                return arrayOfNulls(i)
            }
        }
    }
}
