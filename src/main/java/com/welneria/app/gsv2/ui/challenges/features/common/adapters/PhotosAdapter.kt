/*
 * Shows ranking entries as photo cards with vote counts and puts two entries side by side at the
 * second position. getItemCount and onBindViewHolder share one index mapping. Position 0 shows
 * entry 0, position 1 shows entries 1 and 2, and any position n above 1 shows entry n+1.
 * getItemViewType picks the layout for each position, onCreateViewHolder inflates the matching
 * holder, and each holder loads its images and formats its vote text.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.views.GridImageView
import com.welneria.domain.features.challenges.models.RankingEntry
import app.onboarding.model.OnBoardingStep
import app.ui.onboarding.OnBoardingViewProviders

class PhotosAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Assigning a new list does not redraw any rows, so callers must notify the adapter after they
     * set it.
     */
    var items: List<RankingEntry> = emptyList()

    /**
     * Two entries share one row, so 4 entries give a count of 3: row 0, row 1 (entries 1 and 2)
     * and row 2 (entry 3). An empty list gives 0 and a single entry gives 1.
     */
    override fun getItemCount(): Int = if (items.size > 1 ) items.size - 1 else items.size

    /**
     * The returned ints are enum ordinals, and onCreateViewHolder and onBindViewHolder compare
     * against the same ordinals.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 1) Type.DOUBLE_ITEM.ordinal
        else Type.REGULAR_ITEM.ordinal

    // Position 1 shows two entries, so every later position is shifted by one entry.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Example with 5 entries: position 1 binds items[1] and items[2], and position 3 binds
        // items[4].
        val type = getItemViewType(position)
        if (type == Type.DOUBLE_ITEM.ordinal) {
            val rankingEntry = items[position]
            val rankingEntry2 = items[position + 1]
            (holder as DoublePhotoViewHolder).bind(rankingEntry, rankingEntry2)
        } else if (type == Type.REGULAR_ITEM.ordinal) {
            (holder as PhotoViewHolder).bind(items[if (position == 0) position else position + 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            Type.DOUBLE_ITEM.ordinal -> {
                val itemView = inflater.inflate(R.layout.item_double_photo, parent, false)
                DoublePhotoViewHolder(itemView)
            }
            Type.REGULAR_ITEM.ordinal -> {
                val itemView = inflater.inflate(R.layout.item_photo, parent, false)
                PhotoViewHolder(itemView)
            }
            else -> error("Unsupported view type - $viewType")
        }
    }

    /**
     * getItemViewType returns only these two values, so the error branch in onCreateViewHolder is
     * reached only for a view type passed in from elsewhere.
     */
    enum class Type {
        REGULAR_ITEM,
        DOUBLE_ITEM
    }


    class DoublePhotoViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * Each image requests a 1024 by 800 load with its own mask transformation built from
         * view_photo_mask, and each entry gets its own vote label.
         */
        fun bind(rankingEntry: RankingEntry, rankingEntry2: RankingEntry) {
            containerView.findViewById<GridImageView>(R.id.doubleImage).loadImage(
                rankingEntry.getImageUrl(rankingEntry.memberId, true),
                overrideSize = Pair(1024, 800),
                transformations = mutableListOf(
                    PhotoMaskTransformation(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.view_photo_mask
                        )
                    )
                )
            )

            containerView.findViewById<GridImageView>(R.id.doubleImage2).loadImage(
                rankingEntry2.getImageUrl(rankingEntry2.memberId, true),
                overrideSize = Pair(1024, 800),
                transformations = mutableListOf(
                    PhotoMaskTransformation(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.view_photo_mask
                        )
                    )
                )
            )

            // A count of 0 shows the no-votes text; any other value, negative ones included, is
            // formatted, so 7 fills votes_format with 7.
            containerView.findViewById<AppCompatTextView>(R.id.doubleVotes).text = if (rankingEntry.votes != 0)
                itemView.context.getString(R.string.votes_format, rankingEntry.votes)
            else
                itemView.context.getString(R.string.no_votes)

            containerView.findViewById<AppCompatTextView>(R.id.doubleVotes2).text = if (rankingEntry2.votes != 0)
                itemView.context.getString(R.string.votes_format, rankingEntry2.votes)
            else
                itemView.context.getString(R.string.no_votes)
        }


    }


    class PhotoViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView), OnBoardingViewProvider {
        fun bind(rankingEntry: RankingEntry) {
            containerView.findViewById<GridImageView>(R.id.image).loadImage(
                rankingEntry.getImageUrl(rankingEntry.memberId, true),
                overrideSize = Pair(1024, 800),
                transformations = mutableListOf(
                    PhotoMaskTransformation(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.view_photo_mask
                        )
                    )
                )
            )

            // Uses the same rule as the double row: 0 votes shows no_votes, and any other count
            // goes through votes_format.
            containerView.findViewById<AppCompatTextView>(R.id.votes).text = if (rankingEntry.votes != 0)
                itemView.context.getString(R.string.votes_format, rankingEntry.votes)
            else
                itemView.context.getString(R.string.no_votes)
        }

        /**
         * Only the joined-photos step has an anchor here; any other step throws
         * IllegalStateException through error.
         */
        override fun provideAnchorView(onBoardingStep: OnBoardingStep) = when (onBoardingStep) {
            OnBoardingStep.JOINED_PHOTOS -> itemView
            else -> error("View doesn't support $onBoardingStep")
        }

        /**
         * Passes this holder and the step to OnBoardingViewProviders to find the highlight view;
         * the scroll-container lookup below does the same.
         */
        override fun provideHighlightView(onBoardingStep: OnBoardingStep) = OnBoardingViewProviders.findOnBoardingView(this, onBoardingStep)

        override fun provideScrollableParent(onBoardingStep: OnBoardingStep) = OnBoardingViewProviders.findOnBoardingViewGroup(this, onBoardingStep)
    }
}
