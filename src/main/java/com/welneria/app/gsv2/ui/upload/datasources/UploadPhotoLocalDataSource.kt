package com.welneria.app.gsv2.ui.upload.datasources

import com.welneria.app.gsv2.ui.upload.helpers.DevicePhotoManager
import com.welneria.app.gsv2.ui.upload.io.DeviceGalleryResponse
import javax.inject.Inject

/**
 * The device side of the upload photo source: the phone's gallery albums.
 */
class UploadPhotoLocalDataSource @Inject constructor(
    private val devicePhotoManager: DevicePhotoManager
) {
    fun getDevicePhotos(): DeviceGalleryResponse? = devicePhotoManager.getPhoneAlbums()
}
