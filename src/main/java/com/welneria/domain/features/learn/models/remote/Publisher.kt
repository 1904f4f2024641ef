/*
 * Carries a publisher's id, name, avatar and user name and flattens them into a Parcel as four
 * strings in field order. PublisherCreator reads them back in that same order, so writeToParcel
 * and createFromParcel must stay in step.
 */
package com.welneria.domain.features.learn.models.remote

import android.os.Parcel
import android.os.Parcelable

data class Publisher(
    val publisherId: String,
    val publisherName: String,
    val avatar: String,
    val userName: String,
): Parcelable {
    class PublisherCreator : Parcelable.Creator<Publisher> {
        override fun createFromParcel(source: Parcel): Publisher {
            // Each string is asserted non-null with !!, so a parcel holding null at any of these
            // four positions throws instead of building a Publisher.
            return Publisher(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
        }
        override fun newArray(size: Int): Array<Publisher?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun toString(): String {
        // Overrides the data-class default, so the printed names differ from the property names.
        return "Publisher(id=$publisherId, name=$publisherName, avatar=$avatar, userName=$userName)"
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(publisherId)
        dest.writeString(publisherName)
        dest.writeString(avatar)
        dest.writeString(userName)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Publisher> = PublisherCreator()
    }
}
