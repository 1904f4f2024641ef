/*
 * A search box view that turns typed text into tag suggestions fetched from a remote source, shows
 * them in a list, and reports the picked suggestion, or null on clear, to a listener. After
 * construction, init must run: it wires the clear and back/done buttons, subscribes a debounced
 * query stream that triggers fetches, and detaches the suggestion list. setSuggestionsRv later
 * reattaches that list and gives it an adapter. Fetches run on an IO coroutine and post results
 * back on the main thread. The view also tracks which selected photos arrived while a suggestion
 * was in use, and switches the back/done label to match.
 */
package com.welneria.app.gsv2.ui.common.views.customviews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.source2.RemoteDataSource2
import app.ui.fullimage.SearchQueryListener
import com.welneria.app.R
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.PhotosGalleryBottomSheet
import com.welneria.app.gsv2.utilities.extensions.getPrivateField
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.upload.models.UploadPhoto
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SearchViewCustomView : ConstraintLayout {

    /**
     * A plain scope not bound to any lifecycle owner; only onDetachedFromWindow cancels its
     * running children.
     */
    private val lifecycleScope = CoroutineScope(Dispatchers.Default)

    private var listener: OnSearchViewCustomViewListener? = null

    /**
     * Photos selected while usingSearchedSuggestion was true, pruned on each update to those still
     * in the latest selection.
     */
    private val searchedPhotosSelectionList: ArrayList<UploadPhoto> = ArrayList()

    /**
     * Size of the previous selection passed to updateSearchedPhotoSelection, used to detect that
     * the selection grew.
     */
    private var selectedPhotosSize = 0

    /**
     * Assigned in init, not in the constructors, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mRvSuggestions: RecyclerView
    internal lateinit var mSearchView: SearchView

    constructor(context: Context) : super(context) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        inflateView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateView()
    }

    private fun clearSuggestionList() {
        setSuggestionData(emptyList())
        setSuggestionViewVisibility(false)
    }

    private fun inflateView() {
        View.inflate(context, R.layout.searchview_customview, this)

        // True only when the Hilt fragment context wraps a PhotosGalleryBottomSheet; any
        // reflection failure counts as false.
        val isUploadSheet =
            try {
                (context as? ViewComponentManager.FragmentContextWrapper)?.getPrivateField("fragment") is PhotosGalleryBottomSheet
            } catch (e: Exception) {
                false
            }

        // In the upload sheet the default search view is hidden, the alternate layout is shown,
        // and mSearchView points at the alternate widget.
        mSearchView = if (isUploadSheet) {
            findViewById<SearchView>(R.id.searchView).isVisible = false
            findViewById<LinearLayout>(R.id.llUploadPhotoSearchView).isVisible = true

            findViewById(R.id.uploadPhotoSearchView)
        } else {
            findViewById(R.id.searchView)
        }
    }

    private fun initSuggestionList() {
        mRvSuggestions.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRvSuggestions.adapter = SuggestionAdapter()
    }

    /**
     * Only a successful fetch touches the list, switching to the main thread because views must
     * change there; an empty result hides the list.
     */
    private fun loadSuggestion(userRepository: RemoteDataSource2, query: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            userRepository.fetchTags(query).onSuccessSuspended {

                withContext(Dispatchers.Main) {
                    setSuggestionData(it)
                    setSuggestionViewVisibility(it.isNotEmpty())
                }
            }
        }
    }

    /**
     * Does nothing until setSuggestionsRv has installed a SuggestionAdapter.
     */
    internal fun setSuggestionData(list: List<String>) {
        val adapter = mRvSuggestions.adapter
        if (adapter is SuggestionAdapter) {
            adapter.setData(list)
            adapter.notifyDataSetChanged()
        }
    }

    internal fun setSuggestionViewVisibility(visible: Boolean) {
        mRvSuggestions.isVisible = visible
    }

    private fun updateBackDoneText(setToDone: Boolean) {
        findViewById<TextView>(R.id.tvBackOrDone).text = resources.getString(
            if (setToDone) R.string.uploadphoto_searchview_done else R.string.uploadphoto_searchview_back
        )
    }

    fun forceBackBtnClicked() {
        findViewById<TextView>(R.id.tvBackOrDone).performClick()
    }

    /**
     * Set when a suggestion row is tapped; the clear and back/done buttons reset it.
     */
    private var usingSearchedSuggestion = false

    fun init(
        listener: OnSearchViewCustomViewListener,
        userRepository: RemoteDataSource2
    ) {
        this.listener = listener

        findViewById<ImageView>(R.id.ivClear).setOnClickListener {
            usingSearchedSuggestion = false
            mSearchView.setQuery("", false)
            listener.itemSelected(null)
        }

        findViewById<TextView>(R.id.tvBackOrDone).setOnClickListener {
            // Blocks the main thread for 50 ms, then resets state. Passing an empty list empties
            // the tracked photos and restores the back label. The listener must implement
            // OnUploadPhotoSearchViewListener, or the cast throws.
            runBlocking {
                delay(50L)
                usingSearchedSuggestion = false
                mSearchView.clearFocus()
                updateSearchedPhotoSelection(emptyList())
                listener.itemSelected(null)
                mSearchView.setQuery("", false)
                (listener as OnUploadPhotoSearchViewListener).backOrDoneClicked()
                (findViewById<View>(R.id.separator).parent as ViewGroup).removeView(mRvSuggestions)
            }
        }

        // Queries come from SearchQueryListener. The 500 ms debounce passes only text that stays
        // unchanged for half a second, and distinctUntilChanged drops repeats: typing "ca" then
        // "cat" quickly emits only "cat".
        val subject = BehaviorSubject.create<String>()

        mSearchView.setOnQueryTextListener(SearchQueryListener(subject))

        subject.debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe {
                // An empty query hides the list instead of fetching.
                if (!TextUtils.isEmpty(it)) {
                    loadSuggestion(userRepository, it)
                } else {
                    clearSuggestionList()
                }
            }

        // Captured before detaching, because findViewById cannot reach the list once it leaves the
        // hierarchy.
        mRvSuggestions = findViewById<RecyclerView>(R.id.rvSuggestions)
        // The suggestion list stays detached until setSuggestionsRv() attaches it again
        (findViewById<View>(R.id.separator).parent as ViewGroup).removeView(mRvSuggestions)
    }

    override fun onDetachedFromWindow() {
        // Cancels pending fetches. The scope's job stays active, so later launches still run.
        lifecycleScope.coroutineContext.cancelChildren()

        super.onDetachedFromWindow()
    }

    /**
     * Removing the list from any current parent first keeps addView from throwing. Each call
     * installs a fresh adapter, so earlier suggestions are dropped.
     */
    fun setSuggestionsRv() {
        (mRvSuggestions.parent as? ViewGroup)?.removeView(mRvSuggestions)
        (findViewById<View>(R.id.separator).parent as ViewGroup).addView(mRvSuggestions)
        initSuggestionList()
    }

    /**
     * Only the first photo is treated as new. Example: previous size 2, new list [P, A, B], and a
     * suggestion in use: P is added if it is not already tracked. Tracked photos missing from the
     * new list are then removed, and the label reads done while any remain.
     */
    fun updateSearchedPhotoSelection(selectedPhotos: List<UploadPhoto>) {
        if (selectedPhotos.isNotEmpty()) {
            val photo = selectedPhotos.first()
            if (usingSearchedSuggestion && selectedPhotosSize < selectedPhotos.size
                && !searchedPhotosSelectionList.contains(photo)
            ) {
                searchedPhotosSelectionList.add(photo)
            }
        }

        // An explicit iterator lets entries be removed during the loop without a
        // ConcurrentModificationException.
        val iterator = (searchedPhotosSelectionList).iterator()
        while (iterator.hasNext()) {
            val photo = iterator.next()
            if (!selectedPhotos.contains(photo)) {
                iterator.remove()
            }
        }

        updateBackDoneText(searchedPhotosSelectionList.isNotEmpty())
        selectedPhotosSize = selectedPhotos.size
    }

    inner class SuggestionAdapter : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {
        private var list: List<String> = emptyList()

        override fun getItemCount(): Int {
            return list.size
        }

        fun setData(list: List<String>) {
            this.list = list
        }

        override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
            val suggestion = list[position]
            holder.bind(suggestion)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view =
                inflater.inflate(R.layout.item_guru_search_view_suggestion, parent, false)
            return SuggestionViewHolder(view)
        }

        inner class SuggestionViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            private val tvSuggestion = itemView.findViewById<TextView>(R.id.textView)

            /**
             * The click listener is reset on every bind, so recycled rows report their current
             * text. A tap hides the keyboard and clears the list before notifying the listener.
             */
            fun bind(suggestion: String) {
                itemView.setOnClickListener {
                    usingSearchedSuggestion = true
                    GuruUtil.showHideKeyboard(false, it)
                    clearSuggestionList()
                    listener?.itemSelected(suggestion)
                }
                tvSuggestion.text = suggestion
            }
        }
    }

    interface OnSearchViewCustomViewListener {
        fun itemSelected(item: String?)
    }

    /**
     * Required by the back/done button, which casts the listener to this type.
     */
    interface OnUploadPhotoSearchViewListener : OnSearchViewCustomViewListener {
        fun backOrDoneClicked()
    }
}
