/*
 * Builds a new SearchPhotoDataSource on each create call, passing in the current query and one LRU
 * cache that every source from this factory shares. Each new source is also posted to
 * dataSourceLiveData so observers can follow its loadingStatus.
 */
package app.search.suggest

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import android.util.LruCache
import com.welneria.domain.features.photo.models.Photo
import app.data.source2.RemoteDataSource2
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope

class SearchPhotoDataSourceFactory(
    val memberRepository: RemoteDataSource2,
    val lifecycleScope: CoroutineScope,
    val compositeDisposable: CompositeDisposable
) : DataSource.Factory<Int, Photo>() {

    val cache = LruCache<String, List<Photo>>(10)

    val dataSourceLiveData = MutableLiveData<SearchPhotoDataSource>()

    override fun create(): DataSource<Int, Photo> {
        val dataSource = SearchPhotoDataSource(
            memberRepository,
            compositeDisposable,
            lifecycleScope,
            query,
            cache
        )
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }

    /**
     * Read only in create, so a changed query affects only sources created afterwards.
     */
    var query = ""
}
