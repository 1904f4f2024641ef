/*
 * Applies a chosen query to the search view by writing it into the text field, hiding the
 * keyboard, resetting suggestions, clearing the photo selection and reporting the query change,
 * and can be passed wherever a (String) -> Unit callback is expected.
 */
package app.search.suggest

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.util.GuruUtil
import com.welneria.app.views.searchview.PhotoSearchView

class QuerySubmitAction constructor(
    private val searchView: PhotoSearchView,
    private val queryListener: SearchQueryListener
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        // Detaching the listener around setQuery keeps onQueryTextChange from firing and
        // scheduling a suggestion lookup for text set from code.
        searchView.findViewById<SearchView>(R.id.searchView)
            .let { view ->
                view.setOnQueryTextListener(null)
                view.setQuery(query, false)
                view.setOnQueryTextListener(queryListener)
            }
        GuruUtil.showHideKeyboard(false, searchView)
        PhotoSearchView.resetSuggestions(searchView)
        searchView.findViewById<RecyclerView>(R.id.resultRecyclerView).apply {
            (adapter as SelectionPhotoAdapter).apply {
                // The listener then receives null, because getSelectedPhoto returns null when the
                // position is -1.
                selectedPosition = -1
                listener.onItemSelected(getSelectedPhoto())
            }
        }.also { PhotoSearchView.onQueryChanged(searchView, query) }
    }
}
