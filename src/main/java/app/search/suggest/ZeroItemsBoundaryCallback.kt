/*
 * Marks the search result as empty when the paged list loads with no photos at all.
 */
package app.search.suggest

import androidx.paging.PagedList
import com.welneria.app.views.searchview.PhotoSearchView
import com.welneria.domain.features.photo.models.Photo

class ZeroItemsBoundaryCallback constructor(private val searchView: PhotoSearchView) :
    PagedList.BoundaryCallback<Photo>() {
    override fun onZeroItemsLoaded() {
        PhotoSearchView.updateEmptyResult(searchView, true)
    }
}
