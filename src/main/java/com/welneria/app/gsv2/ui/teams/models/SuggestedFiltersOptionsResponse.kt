/*
 * Wraps the suggested filter options in a BaseResponse and makes them Parcelable. writeToParcel
 * writes a presence flag, then the count, then each option's own fields in sequence. CREATOR
 * mirrors that layout, so the options come back in their original order.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.welneria.data.common.models.BaseResponse

data class SuggestedFiltersOptionsResponse(
        val options: List<MemberSuggestedFilterOption>?
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 and size 0, so reading keeps
        // null and empty apart.
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            for (option in options) {
                option.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuggestedFiltersOptionsResponse> {
        override fun createFromParcel(parcel: Parcel): SuggestedFiltersOptionsResponse {
            // a zero marker means the list was null, otherwise the size and the items follow
            val options = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<MemberSuggestedFilterOption>(size).apply {
                    repeat(size) { add(MemberSuggestedFilterOption.CREATOR.createFromParcel(parcel)) }
                }
            }
            return SuggestedFiltersOptionsResponse(options)
        }

        override fun newArray(size: Int): Array<SuggestedFiltersOptionsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
