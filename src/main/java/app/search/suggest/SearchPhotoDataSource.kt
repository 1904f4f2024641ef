package app.search.suggest

import android.util.LruCache
import c.r.k0
import c.v.h0
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.domain.features.photo.models.Photo
import app.data.source2.RemoteDataSource2
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope

/**
 * Each instance serves one fixed searchQuery; the cache comes from the factory so it is shared and
 * outlives the instance.
 */
class SearchPhotoDataSource(
    val userRepository: RemoteDataSource2,
    compositeDisposable: CompositeDisposable,
    val lifecycleScope: CoroutineScope,
    val searchQuery: String,
    val initialLoadingLruCache: LruCache<String, List<Photo>>,
) : h0<Photo>() {
    val loadingStatus = k0<LoadingStatus>()
}
