/*
 * Carries a list of Language items and flattens it into a Parcel as a count followed by each
 * item's own encoding. Reading takes the count first and then calls Language.CREATOR that many
 * times, so each item must read exactly what it wrote.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable
import com.welneria.data.common.models.BaseResponse

data class LanguagesResponse(
    val languages: List<Language>
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<Language>(size).apply {
                repeat(size) { add(Language.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    /**
     * An empty list writes only the count 0, and reading it back builds an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(languages.size)
        for (language in languages) {
            language.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LanguagesResponse> {
        override fun createFromParcel(parcel: Parcel): LanguagesResponse {
            return LanguagesResponse(parcel)
        }

        override fun newArray(size: Int): Array<LanguagesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
