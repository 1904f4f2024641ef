/*
 * Carries an optional state and optional team data through an Android Parcel, using two encodings.
 * State goes through writeParcelable and readParcelable, while data uses a presence flag followed
 * by its own fields. The constructor must read in exactly the order written: state, then flag,
 * then data.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.common.models.StateResponse

data class TeamsResponse(
    @SerializedName("state") val state: StateResponse?,
    val data: TeamData?
) : BaseResponse(), Parcelable {
    // data is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(TeamsResponse::class.java.classLoader),
        if (parcel.readInt() == 0) null else TeamData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores the class name with the value and encodes null by itself, so
        // state needs no separate flag. The reader finds the class through TeamsResponse's class
        // loader.
        parcel.writeParcelable(state, flags)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamsResponse> {
        override fun createFromParcel(parcel: Parcel): TeamsResponse {
            return TeamsResponse(parcel)
        }

        override fun newArray(size: Int): Array<TeamsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
