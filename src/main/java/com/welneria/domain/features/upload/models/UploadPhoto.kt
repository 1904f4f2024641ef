/*
 * Base for photos offered for upload, declaring id, selection state, label positions and a URL
 * builder that each subclass supplies.
 */
package com.welneria.domain.features.upload.models

import android.os.Parcelable
import com.welneria.domain.features.onboarding.models.ItemPositionRelatedToLabel

abstract class UploadPhoto(
    @Transient open val id: String,
    @Transient open var isSelected: Boolean,
    @Transient open var itemPosRelateToLabel : ArrayList<ItemPositionRelatedToLabel>?
) : Parcelable {

    override fun toString(): String {
        // No separator is added, so id "p1" when selected gives "p1true".
        return id + isSelected
    }

    /**
     * The null default lets callers omit size, and overrides inherit it.
     */
    abstract fun getUrl(size: Int? = null): String
}
