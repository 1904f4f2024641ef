/*
 * Shows a horizontal strip of ranking-entry photos where at most one can be selected. Every
 * constructor installs a horizontal LinearLayoutManager and a fresh PhotosToSelectAdapter. Callers
 * fill it through setRankingEntries, read the choice through getSelectedPhoto and hear about taps
 * through Listener. The adapter keeps the entry list and one selected index: replacing the list
 * clears the index, and taps toggle it. Each holder rebinds the boost, vote, pick and selection
 * views from the entry at its position.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.viewholders.PhotoViewHolder
import com.welneria.app.models.RankingEntry
import com.welneria.app.util.GuruUtil

class PhotoToSelectRecyclerView : RecyclerView {

    constructor(context: Context) : super(context) {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = PhotosToSelectAdapter()
    }

    /**
     * Called after each tap on a photo with the new selection, or with null when the tap cleared
     * the selection.
     */
    interface Listener {

        fun onItemSelected(rankingEntry: RankingEntry?)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = PhotosToSelectAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = PhotosToSelectAdapter()
    }

    /**
     * This and getSelectedPhoto cast the adapter, so assigning an adapter of another type to this
     * view makes them throw ClassCastException.
     */
    fun setListener(listener: Listener) {
        (adapter as PhotosToSelectAdapter).listener = listener
    }

    fun getSelectedPhoto(): RankingEntry? {
        return (adapter as PhotosToSelectAdapter).selectedItem
    }

    /**
     * The list is replaced before the id lookup because setSelectedRankingEntry searches the new
     * list. If the id is not found, no entry is selected in the new list.
     */
    fun setRankingEntries(list: List<RankingEntry>, selectedRankingEntryId: String = "") {
        (adapter as PhotosToSelectAdapter).apply {
            this.list = list
            this.setSelectedRankingEntry(selectedRankingEntryId)
            notifyDataSetChanged()
        }
    }

    class PhotosToSelectAdapter : Adapter<PhotosToSelectAdapter.PhotoToSelectViewHolder>() {

        companion object {

            private const val NO_ITEM_SELECTED = -1

        }

        /**
         * Index into list, or NO_ITEM_SELECTED; only one entry can be selected at a time.
         */
        private var selectedItemPosition = NO_ITEM_SELECTED

        var listener: Listener? = null

        /**
         * Any new list clears the selection, so a stale index can never point past the end of a
         * shorter list.
         */
        var list: List<RankingEntry> = emptyList()
            set(value) {
                field = value
                selectedItemPosition = NO_ITEM_SELECTED
            }

        private fun isItemAtPositionSelected(position: Int): Boolean = (position == selectedItemPosition)

        override fun getItemCount(): Int = this.list.size

        /**
         * With three entries and selectedItemPosition 1 this returns list[1]; with
         * NO_ITEM_SELECTED it returns null.
         */
        val selectedItem: RankingEntry?
            get() = if (selectedItemPosition == NO_ITEM_SELECTED) null else list[selectedItemPosition]

        /**
         * Selects the first entry whose id matches. When no entry matches, indexOfFirst gives -1
         * and the current selection and views are left untouched.
         */
        fun setSelectedRankingEntry(rankingEntryId: String) {
            list.indexOfFirst { rankingEntry ->
                (rankingEntry.id == rankingEntryId)
            }.let { index ->
                if (index != -1) {
                    selectedItemPosition = index
                    notifyDataSetChanged()
                }
            }
        }

        override fun onBindViewHolder(
            holder: PhotoToSelectViewHolder,
            position: Int
        ) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PhotoToSelectViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_to_select, parent, false)
            return PhotoToSelectViewHolder(view)
        }

        private fun firstItem(position: Int): Boolean {
            return (position == 0)
        }

        private fun lastItem(position: Int): Boolean {
            return (position == itemCount - 1)
        }

        private fun singleItem(): Boolean {
            return itemCount == 1
        }

        /**
         * The inner class reads the adapter's list, selection index and listener directly.
         */
        inner class PhotoToSelectViewHolder(override val containerView: View) :
            PhotoViewHolder(containerView) {

            override val imageView: ImageView =
                containerView.findViewById<AppCompatImageView>(R.id.photoImageView)

            private fun setSelection(selected: Boolean) {
                val selectedGroup: Group = containerView.findViewById(R.id.selectedGroup)
                selectedGroup.visibility = if (selected) View.VISIBLE else View.GONE
            }

            fun bind(position: Int) {
                // Holders are recycled, so every branch below sets each view's visibility both
                // ways rather than only showing it.
                val rankingEntry = list[position]

                // A boosting entry shows the animation and hides the boosted icon; otherwise the
                // animation is hidden and the icon follows isBoosted.
                if (rankingEntry.isBoosting) {
                    containerView.findViewById<LottieAnimationView>(R.id.boostingAnimation).let { animation ->
                        animation.apply {
                            visibility = View.VISIBLE
                            h()
                        }
                    }

                    containerView.findViewById<ImageView>(R.id.boostedImageView).let {
                        it.visibility = View.GONE
                    }
                } else {
                    containerView.findViewById<LottieAnimationView>(R.id.boostingAnimation).let { animation ->
                        animation.apply {
                            visibility = View.GONE
                            c()
                        }
                    }

                    containerView.findViewById<ImageView>(R.id.boostedImageView).let {
                        it.visibility = if (rankingEntry.isBoosted) View.VISIBLE else View.GONE
                    }
                }

                bindPhotoImage(
                    GuruUtil.getImageUrl(
                        rankingEntry.memberId,
                        rankingEntry.imageId,
                        200,
                        true
                    ), position
                )

                setSelection(isItemAtPositionSelected(position))

                // The lambda captures the position from this bind. Example: selection at 2, tap on
                // 0: item 0 shows its overlay, the index becomes 0, item 2 is rebound as
                // unselected, and the listener gets list[0]. Tapping 0 again sets the index to
                // NO_ITEM_SELECTED and sends null.
                containerView.findViewById<AppCompatImageView>(R.id.photoImageView)
                    .setOnClickListener {
                        val currentAlreadySelected = isItemAtPositionSelected(position)
                        // The tapped item's overlay is updated in place; only the previously
                        // selected row needs notifyItemChanged.
                        setSelection(!currentAlreadySelected)

                        val previousSelectedPosition = selectedItemPosition
                        selectedItemPosition = if (currentAlreadySelected) NO_ITEM_SELECTED else position

                        // Skipped when the same item was tapped, because its overlay was already
                        // toggled above.
                        if (previousSelectedPosition != NO_ITEM_SELECTED && previousSelectedPosition != position) {
                            notifyItemChanged(previousSelectedPosition)
                        }

                        listener?.onItemSelected(selectedItem)
                    }

                containerView.findViewById<AppCompatTextView>(R.id.voteTextView).let {
                    it.text = rankingEntry.votes.toString()
                }

                containerView.findViewById<ImageView>(R.id.guruPickedImageView).let {
                    it.visibility = if (rankingEntry.guruPicks) View.VISIBLE else View.GONE
                }
            }

            /**
             * These three answer PhotoViewHolder's position checks from this adapter: with 4
             * items, isFirst holds at 0, isLast at 3, and isSingle is false.
             */
            override fun isFirst(position: Int): Boolean {
                return firstItem(position)
            }

            override fun isLast(position: Int): Boolean {
                return lastItem(position)
            }

            override fun isSingle(): Boolean {
                return singleItem()
            }

        }

    }

}
