/*
 * Arguments for showing suggested photos before joining a challenge, with flags for a join option
 * and for modal display. The list, the join flag, source, challenge, theme and modal flag are
 * written to the Parcel in one fixed order, and createFromParcel reads them back in that order, so
 * any change on one side must be made on the other.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcel
import android.os.Parcelable
import app.onboarding.model.PhotoSource
import com.welneria.domain.features.battles.models.remote.BattlesTheme
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.photo.models.Photo

class ToSuggest(
    val suggestedPhotos: List<Photo> = emptyList(),
    val showJoin: Boolean = false,
    override var uploadSourceMode: PhotoSource = PhotoSource.DEVICE,
    override val openChallenge: OpenChallenge = OpenChallenge(),
    override val battlesTheme: BattlesTheme? = null,
    val isModal: Boolean = false
) : ToTypeOfChallenge() {

    override val usage = "join"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToSuggest> = object :
            Parcelable.Creator<ToSuggest> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(value: Parcel): ToSuggest {
                // Photos are read as a count followed by each parcelable.
                val size = value.readInt()
                // Entries are typed as nullable because readParcelable may return null; the cast
                // below treats the list as a list of non-null Photos without checking.
                val suggestedPhotos = ArrayList<Photo?>(size)
                for (i in 0 until size) {
                    suggestedPhotos.add(value.readParcelable(ToSuggest::class.java.classLoader))
                }
                return ToSuggest(
                    suggestedPhotos as List<Photo>,
                    value.readInt() != 0,
                    PhotoSource.valueOf(value.readString()!!),
                    value.readParcelable(ToSuggest::class.java.classLoader)!!,
                    value.readParcelable(ToSuggest::class.java.classLoader),
                    value.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ToSuggest?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: two photos with showJoin true and isModal false write 2, both photos, 1, the
        // source name, the challenge and the theme, then 0.
        dest.writeInt(suggestedPhotos.size)
        for (photo in suggestedPhotos) {
            dest.writeParcelable(photo, flags)
        }
        // Booleans are stored as 1 or 0, and on reading any non-zero value counts as true.
        dest.writeInt(if (showJoin) 1 else 0)
        dest.writeString(uploadSourceMode.name)
        dest.writeParcelable(openChallenge, flags)
        dest.writeParcelable(battlesTheme, flags)
        dest.writeInt(if (isModal) 1 else 0)
    }
}
