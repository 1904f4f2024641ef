/*
 * Describes the setup of a voting event, mapped from JSON and flattened into a Parcel. The setup
 * holds the event type, the mode, the vote and image limits and an optional exposure. Strings, the
 * nested exposure and ints are interleaved, so createFromParcel must read them in exactly the
 * sequence writeToParcel uses.
 */
package com.welneria.app.gsv2.models.voting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.app.models.Exposure

data class Voting(
       @SerializedName("event_type") val eventType: String,
       @SerializedName("exposure") val exposure: Exposure?,
       @SerializedName("images_limit") val imagesLimit: Int,
       @SerializedName("mode") val mode: String,
       @SerializedName("vote_limit") val voteLimit: Int
) : Parcelable {
       override fun describeContents(): Int {
               return 0
       }

       override fun writeToParcel(parcel: Parcel, flags: Int) {
               parcel.writeString(eventType)
               // writeParcelable records the concrete class along with the object, so reading
               // needs a class loader to rebuild the exposure, and a null exposure comes back as
               // null.
               parcel.writeParcelable(exposure, flags)
               parcel.writeInt(imagesLimit)
               parcel.writeString(mode)
               parcel.writeInt(voteLimit)
       }

       companion object CREATOR : Parcelable.Creator<Voting> {
               override fun createFromParcel(parcel: Parcel): Voting {
                       return Voting(
                               parcel.readString()!!,
                               parcel.readParcelable<Exposure>(Voting::class.java.classLoader),
                               parcel.readInt(),
                               parcel.readString()!!,
                               parcel.readInt()
                       )
               }

               override fun newArray(size: Int): Array<Voting?> {
                       return arrayOfNulls(size)
               }
       }
}
