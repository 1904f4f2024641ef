/*
 * Parcels a required LeagueConfigData followed by a rules string. Neither field is nullable, so no
 * presence marker comes before either one.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable

data class IndvLeagueConfig (
    val leagueConfigInfo: LeagueConfigData,
    val leagueConfigRules: String
):Parcelable{
    constructor(parcel: Parcel) : this(
        LeagueConfigData.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested config is written inline with no marker or length. Reading the rules string
        // therefore depends on LeagueConfigData consuming exactly what it wrote.
        leagueConfigInfo.writeToParcel(parcel, flags)
        parcel.writeString(leagueConfigRules)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndvLeagueConfig> {
        override fun createFromParcel(parcel: Parcel): IndvLeagueConfig {
            return IndvLeagueConfig(parcel)
        }

        override fun newArray(size: Int): Array<IndvLeagueConfig?> {
            return arrayOfNulls(size)
        }
    }
}
