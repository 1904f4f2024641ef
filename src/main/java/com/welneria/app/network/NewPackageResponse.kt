/*
 * Response that holds a list of packages and is built on the Response base class, which takes the
 * incoming parcel. Writing is delegated to that base class, and the companion object serves as the
 * Parcelable creator.
 */
package com.welneria.app.network

import android.os.Parcel
import android.os.Parcelable

data class NewPackageResponse(
    val packages: List<Package>,
    val `in`: Parcel?
): Response(`in`) {

    constructor(parcel: Parcel) : this(TODO("packages"), parcel)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, Android finds it under the field name it requires.
     */
    companion object CREATOR : Parcelable.Creator<NewPackageResponse> {
        override fun createFromParcel(parcel: Parcel): NewPackageResponse {
            return NewPackageResponse(parcel)
        }

        override fun newArray(size: Int): Array<NewPackageResponse?> {
            return arrayOfNulls(size)
        }
    }

}
