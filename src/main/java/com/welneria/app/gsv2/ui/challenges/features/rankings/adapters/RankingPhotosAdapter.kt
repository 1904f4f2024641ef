/*
 * Shows ranking entries as a list of masked photo cards, each with a vote count, an optional rank
 * number and an optional frame on the current member's photo. The adapter reads the member id and
 * both display flags only when it creates a view holder and passes them in, so they should be set
 * before the list first lays out; holders already created keep the old values. Binding then fills
 * each card from the entry at that position. Each holder can also serve as the anchor view for the
 * joined-photos onboarding step.
 */
package com.welneria.app.gsv2.ui.challenges.features.rankings.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.visible
import com.welneria.domain.features.challenges.models.RankingEntry
import app.onboarding.model.OnBoardingStep
import kotlinx.android.synthetic.main.item_photo_ranking.view.*

class RankingPhotosAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Assigning a new list here does not call any notify method on the adapter.
    var items: List<RankingEntry> = emptyList()
    var currentMemberIdProvider: () -> String = { "" }
    var myPhotoFrameEnabled: Boolean = false
    var rankNumberEnabled: Boolean = false

    // An entry with a null id maps to 0, so all such entries share that one id.
    override fun getItemId(position: Int): Long = items[position].id?.hashCode()?.toLong() ?: 0

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PhotoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_photo_ranking, parent, false),
            currentMemberIdProvider(),
            myPhotoFrameEnabled,
            rankNumberEnabled
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PhotoViewHolder).bind(items[position])
    }

    class PhotoViewHolder(
        val containerView: View,
        private val memberId: String,
        private val myPhotoFrameEnabled: Boolean,
        private val rankNumberEnabled: Boolean
    ) : RecyclerView.ViewHolder(containerView), OnBoardingViewProvider {

        @SuppressLint("SetTextI18n")
        fun bind(rankingEntry: RankingEntry) {
            // The photo URL comes from the entry's own member id. It is loaded at 1024 by 800 and
            // clipped by the view_photo_mask drawable.
            containerView.image.loadImage(
                rankingEntry.getImageUrl(rankingEntry.memberId, true),
                overrideSize = 1024 to 800,
                transformations = listOf(
                    PhotoMaskTransformation(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.view_photo_mask
                        )
                    )
                )
            )
            // Zero votes shows the no-votes text. Any other count, including a negative one, is
            // formatted through votes_format.
            containerView.votes.text =
                if (rankingEntry.votes != 0) {
                    itemView.context.getString(R.string.votes_format,  rankingEntry.votes)
                } else {
                    itemView.context.getString(R.string.no_votes)
                }
            containerView.number.isVisible = rankNumberEnabled
            // The rank text is set even when the number view is hidden, so turning it on needs no
            // rebind.
            containerView.number.text = "#${rankingEntry.rank}"
            // The frame shows only when the feature is enabled and the entry's member id matches
            // the id captured when this holder was created.
            containerView.my_photo_frame.visible(myPhotoFrameEnabled && rankingEntry.member.id == memberId)
        }

        override fun provideAnchorView(onBoardingStep: OnBoardingStep): View {
            return when(onBoardingStep) {
                // Only the joined-photos step anchors here, to the whole card; any other step
                // throws.
                OnBoardingStep.JOINED_PHOTOS -> itemView
                else -> throw IllegalStateException("View doesn't support $onBoardingStep")
            }
        }
    }
}
