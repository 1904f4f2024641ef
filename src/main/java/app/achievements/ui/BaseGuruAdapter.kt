/*
 * Shared base for this package's RecyclerView adapters, giving subclasses image-loading helpers
 * and access to the hosting activity through a weak reference.
 */
package app.achievements.ui

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.injection.PermissionActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.features.challenges.models.RankingEntry
import com.nostra13.universalimageloader.core.ImageLoader
import java.lang.ref.WeakReference

abstract class BaseGuruAdapter(val guruActivityRef: WeakReference<PermissionActivity>?) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * JvmOverloads generates Java overloads for the defaulted size and cache strategy; the actual
     * loading is done by the loadImage extension.
     */
    @JvmOverloads
    fun loadImage2(url: String?, imageView: ImageView, imageSize: Pair<Int, Int>? = null, cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL){
        imageView.loadImage(url, overrideSize = imageSize, cacheStrategy = cacheStrategy)
    }

    fun getGuruActivity(): PermissionActivity? {
        // Returns null when no reference was given or the activity has been collected, so callers
        // must check.
        return guruActivityRef?.get()
    }

    fun displayAssetImage(url: String, imageView: ImageView){
        val imageLoader = ImageLoader.getInstance()
        imageLoader.displayImage("assets://$url", imageView)
    }

    @JvmOverloads
    fun loadImageWithCallbacks(url: String, imageView: ImageView, onLoadStart: () -> Unit, imageSize: Pair<Int, Int>? = null, onLoaded: () -> Unit){
        imageView.loadImage(url, overrideSize = imageSize, onLoadStart = onLoadStart, onLoaded = onLoaded)
    }

    /**
     * Both hooks are empty defaults for subclasses to override.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
    }

    open fun updateEntries(items: Collection<RankingEntry>) {

    }
}
