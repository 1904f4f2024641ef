/*
 * Passes each paged list of photos delivered to this observer into the result list's
 * SelectionPhotoAdapter, so the adapter diffs and shows the new results; a null list is passed
 * through unchanged.
 */
package app.search.suggest

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.views.searchview.PhotoSearchView
import com.welneria.domain.features.photo.models.Photo

class PagedListObserver constructor(private val searchView: PhotoSearchView) :
    Observer<PagedList<Photo>?> {
    override fun onChanged(pagedList: PagedList<Photo>?) {
        (searchView.findViewById<RecyclerView>(R.id.resultRecyclerView).adapter as SelectionPhotoAdapter)
            .submitList(pagedList)
    }
}
