/*
 * Shows the photos of one exhibition challenge as a sectioned grid: the user's own selection
 * first, then photos selected for print, then photos selected for digital. Each section is fetched
 * in turn, one filter string per list, in pages of LOAD_LIMIT. The lists are flattened for the
 * RecyclerView so that every non-empty list adds a header row followed by its entries. The three
 * position helpers walk the lists in the same order to map an adapter position to a header, a
 * section or an entry, and the span lookup, adapter and click handler all rely on that mapping.
 * Binding near the end of the grid requests the next page, and mIsLoading keeps one request in
 * flight at a time.
 */
package com.welneria.app.fragments.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.AppManager
import com.welneria.app.ImageActivity
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.network.BaseDataCallback
import com.welneria.data.features.photos.models.TopPhotoResponse
import com.welneria.data.features.photos.models.mappers.toDomain
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.RankingEntry
import timber.log.Timber

class ExhibitionSelectionFragment : Fragment() {

    companion object {
        const val TAG = "ExhibitionSelection"

        /**
         * Order matters: the index into this array is also the index into
         * mExhibitionSelectionLists, HEADERS_TITLE_RES and IMAGE_SPAN_COUNT.
         */
        private val FILTERS = arrayOf("selected_expo_me", "selected_expo_1", "selected_expo_2")
        private const val ARG_EXHIBITION_CHALLENGE_ID = "id"

        /**
         * A page shorter than this marks the end of the current filter, so loading then moves on
         * to the next one.
         */
        private const val LOAD_LIMIT = 50

        const val ITEM_TYPE_HEADER = 0
        const val ITEM_TYPE_MY_ITEM = 1
        const val ITEM_TYPE_ITEM = 2

        /**
         * The grid has 12 columns. A span of 12 fills a whole row, 4 puts three print photos in a
         * row, and 3 puts four digital photos in a row.
         */
        const val SPAN_COUNT_TOTAL = 12
        const val SPAN_COUNT_MY = 12
        const val SPAN_COUNT_PRINT = 4
        const val SPAN_COUNT_DIGITAL = 3

        fun newInstance(exhibitionChallengeId: Long): ExhibitionSelectionFragment {
            val fragment = ExhibitionSelectionFragment()
            val args = Bundle()
            args.putLong(ARG_EXHIBITION_CHALLENGE_ID, exhibitionChallengeId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds one list per section, in FILTERS order. Empty lists are skipped entirely by the
     * position helpers, header included.
     */
    private val mExhibitionSelectionLists = arrayListOf(arrayListOf<RankingEntry>(), arrayListOf(), arrayListOf())
    private val HEADERS_TITLE_RES = arrayOf(R.string.exhibition_my_selected, R.string.exhibition_selected_for_print, R.string.exhibition_selected_for_digital)
    private val IMAGE_SPAN_COUNT = intArrayOf(SPAN_COUNT_MY, SPAN_COUNT_PRINT, SPAN_COUNT_DIGITAL)

    private var mExhibitionChallengeId: Long? = null
    private var mIsLoading = false
    /**
     * Index into FILTERS of the filter now being paged. Once it reaches FILTERS.size, loadData
     * stops issuing requests.
     */
    private var mFilterIndex = 0
    /**
     * Offset of the next page within the current filter. It grows by LOAD_LIMIT per full page and
     * resets to 0 when the filter changes.
     */
    private var mLoadIndex = 0
    /**
     * Null when the inflated root is not a RecyclerView. In that case adapter updates are skipped.
     */
    var mRecyclerView: RecyclerView? = null

    /**
     * Returns index of header if position provided is header, otherwise returns -1
     */
    private fun getHeaderPosition(position: Int): Int {
        var offset = position
        mExhibitionSelectionLists.forEachIndexed { index, list ->
            if (list.isNotEmpty()) {
                if (offset == 0) {
                    return index
                }
                // Example: with list sizes [2,0,3], position 3 leaves offset 0 after this step for
                // the first list, the empty second list is skipped, and the third list returns 2.
                offset -= list.size + 1
                if (offset < 0) {
                    return -1
                }
            }
        }
        return -1
    }

    /**
     * Returns Item for given adapter position
     */
    private fun getItemForAdapterPosition(adapterPosition: Int): RankingEntry {
        var offset = adapterPosition
        mExhibitionSelectionLists.forEach { items ->
            if (items.isNotEmpty()) {
                // Offset 0 here would be the section's header and would index -1. Callers must
                // therefore only pass positions that belong to items.
                if (offset <= items.size) {
                    return items[offset - 1]
                } else {
                    // Example: with list sizes [2,0,3], position 5 becomes offset 2 after the
                    // first list, and the third list then returns items[1].
                    offset -= items.size + 1
                }
            }
        }
        // Reached only for positions beyond the last section. An empty entry is returned instead
        // of throwing.
        Timber.e("bad position! $adapterPosition")
        return RankingEntry()
    }

    /**
     * Returns the index of the section whose header or items contain the position, or -1 when the
     * position lies past all sections.
     */
    private fun getSectionPosition(position: Int): Int {
        var offset = position
        mExhibitionSelectionLists.forEachIndexed { index, list ->
            if (list.isNotEmpty()) {
                if (offset <= list.size) {
                    return index
                }
                offset -= list.size + 1
            }
        }
        return -1
    }

    private fun loadData() {
        // This guard lets the frequent calls from onBindViewHolder run without starting parallel
        // requests or loading while detached.
        if (mFilterIndex < FILTERS.size && !mIsLoading && activity != null) {
            mIsLoading = true
            // A missing challenge id is sent as 0.
            AppManager.getInstance().serverApi.getTopPhotosCall(mExhibitionChallengeId
                    ?: 0L, FILTERS[mFilterIndex], mLoadIndex, LOAD_LIMIT).enqueue(object : BaseDataCallback<TopPhotoResponse>() {
                override fun onSuccess(data: TopPhotoResponse?) {
                    if (data != null) {
                        val photo = data.toDomain()
                        if (photo != null && data.isSuccess) {
                            val itemList = photo.items
                            if (itemList != null) {
                                // Measured on the page before duplicates are removed below, so a
                                // full page still counts as not being the last page.
                                val lastPageForFilter = itemList.size < LOAD_LIMIT
                                // Captured before the lists change, so the insert notification
                                // below covers exactly the rows this page adds.
                                val itemCount = mRecyclerView?.adapter?.itemCount ?: 0
                                if (mFilterIndex == 0) {
                                    //my selection
                                    if (data.items.size > 0 && photo.isSelected) {
                                        // On the personal filter, a selected result is also copied
                                        // into the list indexed by the response's selectedStatus.
                                        mExhibitionSelectionLists[data.selectedStatus].addAll(itemList)
                                    }
                                } else {
                                    //remove items that are already in my selection
                                    mExhibitionSelectionLists[0].forEach { item ->
                                        val i = itemList.indexOf(item)
                                        // Uses RankingEntry equality and removes only the first
                                        // match of each entry already in the personal list.
                                        if (i >= 0) {
                                            itemList.removeAt(i)
                                        }
                                    }
                                }
                                mExhibitionSelectionLists[mFilterIndex].addAll(itemList)

                                mRecyclerView?.adapter?.let {
                                    // The range also covers the new header row when a section goes
                                    // from empty to non-empty, because the count comes from
                                    // getItemCount.
                                    it.notifyItemRangeInserted(itemCount, it.itemCount - itemCount)
                                }

                                if (lastPageForFilter) {
                                    mFilterIndex++
                                    mLoadIndex = 0

                                    //if filter results are empty then continue load data
                                    if (itemList.isEmpty()) {
                                        // The emptiness check runs after the duplicates have been
                                        // removed, so a final page made only of personal entries
                                        // also moves straight to the next filter.
                                        loadData()
                                    }
                                } else {
                                    mLoadIndex += LOAD_LIMIT
                                }
                            }
                        }
                    }
                }

                override fun complete() {
                    super.complete()
                    // Clearing the flag here reopens loadData for the next page or filter.
                    mIsLoading = false
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0 for a missing key. The id stays null only when the fragment has
        // no arguments at all.
        mExhibitionChallengeId = arguments?.getLong(ARG_EXHIBITION_CHALLENGE_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_exhibition_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout root is expected to be the RecyclerView itself.
        mRecyclerView = (view as? RecyclerView)
        val layoutManager = GridLayoutManager(context, SPAN_COUNT_TOTAL)
        mRecyclerView?.layoutManager = layoutManager
        // Headers always fill the full row, and items take the span of their section from
        // IMAGE_SPAN_COUNT.
        layoutManager.spanSizeLookup = ExhibitionSelectionSpanSizeLookup()
        mRecyclerView?.adapter = ExhibitionSelectionAdapter()

        loadData()
    }

    inner class ExhibitionSelectionSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (getHeaderPosition(position) >= 0) {
                SPAN_COUNT_TOTAL
            } else {
                IMAGE_SPAN_COUNT[getSectionPosition(position)]
            }
        }
    }

    inner class ExhibitionSelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            // Adds one header plus the entries for each non-empty list. For example, sizes [2,0,3]
            // give 7 rows.
            var offset = 0
            mExhibitionSelectionLists.forEach { items ->
                if (items.isNotEmpty()) {
                    offset += items.size + 1
                }
            }
            return offset
        }

        override fun getItemViewType(position: Int): Int {
            return if (getHeaderPosition(position) >= 0) {
                ITEM_TYPE_HEADER
            } else {
                // The personal section gets its own view type, so it is inflated from a different
                // layout.
                if (getSectionPosition(position) == 0) {
                    ITEM_TYPE_MY_ITEM
                } else {
                    ITEM_TYPE_ITEM
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val headerPosition = getHeaderPosition(position)
            val headerViewHolder: SelectionHeaderViewHolder? = holder as? SelectionHeaderViewHolder
            if (headerPosition >= 0) {
                headerViewHolder?.titleTextView?.setText(HEADERS_TITLE_RES[headerPosition])
            } else {
                val entry = getItemForAdapterPosition(position)
                // The flag passed to getImageUrl is true once the position exceeds the size of the
                // first list.
                val myPhoto = position > mExhibitionSelectionLists[0].size
                val imageView: ImageView? = (holder as? SelectionItemViewHolder)?.imageView
                imageView?.loadImage(entry.getImageUrl(entry.memberId, myPhoto), centerCrop = true)
            }
            // Binding any of the last six rows asks for more data. The guards in loadData make
            // repeated calls harmless.
            if (position >= itemCount - 6) {
                loadData()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                ITEM_TYPE_HEADER -> {
                    SelectionHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_exhibition_selection_header, parent, false))
                }
                ITEM_TYPE_MY_ITEM -> {
                    SelectionItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false))
                }
                ITEM_TYPE_ITEM -> {
                    SelectionItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image2, parent, false))
                }
                else -> {
                    // The adapter never produces an unknown view type. This branch falls back to
                    // the personal item layout.
                    SelectionItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false))
                }
            }
        }
    }

    inner class SelectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView? = itemView.findViewById(R.id.text)
    }

    inner class SelectionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Null unless the item layout's root view is an ImageView, in which case nothing is loaded
         * into it.
         */
        val imageView: ImageView? = (itemView as? ImageView)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // This skips clicks that arrive while the holder is detached or has no position
            // (NO_POSITION is -1).
            if (adapterPosition >= 0 && activity != null) {
                val item = getItemForAdapterPosition(adapterPosition)
                // Flattens all sections without their headers, so the index passed on is the
                // entry's place in this combined list and not its adapter position.
                val allItems = arrayListOf<RankingEntry>()
                mExhibitionSelectionLists.forEach {
                    allItems.addAll(it)
                }

                activity?.let {
                    // The cast requires the hosting activity to be MainActivity.
                    ImageActivity.launch(it as MainActivity, allItems, allItems.indexOf(item), true, OpenChallenge())
                }
            }
        }
    }
}
