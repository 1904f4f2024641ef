/*
 * Serializable contract for upload parameters: a changeable photo source and a usage label.
 */
package com.welneria.app.gsv2.ui.upload.io

import app.onboarding.model.PhotoSource
import java.io.Serializable

interface UploadPhotoIntentParams : Serializable {
    var uploadSourceMode: PhotoSource
    val usage: String
}
