/*
 * ViewPager adapter that shows challenge media as pages, one per list entry. Each page is inflated
 * and added in instantiateItem, which returns the page view itself as the key. isViewFromObject
 * and destroyItem rely on that identity to match and remove pages.
 */
package app.challenges.details

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.challenges.models.ChallengeMedia
import com.welneria.app.types.MediaType
import kotlinx.android.synthetic.main.item_challenge_media.view.*

class ChallengeMediaAdapter(
    private val list: List<ChallengeMedia>,
    val onVideoItemClick: (String?) -> Unit
) : PagerAdapter() {

    // The key is the page view returned by instantiateItem, so it is removed directly.
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as? View)
    }

    override fun getCount(): Int = list.size

    // Images get the play icon hidden; YouTube items show it and pass the video id to
    // onVideoItemClick; other types leave the page unfilled.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = LayoutInflater.from(container.context).inflate(R.layout.item_challenge_media, null)
        list[position]?.let {
            when (it.type) {
                MediaType.image -> {
                    // Inside this block, it is the media data, so memberId and id are read from
                    // challengeMediaData.
                    it.challengeMediaData?.let {
                        item.playImageView.visibility = View.GONE
                        val mediaUrl = GuruUtil.getImageUrl(
                            it.memberId,
                            it.id,
                            400,
                            true
                        )
                        item.mediaImageView.loadImage(mediaUrl, centerCrop = true, transformations = item.context.getRoundedCorners())
                    }
                }

                MediaType.youtube -> {
                    it.challengeMediaData?.let { mediaData ->
                        val previewImageUrl = GuruUtil.getYoutubeThumbnailUrl(mediaData.id)
                        // The thumbnail loads only when a non-empty URL comes back, but the play
                        // button still appears either way.
                        if (!TextUtils.isEmpty(previewImageUrl)) {
                            item.mediaImageView.loadImage(previewImageUrl, centerCrop = true, transformations = item.context.getRoundedCorners())
                        }
                        item.playImageView.visibility = View.VISIBLE
                        item.playImageView.setOnClickListener {
                            onVideoItemClick.invoke(mediaData.id)
                        }
                    }
                }

                else -> {
                }
            }
        }
        // Adding the page here is required; ViewPager expects instantiateItem to attach the view
        // to the container.
        container.addView(item)
        return item
    }

    override fun isViewFromObject(view: View, any: Any): Boolean = view == any

    // Builds one rounded-corner transformation from the size_10 dimension in pixels, shared by
    // both media types.
    private fun Context.getRoundedCorners(): List<RoundedCornersTransformation> {
        return listOf(RoundedCornersTransformation(resources.getDimensionPixelOffset(R.dimen.size_10), 0))
    }
}
