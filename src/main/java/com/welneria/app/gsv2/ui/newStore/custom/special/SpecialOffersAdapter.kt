/*
 * Shows a fixed list of banner image cards in a RecyclerView, one card per row. onCreateViewHolder
 * inflates a plain item layout, and the holder adds one BannerImageCardView into it when it is
 * built. onBindViewHolder then passes the card at that position to the holder, which restyles and
 * refills that same banner view. Recycled rows therefore keep their banner view and only change
 * its card.
 */
package com.welneria.app.gsv2.ui.newStore.custom.special

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.appboy.models.cards.BannerImageCard
import com.appboy.ui.widget.BannerImageCardView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.setMargins as applyMargins
import com.welneria.app.gsv2.utilities.dpToPx

class SpecialOffersAdapter(
    private val cards: List<BannerImageCard>
) : RecyclerView.Adapter<SpecialOffersAdapter.OfferViewHolder>() {

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) =
        holder.bind(cards[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder =
        OfferViewHolder.newInstance(parent)

    class OfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Built once per holder and reused for every card bound to it.
        private val bcvBanner = BannerImageCardView(view.context)

        init {
            // The item layout's root must be a FrameLayout, or this cast throws when the holder is
            // created.
            val frameLayout = view as FrameLayout
            frameLayout.addView(bcvBanner, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }

        fun bind(card: BannerImageCard) {
            // Background and margin are applied again on each bind, so recycled rows look the same
            // as new ones.
            bcvBanner.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent_white))
            bcvBanner.setCard(card)
            // Only the bottom margin is given here: the pixel value of 8 dp, which spaces the
            // rows.
            applyMargins(
                view = bcvBanner,
                bottom = dpToPx(8)
            )
        }

        companion object {
            fun newInstance(parent: ViewGroup): OfferViewHolder {
                val itemView = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_content_card, null, false)
                return OfferViewHolder(itemView)
            }
        }
    }
}
