/*
 * Renders a section header of the event leaderboard: a banner image colored by rank, the section
 * title and up to four reward counts. bind takes the banner color from the rank of the section's
 * first child, so lbChildes must not be empty or the call throws. Each reward TextView is tied by
 * index to one key in bundlesTypes and is shown only when headerBundle contains that key.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.team.data.model.event.IndvEventsParent
import com.welneria.app.R
import kotlin.math.ln
import kotlin.math.pow

class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val ivIndvEventGroupHeader =
        itemView.findViewById<ImageView>(R.id.ivIndvEventGroupHeader)
    private val tvIndvEventGroupTitle = itemView.findViewById<TextView>(R.id.tvIndvEventGroupTitle)
    private val tvIndvEventFirstBundle =
        itemView.findViewById<TextView>(R.id.tvIndvEventFirstBundle)
    private val tvIndvEventSecondBundle =
        itemView.findViewById<TextView>(R.id.tvIndvEventSecondBundle)
    private val tvIndvEventThirdBundle =
        itemView.findViewById<TextView>(R.id.tvIndvEventThirdBundle)
    private val tvIndvEventFourthBundle =
        itemView.findViewById<TextView>(R.id.tvIndvEventFourthBundle)

    private val bundlesTypes = listOf("EARN_POINTS", "EXPOSURE_AUTOFILL", "PHOTO_SWAP", "KEY")
    private val bundlesViews = listOf(
        tvIndvEventFirstBundle,
        tvIndvEventSecondBundle,
        tvIndvEventThirdBundle,
        tvIndvEventFourthBundle
    )

    /**
     * Counts of 1000 or more are shortened with a suffix. exp is the whole number of powers of
     * 1000 in num: 1500 gives exp 1 and 1500/1000 = 1.5, shown as 1.5k, and 2500000 gives exp 2,
     * shown as 2.5M.
     */
    private fun converNumber(num: Int): String? {
        return if (num < 1000) {
            num.toString()
        } else {
            val exp = (ln(num.toDouble()) / ln(1000.0)).toInt()
            String.format("%.1f%c", num / 1000.0.pow(exp.toDouble()), "kMGTPE" [exp - 1])
        }
    }

    /**
     * Only EARN_POINTS at index 0 is abbreviated, and its ".0" is removed so 2000 shows as x2k;
     * the other counts are shown raw, for example x5. A key missing from headerBundle hides its
     * view with GONE.
     */
    private fun setItemHeaderBundles(headerBundle: HashMap<String, Int>) {
        bundlesTypes.forEachIndexed { index, s ->
            if (headerBundle.containsKey(s)) {
                val title =
                    if (index == 0) "x" + converNumber(headerBundle[s]!!)?.replace(
                        ".0",
                        ""
                    ) else "x${headerBundle[s]}"
                bundlesViews[index].text = title!!
                bundlesViews[index].visibility = View.VISIBLE
            } else
                bundlesViews[index].visibility = View.GONE
        }
    }

    /**
     * Ranks 1 to 3 get the gold, silver and bronze banners; every other rank, including 0 or
     * negative values, gets the last banner.
     */
    private fun setItemHeaderColor(rank: Int) {
        when (rank) {
            1 -> ivIndvEventGroupHeader.setImageResource(R.drawable.indv_event_item_header_gold)
            2 -> ivIndvEventGroupHeader.setImageResource(R.drawable.indv_event_item_header_silver)
            3 -> ivIndvEventGroupHeader.setImageResource(R.drawable.indv_event_item_header_bronze)
            else -> ivIndvEventGroupHeader.setImageResource(R.drawable.indv_event_item_header_last)
        }
    }

    fun bind(indvEventsParent: IndvEventsParent) {
        setItemHeaderColor(indvEventsParent.lbChildes[0].rank)
        setItemHeaderBundles(indvEventsParent.headerBundle)
        tvIndvEventGroupTitle.text = indvEventsParent.headerTitle
    }
}
