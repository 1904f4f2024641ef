/*
 * Serves pages of photo search results to the paging library for one fixed query. Each load
 * request launches a coroutine in lifecycleScope and passes this source to a continuation
 * function, which fetches from userRepository, reports progress through loadingStatus and fills
 * the first-page cache. Both load methods return at once, and the callback receives its data later
 * from that coroutine.
 */
package app.search.suggest

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import android.util.LruCache
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.domain.features.photo.models.Photo
import app.data.source2.RemoteDataSource2
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchPhotoDataSource(
    val userRepository: RemoteDataSource2,
    compositeDisposable: CompositeDisposable,
    val lifecycleScope: CoroutineScope,
    val searchQuery: String,
    val initialLoadingLruCache: LruCache<String, List<Photo>>,
) : PositionalDataSource<Photo>() {
    /**
     * Continuations update this with postValue from their coroutines, so observers receive the
     * changes on the main thread.
     */
    val loadingStatus = MutableLiveData<LoadingStatus>()

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Photo>) {
        lifecycleScope.launch {
            LoadInitialContinuation(this@SearchPhotoDataSource, params.requestedStartPosition, params.requestedLoadSize, callback)
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Photo>) {
        lifecycleScope.launch {
            LoadRangeContinuation(this@SearchPhotoDataSource, params.startPosition, params.loadSize, callback)
        }
    }
}
