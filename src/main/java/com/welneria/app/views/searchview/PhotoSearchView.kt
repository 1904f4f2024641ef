/*
 * Builds a search panel from view_guru_search_view that holds a suggestion list, a photo result
 * list, a progress bar and a no-result panel. A query goes into viewModel, and invalidating the
 * current data source makes it load again. Loading states then switch the progress and empty
 * views. The companion functions let outside code drive suggestions, visibility and queries on a
 * given view. The adapters on both lists must be set from outside before those lists are used.
 */
package com.welneria.app.views.searchview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.search.suggest.SelectionPhotoAdapter as PhotoSelectionAdapter
import app.search.suggest.SearchPhotoDataSource
import app.search.suggest.SearchPhotoDataSourceFactory
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.domain.features.photo.models.Photo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

class PhotoSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Holds the query and the current data source; while it is null, query changes are ignored.
     */
    var viewModel: SearchPhotoDataSourceFactory? = null

    val debouncer = Debouncer(Looper.getMainLooper(), 500)
    /**
     * Cancelling when the view is detached stops every coroutine started in this scope, and a
     * cancelled scope does not start new ones.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    init {
        inflate(context, R.layout.view_guru_search_view, this)
    }

    override fun onDetachedFromWindow() {
        scope.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Being inner, each adapter keeps a reference to its PhotoSearchView.
     */
    inner class SuggestionAdapter(val onItemClick: ((String) -> Unit)) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {
        var suggestions: List<String> = emptyList()

        inner class SuggestionViewHolder(val containerView: View): RecyclerView.ViewHolder(containerView)

        override fun getItemCount(): Int {
            return suggestions.size
        }

        override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
            val itemText = suggestions[position]
            // The listener is set again on every bind, so a recycled row reports the text it
            // currently shows.
            holder.itemView.setOnClickListener {
                onItemClick(itemText)
            }

            holder.containerView.findViewById<TextView>(R.id.textView).apply {
                text = itemText
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
            val containerView = LayoutInflater.from(parent.context).inflate(R.layout.item_guru_search_view_suggestion, parent, false)
            return SuggestionViewHolder(
                containerView
            )
        }

    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(model: Photo?)
    }

    /**
     * Read from the result adapter on each access, which must be a PhotoSelectionAdapter.
     */
    val selectedItem: Photo?
        get() = (findViewById<RecyclerView>(R.id.resultRecyclerView).adapter as PhotoSelectionAdapter).getSelectedPhoto()

    private fun setSuggestionViewVisibility(isVisible: Boolean) {
        findViewById<RecyclerView>(R.id.suggestionRecyclerView).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setEmptyResultViewVisibility(isVisible: Boolean) {
        findViewById<View>(R.id.layoutNoSearchResult).apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setProgressViewVisibility(isVisible: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The suggestion list's adapter must be a SuggestionAdapter, or the cast throws.
     * notifyDataSetChanged then rebinds every row.
     */
    private fun setSuggestionData(suggestions: List<String>) {
        (findViewById<RecyclerView>(R.id.suggestionRecyclerView).adapter as SuggestionAdapter).apply {
            this.suggestions = suggestions
            notifyDataSetChanged()
        }
    }

    private fun resetSuggestions() {
        setSuggestionData(emptyList())
        setSuggestionViewVisibility(false)
    }

    /**
     * Invalidating the current data source makes the factory build a new one, which uses the
     * stored query. The nullable cast skips a data source that is not set.
     */
    private fun onQueryChanged(query: String) {
        viewModel?.let {
            it.query = query
            // Refresh data source
            (it.dataSourceLiveData.value as SearchPhotoDataSource?)?.invalidate()
        }
    }

    /**
     * Loading touches only the progress bar. On error, the message, or an empty string, is shown
     * as a toast, and the no-result panel is left as it was.
     */
    fun onLoadingStatusChanged(status: LoadingStatus) {
        when (status) {
            is LoadingStatus.Loading -> {
                setProgressViewVisibility(true)
            }
            is LoadingStatus.LoadingSuccess -> {
                setProgressViewVisibility(false)
                setEmptyResultViewVisibility(false)
            }
            is LoadingStatus.LoadingError -> {
                setProgressViewVisibility(false)
                Toast.makeText(AppManager.instance, status.throwable.message ?: "", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        fun updateSuggestions(view: PhotoSearchView, suggestions: List<String>) = view.setSuggestionData(suggestions)

        fun updateSuggestionVisibility(view: PhotoSearchView, isVisible: Boolean) = view.setSuggestionViewVisibility(isVisible)

        fun updateEmptyResult(view: PhotoSearchView, isEmpty: Boolean) = view.setEmptyResultViewVisibility(isEmpty)

        fun resetSuggestions(view: PhotoSearchView) = view.resetSuggestions()

        fun onQueryChanged(view: PhotoSearchView, query: String) = view.onQueryChanged(query)
    }

    /**
     * Holds only a Handler on the given looper, the delay and a slot for a pending Runnable. It
     * schedules nothing itself.
     */
    class Debouncer(looper: Looper, val delayMillis: Long) {
        var pendingJob: Runnable? = null
        val handler = Handler(looper)
    }
}
