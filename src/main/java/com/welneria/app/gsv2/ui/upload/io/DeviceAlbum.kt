/*
 * One device album: an id, name and cover URI that DevicePhotoManager takes from its newest photo,
 * plus a photo list created on demand.
 */
package com.welneria.app.gsv2.ui.upload.io

import com.welneria.domain.features.upload.models.DeviceUploadPhoto
import java.util.Vector

class DeviceAlbum(val albumId: String, val albumName: String, val albumCoverUri: String) {

    /**
     * Stays null until albumPhotos is read; after that the getter returns the same Vector, so
     * photos added through it are kept.
     */
    private var photos: Vector<DeviceUploadPhoto>? = null

    // Created on first access
    val albumPhotos: Vector<DeviceUploadPhoto>
        get() {
            if (photos == null) {
                photos = Vector<DeviceUploadPhoto>()
            }
            return photos!!
        }
}
