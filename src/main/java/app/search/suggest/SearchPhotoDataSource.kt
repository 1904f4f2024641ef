package app.search.suggest

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import android.util.LruCache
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
) : PositionalDataSource<Photo>() {
    val loadingStatus = MutableLiveData<LoadingStatus>()
}
