/*
 * Represents a photo picked from device storage for upload, identified by its local path and album
 * name. The overrides of UploadPhoto's members read and write this class's own constructor
 * properties, which Parcelize writes, rather than the base class's transient ones. getUrl turns
 * the stored path into a file URL.
 */
package com.welneria.domain.features.upload.models

import android.net.Uri
import android.os.Parcelable
import com.welneria.domain.features.onboarding.models.ItemPositionRelatedToLabel
import kotlinx.parcelize.Parcelize

@Parcelize
class DeviceUploadPhoto(val photoId: String,
                        @set:JvmName("setSelectedValue") var selected: Boolean,
                        var itemPositions : ArrayList<ItemPositionRelatedToLabel>?,
                        val photoUri: String,
                        val albumName: String) : UploadPhoto(photoId, selected, itemPositions), Parcelable {

    override var itemPosRelateToLabel: ArrayList<ItemPositionRelatedToLabel>?
        get() = itemPositions
        set(value) {
            itemPositions = value
        }

    override var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    override fun getUrl(size: Int?): String {
        // Every character except slashes is encoded, so "/a b.jpg" becomes "file:/a%20b.jpg"; size
        // is ignored.
        return "file:" + Uri.encode(photoUri, "/")
    }

    override val id: String
        get() = photoId

    override fun toString(): String {
        return "DevicePhoto(Id = $photoId, isSelected = $selected, uri = $photoUri, albumName = $albumName)"
    }
}
