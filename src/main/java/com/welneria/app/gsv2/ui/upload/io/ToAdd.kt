/*
 * Parcelable upload intent for the "add" usage. By default it uses a device source, an empty
 * OpenChallenge and no battle theme.
 */
package com.welneria.app.gsv2.ui.upload.io

import app.onboarding.model.PhotoSource
import com.welneria.domain.features.battles.models.remote.BattlesTheme
import com.welneria.domain.features.challenges.models.OpenChallenge
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
class ToAdd (
    override var uploadSourceMode: PhotoSource = PhotoSource.DEVICE,
    override val openChallenge: OpenChallenge = OpenChallenge(),
    override val battlesTheme: BattlesTheme? = null
) : ToTypeOfChallenge() {

    /**
     * Left out of the parcel and set again by its initializer, so usage is always "add".
     */
    @IgnoredOnParcel
    override val usage: String = "add"
}
