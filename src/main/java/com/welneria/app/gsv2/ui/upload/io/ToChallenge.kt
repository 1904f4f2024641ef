/*
 * Abstract parcelable parameters that always carry an open challenge.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcelable
import com.welneria.app.models.OpenChallenge

abstract class ToChallenge(): DeviceAndServerParams(), Parcelable {
    abstract val openChallenge: OpenChallenge
}
