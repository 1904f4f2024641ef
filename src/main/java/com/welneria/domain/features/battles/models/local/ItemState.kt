/*
 * Models the state of a ranking item as a closed set of four stateless singletons plus Shielded,
 * which carries a Long. ItemState has no CREATOR of its own, so each subtype exposes a static
 * CREATOR through @JvmField, either on the object or on a companion. readParcelable finds that
 * CREATOR from the class name that writeParcelable stored. Each singleton writes one int, and its
 * creator reads that int and discards it, then returns the existing instance.
 */
package com.welneria.domain.features.battles.models.local

import android.os.Parcel
import android.os.Parcelable

sealed class ItemState : Parcelable {
    object Frozen : ItemState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // Only the presence of this int matters. FrozenItemStateCreator reads it back, which
            // keeps the read position in line with what was written.
            parcel.writeInt(1)
        }

        object FrozenItemStateCreator : Parcelable.Creator<Frozen> {
            override fun createFromParcel(parcel: Parcel): Frozen {
                parcel.readInt()
                // Returns the singleton itself, so `==` and `is` checks against Frozen still hold
                // after the value is read from a Parcel.
                return Frozen
            }

            override fun newArray(size: Int): Array<Frozen?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR = FrozenItemStateCreator
    }

    /**
     * This is the only state that carries data, and as a data class two Shielded values are equal
     * when their remainingTime values match.
     */
    data class Shielded(
        val remainingTime: Long,
    ) : ItemState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // The whole body of Shielded is this one long, so ShieldedItemStateCreator must read
            // exactly one long back.
            parcel.writeLong(remainingTime)
        }

        class ShieldedItemStateCreator : Parcelable.Creator<Shielded> {
            override fun createFromParcel(parcel: Parcel): Shielded = Shielded(parcel.readLong())

            override fun newArray(size: Int): Array<Shielded?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR = ShieldedItemStateCreator()
        }
    }

    object Default : ItemState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeInt(1)
        }

        class DefaultItemStateCreator : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel): Default {
                parcel.readInt()
                return Default
            }

            override fun newArray(size: Int): Array<Default?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR =
            DefaultItemStateCreator()
    }

    object NotClickable : ItemState() {
        @JvmField
        val CREATOR = NotClickableItemStateCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeInt(1)
        }

        class NotClickableItemStateCreator : Parcelable.Creator<NotClickable> {
            /**
             * Same pattern as Frozen: the creator discards the single marker int and returns the
             * singleton.
             */
            override fun createFromParcel(parcel: Parcel): NotClickable {
                parcel.readInt()
                return NotClickable
            }

            override fun newArray(size: Int): Array<NotClickable?> = arrayOfNulls(size)
        }
    }

    object Clickable : ItemState() {
        @JvmField
        val CREATOR = ClickableItemStateCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeInt(1)
        }

        class ClickableItemStateCreator : Parcelable.Creator<Clickable> {
            override fun createFromParcel(parcel: Parcel): Clickable {
                parcel.readInt()
                return Clickable
            }

            override fun newArray(size: Int): Array<Clickable?> = arrayOfNulls(size)
        }
    }
}
