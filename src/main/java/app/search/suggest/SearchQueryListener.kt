/*
 * Reacts to edits in the search field. Non-empty text schedules a debounced tag lookup whose
 * results refresh the suggestions, their visibility and the empty-result state. Empty text or a
 * submitted query resets the suggestions and reports the query change instead. The debouncer,
 * coroutine scope and view updates all come from the shared PhotoSearchView.
 */
package app.search.suggest

import android.text.TextUtils
import androidx.appcompat.widget.SearchView
import app.data.source2.RemoteDataSource2
import com.welneria.app.views.searchview.PhotoSearchView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchQueryListener constructor(
    private val searchView: PhotoSearchView,
    private val suggestionRepository: RemoteDataSource2
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean {
        if (!TextUtils.isEmpty(newText)) {
            val debouncer = searchView.debouncer
            // The lookup is wrapped so that it runs only when the delayed runnable fires;
            // TextUtils.isEmpty is true for null, so newText is non-null here and the !! holds.
            val job: () -> Unit = {
                val query = newText!!
                searchView.scope.launch {
                    suggestionRepository.fetchTags(query).onSuccessSuspended { tags ->
                        withContext(Dispatchers.Main) {
                            PhotoSearchView.updateSuggestions(searchView, tags)
                            PhotoSearchView.updateSuggestionVisibility(searchView, tags.isNotEmpty())
                            PhotoSearchView.updateEmptyResult(searchView, tags.isEmpty())
                        }
                    }
                }
            }
            // Debounce: drop the pending lookup and schedule a new one after the delay
            debouncer.pendingJob?.let { debouncer.handler.removeCallbacks(it) }
            val runnable = Runnable { job() }
            // Storing the runnable lets the next keystroke cancel it; typing "ca" then "cat"
            // within delayMillis drops the "ca" lookup, so only "cat" is fetched.
            debouncer.pendingJob = runnable
            debouncer.handler.postDelayed(runnable, debouncer.delayMillis)
        } else PhotoSearchView.resetSuggestions(searchView).also {
            PhotoSearchView.onQueryChanged(searchView, "")
        }
        // Returning false leaves SearchView's default handling in place.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null submission is ignored.
        if (null != query) PhotoSearchView.resetSuggestions(searchView).also {
            PhotoSearchView.onQueryChanged(searchView, query)
        }
        return false
    }

}
