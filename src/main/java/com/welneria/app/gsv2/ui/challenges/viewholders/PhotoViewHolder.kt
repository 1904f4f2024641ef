/*
 * Binds a photo URL into an image view and shapes it by the row's place in a strip of photos: a
 * lone photo, the first, the last or one in the middle. The init block builds one transformation
 * list per place from resources when the holder is created, so binding only has to pick a list.
 * bindPhotoImage and getSubmitPhotoDrawableId test the places in the same order, so the
 * placeholder always matches the shape the loaded photo would get. Subclasses supply the image
 * view and the three place tests.
 */
package com.welneria.app.gsv2.ui.challenges.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation.CornerType.ALL
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation.CornerType.LEFT
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation.CornerType.RIGHT
import com.welneria.app.gsv2.utilities.extensions.loadImage

import kotlinx.android.extensions.LayoutContainer

abstract class PhotoViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    /**
     * Built once in init and reused for every bind of this holder. The single, first and last
     * lists round corners before applying a mask, while the middle list only masks.
     */
    private val singleItemTransformation: List<BitmapTransformation>
    private val firstItemTransformation: List<BitmapTransformation>
    private val lastItemTransformation: List<BitmapTransformation>
    private val itemTransformation: List<PhotoMaskTransformation>

    abstract override val containerView: View?

    abstract val imageView: ImageView

    /**
     * Checked before isFirst and isLast, so a lone item gets the single shape even if it is also
     * first or last.
     */
    abstract fun isSingle(): Boolean

    abstract fun isFirst(position: Int): Boolean

    abstract fun isLast(position: Int): Boolean

    fun bindPhotoImage(url: String, position: Int) {
        when {
            isSingle() -> loadImage(url, singleItemTransformation, getSubmitPhotoDrawableId(position))
            isFirst(position) -> loadImage(url, firstItemTransformation, getSubmitPhotoDrawableId(position))
            isLast(position) -> loadImage(url, lastItemTransformation, getSubmitPhotoDrawableId(position))
            else -> loadImage(url, itemTransformation, getSubmitPhotoDrawableId(position))
        }
    }

    /**
     * An empty URL skips the image load and shows the placeholder resource directly, with no
     * transformations applied.
     */
    fun loadImage(url: String, transformations: List<BitmapTransformation>, @DrawableRes placeholder: Int) {
        if (!TextUtils.isEmpty(url)) {
            imageView.loadImage(
                url = url,
                centerCrop = true,
                transformations = transformations
            )
        } else {
            imageView.setImageResource(placeholder)
        }
    }

    private fun getSubmitPhotoDrawableId(position: Int): Int {
        return when {
            isSingle() -> R.drawable.ic_submit_photo_single
            isFirst(position) -> R.drawable.ic_submit_photo_first
            isLast(position) -> R.drawable.ic_submit_photo_last
            else -> R.drawable.ic_submit_photo
        }
    }

    /**
     * Runs at construction, after the RecyclerView.ViewHolder constructor has set itemView. Its
     * context supplies the size_8 corner radius and the mask drawables.
     */
    init {
        singleItemTransformation = listOf(
            RoundedCornersTransformation(
                itemView.context.resources.getDimensionPixelOffset(R.dimen.size_8),
                0,
                ALL
            ),
            PhotoMaskTransformation(itemView.context.getDrawable(R.drawable.view_single_photo_mask))
        )
        firstItemTransformation = listOf(
            RoundedCornersTransformation(
                itemView.context.resources.getDimensionPixelOffset(R.dimen.size_8),
                0,
                LEFT
            ),
            PhotoMaskTransformation(itemView.context.getDrawable(R.drawable.view_first_photo_mask))
        )
        lastItemTransformation = listOf(
            RoundedCornersTransformation(
                itemView.context.resources.getDimensionPixelOffset(R.dimen.size_8),
                0,
                RIGHT
            ),
            PhotoMaskTransformation(itemView.context.getDrawable(R.drawable.view_last_photo_mask))
        )
        itemTransformation = listOf(
            PhotoMaskTransformation(itemView.context.getDrawable(R.drawable.view_photo_mask))
        )
    }
}
