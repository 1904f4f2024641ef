package app.search.suggest

import androidx.paging.PositionalDataSource
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.domain.features.photo.models.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadInitialContinuation(
    source: SearchPhotoDataSource,
    startPosition: Int,
    loadSize: Int,
    callback: PositionalDataSource.LoadInitialCallback<Photo>
) {
    source.loadingStatus.postValue(LoadingStatus.Loading())
    source.userRepository.searchPhotos(
        startPosition, loadSize, source.searchQuery
    ).onSuccessSuspended {
        source.loadingStatus.postValue(LoadingStatus.LoadingSuccess)
        // Only a successful first page is cached, keyed by query, before it reaches the callback.
        source.initialLoadingLruCache.put(source.searchQuery, it.items)
        // Delivered on Main, unlike range pages.
        withContext(Dispatchers.Main) {
            // hands the first page to the paging callback at its start position
            callback.onResult(it.items, startPosition)
        }
    }.also {
        // A failed first page ends the Loading status with the error.
        if (it is Result.Failure) source.loadingStatus.postValue(LoadingStatus.LoadingError(it.exception))
    }
}
