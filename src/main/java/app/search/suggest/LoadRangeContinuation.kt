package app.search.suggest

import androidx.paging.PositionalDataSource
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.domain.features.photo.models.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadRangeContinuation(
    source: SearchPhotoDataSource,
    startPosition: Int,
    loadSize: Int,
    callback: PositionalDataSource.LoadRangeCallback<Photo>
) {
    // Unlike the initial load, no Loading status is set first and results are not cached.
    source.userRepository.searchPhotos(
        startPosition,
        loadSize,
        source.searchQuery
    ).onSuccessSuspended {
        source.loadingStatus.postValue(LoadingStatus.LoadingSuccess)
        withContext(Dispatchers.IO) {
            // hands the loaded range to the paging callback
            callback.onResult(it.items)
        }
    }.also {
        // A failed page ends with the error status, as a failed first page does.
        if (it is Result.Failure) source.loadingStatus.postValue(LoadingStatus.LoadingError(it.exception))
    }
}
