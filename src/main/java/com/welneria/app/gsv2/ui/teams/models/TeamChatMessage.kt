/*
 * A chat message model (text, sender, type, optional attachments and edit markers) that Gson fills
 * using the SerializedName keys and that Android passes between components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order.
 * Each nullable object is preceded by an int flag, 0 for absent and 1 for present. getMessageType
 * turns the stored or overriding string into a MessageType.
 */
package com.welneria.app.gsv2.ui.teams.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.app.network.Response
import com.welneria.domain.features.teams.models.local.RunTimeEditionView
import com.welneria.domain.features.teams.models.remote.MessageType
import java.util.HashSet
import java.util.Locale

data class TeamChatMessage(
    val id: String,
    @SerializedName("chatID") val chatId: String,
    val message: TeamMessage,
    @SerializedName("memberID") val userId: String,
    @SerializedName("memberName") val userName: String?,
    @SerializedName("memberUserName") val memberUserName: String,
    val type: String?,
    var additional: Additional?,
    val avatar: String,
    var dateTime: Long,
    var textColor: String,
    var runTimeEditionView: HashSet<RunTimeEditionView>?,
    @SerializedName("external") val external: External?,
    @SerializedName("media") val media: Media?
) : Response(),
  Parcelable {

  /**
   * An override is upper-cased with the default locale and looked up through MessageType.byValue,
   * and it wins only when that lookup is non-null. For example, with override "foo" unmatched and
   * type "text", the result comes from MessageType.valueOf("TEXT"), or null if no such constant
   * exists.
   */
  fun getMessageType(overrideType: String? = null): MessageType? {
    val stringType = overrideType?.uppercase(Locale.getDefault())
    if (stringType != null) {
      MessageType.byValue(stringType)?.let { return it }
    }
    // Falls back to the message's own type when no override is given or it is unknown
    return type?.let {
      // An upper-cased type that matches no constant name gives null.
      runCatching { MessageType.valueOf(it.uppercase(Locale.getDefault())) }.getOrNull()
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TeamChatMessage> = Creator()

    /**
     * Builds an outgoing message from the given text, wrapped in a TeamMessage with an empty list
     * and a null third value. It sets textColor to an empty string and leaves additional, external
     * and the edit-marker set null; media is required here though nullable on the class.
     */
    fun create(
      id: String,
      chatId: String,
      messageText: String,
      userId: String,
      username: String,
      memberUserName: String,
      messageType: String,
      avatarUrl: String,
      dateTime: Long,
      media: Media
    ): TeamChatMessage {
      return TeamChatMessage(
          id,
          chatId,
          TeamMessage(messageText, emptyList(), null),
          userId,
          username,
          memberUserName,
          messageType,
          additional = null,
          avatarUrl,
          dateTime,
          "",
          runTimeEditionView = null,
          external = null,
          media = media
      )
    }
  }

  class Creator : Parcelable.Creator<TeamChatMessage> {
    override fun createFromParcel(parcel: Parcel): TeamChatMessage {
      // Reads must follow writeToParcel's order exactly; values written as null but read with !!
      // throw NullPointerException here.
      val id = parcel.readString()!!
      val chatId = parcel.readString()!!
      val message = TeamMessage.CREATOR.createFromParcel(parcel)!!
      val userId = parcel.readString()!!
      val userName = parcel.readString()
      val memberUserName = parcel.readString()!!
      val type = parcel.readString()
      // The int flag written before the object says whether an Additional follows; 0 means nothing
      // was written for it.
      val additional = if (parcel.readInt() == 0) null else parcelableCreator<Additional>().createFromParcel(parcel)
      val avatar = parcel.readString()!!
      val dateTime = parcel.readLong()
      val textColor = parcel.readString()!!
      // Layout is flag, then count, then one enum name per element; valueOf throws
      // IllegalArgumentException for a name matching no RunTimeEditionView constant.
      val runTimeEditions = if (parcel.readInt() == 0) null else {
        val size = parcel.readInt()
        val list = HashSet<RunTimeEditionView>(size)
        for (i in 0 until size) {
          list.add(RunTimeEditionView.valueOf(parcel.readString()!!))
        }
        list
      }
      val external = if (parcel.readInt() == 0) null else External.CREATOR.createFromParcel(parcel)
      val media = if (parcel.readInt() == 0) null else Media.CREATOR.createFromParcel(parcel)
      return TeamChatMessage(
          id,
          chatId,
          message,
          userId,
          userName,
          memberUserName,
          type,
          additional,
          avatar,
          dateTime,
          textColor,
          runTimeEditionView = runTimeEditions,
          external = external,
          media = media
      )
    }

    override fun newArray(size: Int): Array<TeamChatMessage?> {
      return Array<TeamChatMessage?>(size) { null }
    }
  }

  /**
   * Field order here defines the parcel layout that Creator.createFromParcel reads back, so adding
   * or moving a field means changing both in step.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(chatId)
    message.writeToParcel(parcel, flags)
    parcel.writeString(userId)
    parcel.writeString(userName)
    parcel.writeString(memberUserName)
    parcel.writeString(type)
    // The 0/1 flag lets the reader know whether Additional's own fields follow.
    if (additional == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      additional?.writeToParcel(parcel, flags)
    }
    parcel.writeString(avatar)
    parcel.writeLong(dateTime)
    parcel.writeString(textColor)
    if (runTimeEditionView == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The size goes before the names so the reader knows how many strings to read, for example 2
      // followed by two enum names.
      parcel.writeInt(runTimeEditionView?.size ?: 0)
      runTimeEditionView?.forEach {
        parcel.writeString(it.name)
      }
    }

    // External and then Media use the same flag scheme and are the last two entries in the parcel.
    if (external == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      external?.writeToParcel(parcel, flags)
    }
    if (media == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      media?.writeToParcel(parcel, flags)
    }
  }
}
