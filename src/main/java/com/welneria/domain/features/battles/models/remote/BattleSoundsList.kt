/*
 * Holds twenty-nine strings, one for each named battle event such as horns, ranking changes,
 * shield and freeze outcomes, voting and the exposure meter, and moves them through a parcel in
 * declaration order. The format is purely positional: writeToParcel and createFromParcel list the
 * fields in the same sequence, and nothing in the parcel labels a string, so adding, removing or
 * reordering a field means changing both lists together.
 */
package com.welneria.domain.features.battles.models.remote

import android.os.Parcel
import android.os.Parcelable

data class BattleSoundsList(
    val addUserUrl: String,
    val startHorn: String,
    val startButtons: String,
    val startGong: String,
    val startExposureMeterDrain: String,
    val startVoteButtonBounce: String,
    val rankingTransitionFirstPull: String,
    val rankingTransitionRankDown: String,
    val rankingTransitionRankUp: String,
    val rankingTransitionRankUpToThirdSecond: String,
    val rankingTransitionRankUpToFirst: String,
    val battleEndLast5sec: String,
    val battleEndFinalizing: String,
    val battleEndButtonsOut: String,
    val battleEndResults: String,
    val battleEndResultsFirstPlace: String,
    val shieldActivated: String,
    val shieldActivatedPostFreeze: String,
    val freezeShielded: String,
    val freezeIWasFrozen: String,
    val freezeOpponent: String,
    val freezeBackfired: String,
    val switch: String,
    val turbo: String,
    val votingCorrect: String,
    val votingIncorrect: String,
    val votingPanelAppear: String,
    val votingPanelDisappear: String,
    val exposureMeterFill: String
) : Parcelable {

    /**
     * Zero declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // apply makes the parcel the receiver, so each writeString below targets it, and the order
        // here is the order on the wire.
        parcel.apply {
            writeString(addUserUrl)
            writeString(startHorn)
            writeString(startButtons)
            writeString(startGong)
            writeString(startExposureMeterDrain)
            writeString(startVoteButtonBounce)
            writeString(rankingTransitionFirstPull)
            writeString(rankingTransitionRankDown)
            writeString(rankingTransitionRankUp)
            writeString(rankingTransitionRankUpToThirdSecond)
            writeString(rankingTransitionRankUpToFirst)
            writeString(battleEndLast5sec)
            writeString(battleEndFinalizing)
            writeString(battleEndButtonsOut)
            writeString(battleEndResults)
            writeString(battleEndResultsFirstPlace)
            writeString(shieldActivated)
            writeString(shieldActivatedPostFreeze)
            writeString(freezeShielded)
            writeString(freezeIWasFrozen)
            writeString(freezeOpponent)
            writeString(freezeBackfired)
            // switch is used as a plain property name, which Kotlin allows because switch is not a
            // Kotlin keyword.
            writeString(switch)
            writeString(turbo)
            writeString(votingCorrect)
            writeString(votingIncorrect)
            writeString(votingPanelAppear)
            writeString(votingPanelDisappear)
            writeString(exposureMeterFill)
        }
    }

    companion object CREATOR : Parcelable.Creator<BattleSoundsList> {
        /**
         * Each readString call takes the next string in sequence, and the constructor receives
         * them by position, so the 29th read fills exposureMeterFill. The !! throws
         * NullPointerException if a null string is read; a parcel written by writeToParcel here
         * holds none, because every property is non-null.
         */
        override fun createFromParcel(parcel: Parcel): BattleSoundsList = BattleSoundsList(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Returns a null-filled array of the requested size for Parcel's typed-array reading, and
         * a size of 0 yields an empty array.
         */
        override fun newArray(size: Int): Array<BattleSoundsList?> {
            return arrayOfNulls(size)
        }
    }
}
