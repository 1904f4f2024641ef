/*
 * Holds one team chat message as parsed from JSON, with Gson names on several fields, and turns it
 * into an Android Parcel and back. writeToParcel writes the fields in a fixed order, and the
 * nested Creator reads them back in that same order. Any field that is added, removed or moved
 * must change in both places together. Each nullable enum, set or nested object is preceded by an
 * int flag: 1 when present, 0 when null. create builds a plain message from its text and media.
 */
package com.welneria.app.gsv2.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.app.gsv2.ui.teams.enums.MessageType
import com.welneria.app.gsv2.ui.teams.enums.RuntimeEditionView
import com.welneria.app.network.Response

/**
 * additional, dateTime, textColor and runTimeEditionView are mutable, and as data class properties
 * they take part in equals and hashCode, so changing them while the message sits in a hash-based
 * collection changes its hash.
 */
data class TeamChatMessage
(
    val id: String,
    @SerializedName("chatID") val chatId: String,
    val message: TeamMessage,
    @SerializedName("memberID") val userId: String,
    @SerializedName("memberName") val userName: String?,
    @SerializedName("memberUserName") val memberUserName: String,
    val type: MessageType?,
    var additional:Additional?,
    val avatar: String,
    var dateTime: Long,
    var textColor: String,
    var runTimeEditionView : HashSet<RuntimeEditionView>?,
    @SerializedName("external")
    val external: External?,
    @SerializedName("media")
    val media: Media?
) : Response(),
    Parcelable
{
    // Each argument is read in exactly the sequence writeToParcel wrote it; userName alone may
    // come back null, while the other plain strings are asserted non-null with !!.
    class Creator : Parcelable.Creator<TeamChatMessage> {
        override fun createFromParcel(parcel: Parcel) : TeamChatMessage =
            TeamChatMessage(
                parcel.readString()!!,
                parcel.readString()!!,
                TeamMessage.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() != 0) MessageType.valueOf(
                    parcel.readString()!!
                ) else null,
                if (parcel.readInt() != 0) Additional.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() != 0)
                {
                    // The layout here is the count followed by that many enum names; for example,
                    // a count of 2 is followed by two name strings, and the loop runs twice.
                    val size = parcel.readInt()
                    val set = HashSet<RuntimeEditionView>(size)
                    var index = size
                    while (index != 0)
                    {
                        set.add(RuntimeEditionView.valueOf(parcel.readString()!!))
                        index--
                    }
                    set
                }
                else
                {
                    null
                },
                if (parcel.readInt() != 0) External.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Media.CREATOR.createFromParcel(parcel) else null
            )

        /**
         * Used by the framework to allocate typed arrays of this Parcelable.
         */
        override fun newArray(size: Int) : Array<TeamChatMessage?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamChatMessage> = Creator()

        /**
         * Fills the message with the given text, no attachments list entries and a null third
         * field; additional, runtime edition views and external are left null, and textColor is
         * set to an empty string.
         */
        fun create(
            id: String,
            chatId: String,
            messageText: String,
            userId: String,
            username: String,
            memberUserName: String,
            messageType: MessageType,
            avatarUrl: String,
            dateTime: Long,
            media: Media
        ) : TeamChatMessage = (
                TeamChatMessage(
                    id,
                    chatId,
                    TeamMessage(messageText, emptyList(), null),
                    userId,
                    username,
                    memberUserName,
                    messageType,
                    null,
                    avatarUrl,
                    dateTime,
                    "",
                    null,
                    null,
                    media
                )
            )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(id)
        parcel.writeString(chatId)
        // message is non-null, so it is written inline with no presence flag, and Creator reads it
        // directly with TeamMessage.CREATOR.
        message.writeToParcel(parcel, 0)
        parcel.writeString(userId)
        // writeString accepts null, so the nullable userName needs no separate flag.
        parcel.writeString(userName)
        parcel.writeString(memberUserName)

        if (type != null)
        {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        else
        {
            parcel.writeInt(0)
        }

        if (additional != null)
        {
            parcel.writeInt(1)
            // additional is a var, so Kotlin cannot smart-cast it after the null check, and !! is
            // used; external and media below are vals and smart-cast.
            additional!!.writeToParcel(parcel, 0)
        }
        else
        {
            parcel.writeInt(0)
        }

        parcel.writeString(avatar)
        parcel.writeLong(dateTime)
        parcel.writeString(textColor)

        if (runTimeEditionView != null)
        {
            parcel.writeInt(1)

            val set = runTimeEditionView!!
            parcel.writeInt(set.size)

            // HashSet iteration order is not fixed, but the reader rebuilds a set, so the order
            // does not matter.
            for (view in set)
            {
                parcel.writeString(view.name)
            }
        }
        else
        {
            parcel.writeInt(0)
        }

        if (external != null)
        {
            parcel.writeInt(1)
            external.writeToParcel(parcel, 0)
        }
        else
        {
            parcel.writeInt(0)
        }

        if (media != null)
        {
            parcel.writeInt(1)
            media.writeToParcel(parcel, 0)
        }
        else
        {
            parcel.writeInt(0)
        }
    }
}
