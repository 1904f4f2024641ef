/*
 * Common parcelable base for challenge and battle uploads, exposing the open challenge and an
 * optional battle theme.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcelable
import com.welneria.domain.features.battles.models.remote.Battle
import com.welneria.domain.features.challenges.models.OpenChallenge

abstract class ToTypeOfChallenge : DeviceAndServerParams(), Parcelable {
    abstract val openChallenge: OpenChallenge
    abstract val battlesTheme: Battle?
}
