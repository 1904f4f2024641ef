/*
 * Base battle model whose parcel form is just its id as one long. BattleJoined overrides both id
 * and writeToParcel with a larger layout.
 */
package com.welneria.domain.features.battles.models.remote

import android.os.Parcel
import android.os.Parcelable

open class Battle(
    open val id: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeLong(id)
    }

    class BattleCreator : Parcelable.Creator<Battle> {
        /**
         * Always builds a plain Battle, because only the id is read.
         */
        override fun createFromParcel(parcel: Parcel): Battle = Battle(parcel.readLong())

        override fun newArray(size: Int): Array<Battle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = BattleCreator()
    }
}
