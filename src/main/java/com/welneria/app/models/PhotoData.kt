/*
 * Holds one photo record that Gson fills from JSON, where each @SerializedName maps a JSON key
 * onto a differently named property, and that Android passes between components as a Parcelable.
 * writeToParcel and Creator.createFromParcel form a matched pair: they must handle the same fields
 * in the same order, because a Parcel stores values by position and not by name. The member is
 * kept as the response type and is converted to the domain type only when it is read.
 */
package com.welneria.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.AchievementResponse
import com.welneria.data.features.challenges.models.MemberResponse
import com.welneria.data.features.challenges.models.mappers.toDomain
import com.welneria.domain.features.challenges.models.Member

@Keep
data class PhotoData(
    var achievements: List<AchievementResponse>? = null,
    @SerializedName("guru_picks") var guruPicks: Int = 0,
    @SerializedName("event_id") var eventId: Long = 0L,
    @SerializedName("id") var imageId: String? = null,
    @SerializedName("member_id") var memberId: String? = null,
    @SerializedName("liked") var isLiked: Boolean = false,
    @SerializedName("commented") var isCommented: Boolean = false,
    var likes: Int = 0,
    var rank: Int = 0,
    var votes: Int = 0,
    var title: String? = null,
    var description: String? = null,
    var views: Int = 0,
    @SerializedName("adult") var isAdult: Boolean = false,
    private var member: MemberResponse? = null,
    var comments: ArrayList<Comment>? = null,
    var labels:ArrayList<String>?=null,
    @SerializedName("meta_data") var metaData:PhotoMetaData?=null,
    var moderator:Boolean = false,
) : Parcelable {

    fun getMember(): Member? {
        return member?.toDomain()
    }

    fun setMember(member: MemberResponse?) {
        this.member = member
    }

    /**
     * Every write here must keep the same position as its matching read in createFromParcel; a new
     * field needs a matching step at the same place in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Lists are written as a presence flag, then the size and the items.
        if(achievements==null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            parcel.writeInt(achievements!!.size)
            achievements!!.forEach {
                parcel.writeParcelable(it,flags)
            }
        }
        parcel.writeInt(guruPicks)
        parcel.writeLong(eventId)
        parcel.writeString(imageId)
        parcel.writeString(memberId)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        parcel.writeInt(if(isLiked) 1 else 0 )
        parcel.writeInt(if(isCommented) 1 else 0 )
        parcel.writeInt(likes)
        parcel.writeInt(rank)
        parcel.writeInt(votes)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(views)
        parcel.writeInt(if (isAdult) 1 else 0)
        parcel.writeParcelable(member,flags)
        if(comments==null){ parcel.writeInt(0) }
        else{ parcel.writeInt(1);parcel.writeInt(comments!!.size);comments!!.forEach {  parcel.writeParcelable(it,flags) } }
        // A null list is written with a null marker, so createStringArrayList reads it back as
        // null rather than as an empty list.
        parcel.writeStringList(labels)
        parcel.writeParcelable(metaData,flags)
        parcel.writeInt(if (moderator) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PhotoData> {
        override fun createFromParcel(parcel: Parcel): PhotoData {
            return PhotoData(
                if (parcel.readInt() ==0)null else
                ArrayList<AchievementResponse>().apply {
                    repeat(parcel.readInt()){
                        // The !! makes the read throw if an item comes back as null.
                        add(parcel.readParcelable<AchievementResponse>(PhotoData::class.java.classLoader)!!)
                    }
                },
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readParcelable(PhotoData::class.java.classLoader),
                if (parcel.readInt() ==0)null else
                ArrayList<Comment>().apply {
                    repeat(parcel.readInt()){
                        add(parcel.readParcelable<Comment>(PhotoData::class.java.classLoader)!!)
                    }
                },
                parcel.createStringArrayList(),
                parcel.readParcelable(PhotoData::class.java.classLoader),
                parcel.readInt()!=0,
            )
        }

        override fun newArray(size: Int): Array<PhotoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoData> = Creator()
    }
}
