/*
 * Wraps each kind of photo-upload request in one sealed Parcelable type, with T naming the payload
 * class. Each subclass writes its payload into the Parcel and restores it in its own Creator, so a
 * receiver can tell the upload kind from the subclass alone. Profile, Update, Practice and Report
 * write the payload's fields directly and read them back with the payload class's own CREATOR.
 * Challenge and Battle go through writeParcelable and readParcelable, which also record the
 * concrete class.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcel
import android.os.Parcelable

sealed class UploadPhotoIntent<T> : Parcelable {

    data class Profile(val data: ToProfile) : UploadPhotoIntent<ToProfile>() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Delegates straight to the payload and writes no class name, so Creator must read it back
         * with ToProfile.CREATOR.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.writeToParcel(parcel, flags)
        }
        class Creator : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel): Profile {
                return Profile(ToProfile.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Profile> = Creator()
        }
    }

    data class Update(val data: ToUpdateProfile) : UploadPhotoIntent<ToUpdateProfile>() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same direct scheme as Profile: what ToUpdateProfile.writeToParcel writes must
         * be exactly what ToUpdateProfile.CREATOR reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.writeToParcel(parcel, flags)
        }
        class Creator : Parcelable.Creator<Update> {
            override fun createFromParcel(parcel: Parcel): Update {
                return Update(ToUpdateProfile.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Update?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Update> = Creator()
        }
    }

    data class Challenge(val data: ToTypeOfChallenge) : UploadPhotoIntent<ToTypeOfChallenge>() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * writeParcelable stores the class name before the fields, because the payload is declared
         * only as the abstract ToTypeOfChallenge and no single CREATOR could rebuild every
         * subclass, such as ToSwap.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(data, flags)
        }
        class Creator : Parcelable.Creator<Challenge> {
            override fun createFromParcel(parcel: Parcel): Challenge {
                // readParcelable uses the recorded class name and this class loader to find the
                // subclass's CREATOR. The !! throws if a null payload was written.
                return Challenge(parcel.readParcelable(Challenge::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Challenge?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Challenge> = Creator()
        }
    }

    data class Practice(val data: ToPracticeChallenge) : UploadPhotoIntent<ToPracticeChallenge>() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the direct scheme again, paired with ToPracticeChallenge.CREATOR in the Creator
         * below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.writeToParcel(parcel, flags)
        }
        class Creator : Parcelable.Creator<Practice> {
            override fun createFromParcel(parcel: Parcel): Practice {
                return Practice(ToPracticeChallenge.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Practice?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Practice> = Creator()
        }
    }

    data class Report(val data: ToReportLogs) : UploadPhotoIntent<ToReportLogs>() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Paired with ToReportLogs.CREATOR, so both must agree on field order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.writeToParcel(parcel, flags)
        }
        class Creator : Parcelable.Creator<Report> {
            override fun createFromParcel(parcel: Parcel): Report {
                return Report(ToReportLogs.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Report?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Report> = Creator()
        }
    }

    /**
     * Uses the same payload type and parcel scheme as Challenge. Only the subclass differs, and
     * that is what distinguishes the two for a receiver.
     */
    data class Battle(val data: ToTypeOfChallenge) : UploadPhotoIntent<ToTypeOfChallenge>() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(data, flags)
        }
        class Creator : Parcelable.Creator<Battle> {
            override fun createFromParcel(parcel: Parcel): Battle {
                return Battle(parcel.readParcelable(Battle::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Battle?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Battle> = Creator()
        }
    }
}
