/*
 * Represents a photo already stored for a member, identified by member and photo ids. Like the
 * device variant, it points UploadPhoto's members at its own parcelled fields, but builds its URL
 * through UiUtils2 rather than from a local path.
 */
package com.welneria.domain.features.upload.models

import android.os.Parcelable
import com.welneria.domain.features.onboarding.models.ItemPositionRelatedToLabel
import kotlinx.parcelize.Parcelize
import view.util.UiUtils2

@Parcelize
class StockPhoto(
    val photoId: String, @set:JvmName("setSelectedValue") var selected: Boolean,
    var itemPositions: ArrayList<ItemPositionRelatedToLabel>?,
    val memberId: String
) :
    UploadPhoto(photoId, selected, itemPositions), Parcelable {

    /**
     * Reads and writes the constructor property, the copy that Parcelize keeps.
     */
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

    // No size given means the small variant, any given size the large one
    override fun getUrl(size: Int?): String {
        // Any non-null size, even 0, picks 800; the size itself is never passed on.
        return UiUtils2.buildPhotoUrl(memberId, photoId, if (size == null) 200 else 800, true)
    }

    override val id: String
        get() = photoId

}
