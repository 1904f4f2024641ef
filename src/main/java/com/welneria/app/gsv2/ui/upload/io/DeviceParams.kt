/*
 * Device photo parameters, adding an optional album name to the shared upload parameters.
 */
package com.welneria.app.gsv2.ui.upload.io

interface DeviceParams : UploadPhotoIntentParams {

    var albumName: String?
}
