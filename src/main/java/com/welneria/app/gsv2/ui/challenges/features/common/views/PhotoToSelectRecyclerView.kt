/*
 * Shows ranking entries as a horizontal strip of photo cards, with at most one card selected at a
 * time. Each constructor installs a horizontal LinearLayoutManager and a new
 * PhotosToSelectAdapter. The public methods reach that adapter by casting, so they depend on it
 * staying in place. The adapter stores the selection as one index into its list. Tapping a photo
 * toggles its selection, redraws the card that lost it and reports the new selection, or null, to
 * the Listener. Loading new entries clears the selection before an optional id selects one again.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.viewholders.PhotoViewHolder
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.challenges.models.RankingEntry

class PhotoToSelectRecyclerView : RecyclerView {
    class PhotosToSelectAdapter :
        RecyclerView.Adapter<PhotosToSelectAdapter.PhotoToSelectViewHolder>() {

        var listener: Listener? = null


        var list = emptyList<RankingEntry>()
            set(value) {
                field = value
                // Any index kept from the old list could point at a different entry or past the
                // end, so assigning a new list always drops the selection.
                selectedItemPosition = NO_ITEM_SELECTED
            }

        /**
         * Index into list of the one selected entry, or NO_ITEM_SELECTED (-1) when none; only the
         * list setter, setSelectedRankingEntry and the click handler change it.
         */
        private var selectedItemPosition: Int = NO_ITEM_SELECTED

        private fun isItemAtPositionSelected(position: Int): Boolean = position == selectedItemPosition
        override fun getItemCount(): Int = list.size

        /**
         * Returns null when nothing is selected; otherwise reads the stored index, which the list
         * setter resets whenever the list is replaced.
         */
        fun getSelectedItem(): RankingEntry? = if (selectedItemPosition == NO_ITEM_SELECTED) {
            null
        } else {
            list[selectedItemPosition]
        }

        /**
         * Selects the first entry whose id matches. indexOfFirst gives -1 on no match, which
         * equals NO_ITEM_SELECTED, so an unknown id leaves the current selection unchanged.
         */
        fun setSelectedRankingEntry(rankingEntryId: String) {
            val position = list.indexOfFirst { it.id == rankingEntryId }
            if (position != NO_ITEM_SELECTED) {
                selectedItemPosition = position
                notifyDataSetChanged()
            }
        }

        override fun onBindViewHolder(holder: PhotoToSelectViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PhotoToSelectViewHolder {
            return PhotoToSelectViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_photo_to_select, parent, false)
            )
        }

        /**
         * Inner so that bind and its click handler can read and write the adapter's list,
         * selection index and listener directly.
         */
        inner class PhotoToSelectViewHolder(override val containerView: View) :
            PhotoViewHolder(containerView) {
            override val imageView: ImageView =
                containerView.findViewById(R.id.photoImageView)

            private fun setSelection(isSelected: Boolean) {
                containerView.findViewById<Group>(R.id.selectedGroup).isVisible = isSelected
            }

            fun bind(position: Int) {
                val rankingEntry = list[position]
                val imageUrl =
                    GuruUtil.getImageUrl(rankingEntry.memberId, rankingEntry.imageId, 200, true)
                bindPhotoImage(imageUrl, position)

                val isSelected = isItemAtPositionSelected(position)
                setSelection(isSelected)
                // The handler reads the selection again at click time instead of reusing
                // isSelected from bind, because other taps may have moved it. Example: card 2 is
                // selected and the user taps card 5; card 5 shows its marker, the index becomes 5,
                // card 2 is rebound without its marker and the listener gets entry 5. Tapping card
                // 5 again hides its marker, sets the index to -1 and reports null.
                containerView.findViewById<ImageView>(R.id.photoImageView).setOnClickListener {
                    val currentIsSelected = isItemAtPositionSelected(position)
                    setSelection(!currentIsSelected)

                    val previousSelected = selectedItemPosition
                    selectedItemPosition = if (currentIsSelected) NO_ITEM_SELECTED else position
                    // The tapped card has already updated its own marker, so only the card that
                    // lost the selection needs a rebind; this is skipped when nothing was selected
                    // or the same card was tapped.
                    if (previousSelected != NO_ITEM_SELECTED && previousSelected != position) {
                        notifyItemChanged(previousSelected)
                    }
                    listener?.onItemSelected(getSelectedItem())
                }
                containerView.findViewById<AppCompatTextView>(R.id.voteTextView).text =
                    rankingEntry.votes.toString()
                containerView.findViewById<ImageView>(R.id.guruPickedImageView).isVisible =
                    rankingEntry.guruPicks

                // While boosting, the Lottie animation plays; otherwise it is stopped and hidden
                // so a recycled holder does not keep animating, and the static boosted icon
                // follows isBoosted.
                if (rankingEntry.isBoosting) {
                    containerView.findViewById<LottieAnimationView>(R.id.boostingAnimation).apply {
                        isVisible = true
                        playAnimation()
                    }
                    // Inside this branch isBoosting is true, so this always hides the static
                    // boosted icon while the animation runs.
                    containerView.findViewById<ImageView>(R.id.boostedImageView).isVisible =
                        !rankingEntry.isBoosting
                } else {
                    containerView.findViewById<LottieAnimationView>(R.id.boostingAnimation)
                        .apply {
                            isVisible = false
                            cancelAnimation()
                        }
                    containerView.findViewById<ImageView>(R.id.boostedImageView).isVisible =
                        rankingEntry.isBoosted
                }
            }

            /**
             * These overrides answer PhotoViewHolder from the adapter's itemCount: first is
             * position 0, last is itemCount - 1, and single means itemCount is 1.
             */
            override fun isLast(position: Int): Boolean {
                return lastItem(position)
            }

            override fun isFirst(position: Int): Boolean {
                return firstItem(position)
            }

            override fun isSingle(): Boolean {
                return singleItem()
            }

        }

        private fun singleItem(): Boolean = itemCount == 1

        private fun lastItem(position: Int) = position == itemCount - 1
        private fun firstItem(position: Int) = position == 0

        companion object {
            private const val NO_ITEM_SELECTED = -1
        }

    }


    constructor(context: Context) : super(context) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = PhotosToSelectAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = PhotosToSelectAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = PhotosToSelectAdapter()
    }

    fun setListener(listener: Listener) {
        (adapter as PhotosToSelectAdapter).listener = listener
    }

    fun getSelectedPhoto(): RankingEntry? {
        return (adapter as PhotosToSelectAdapter).getSelectedItem()
    }

    /**
     * Order matters: assigning list clears the selection, the id then selects the matching entry,
     * and a full refresh redraws every card with the new data. If no entry has the given id, the
     * strip shows with nothing selected.
     */
    fun setRankingEntries(
        list: List<RankingEntry>,
        selectedRankingEntryId: String = ""
    ) {
        (adapter as PhotosToSelectAdapter).apply {
            this.list = list
            setSelectedRankingEntry(selectedRankingEntryId)
            notifyDataSetChanged()
        }
    }

    /**
     * Called on every tap with the selected entry, or with null when the tap cleared the
     * selection.
     */
    interface Listener {
        fun onItemSelected(rankingEntry: RankingEntry?)
    }
}
