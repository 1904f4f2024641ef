/*
 * Wraps the album list built by getPhoneAlbums as a BaseResponse.
 */
package com.welneria.app.gsv2.ui.upload.io

import com.welneria.data.common.models.BaseResponse
import java.util.Vector

data class DeviceGalleryResponse (val deviceAlbums: Vector<DeviceAlbum>) : BaseResponse()
