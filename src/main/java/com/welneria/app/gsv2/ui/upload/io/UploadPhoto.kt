/*
 * Shared base for upload candidate photos, holding the id, selection state and optional label
 * positions, and requiring a URL builder.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcelable

abstract class UploadPhoto(
    @Transient
    open val id: String,
    @Transient
    open var isSelected: Boolean,
    @Transient
    open var itemPosRelateToLabel: ArrayList<ItemPositionRelatedToLabel>?
): Parcelable {

    /**
     * The id and flag are joined with no separator, for example "abctrue".
     */
    override fun toString(): String {
        return id + isSelected
    }

    /**
     * Subclasses decide what the size means; a call with no argument passes null.
     */
    abstract fun getUrl(size: Int? = null): String
}
