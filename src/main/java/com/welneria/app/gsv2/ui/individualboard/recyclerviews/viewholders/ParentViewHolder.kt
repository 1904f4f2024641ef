/*
 * Binds a leaderboard group header, which shows a banner image picked by the rank of the group's
 * first child, a title, and up to four bundle counts. bundlesTypes and bundlesViews are parallel
 * lists, so the bundle at a given index always goes to the view at that same index. Views for
 * bundle keys missing from the map are hidden.
 */
package com.welneria.app.gsv2.ui.individualboard.recyclerviews.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsParent
import kotlin.math.pow

class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivIndvEventGroupHeader: ImageView = itemView.findViewById(R.id.ivIndvEventGroupHeader)
    private val tvIndvEventGroupTitle: TextView = itemView.findViewById(R.id.tvIndvEventGroupTitle)
    private val tvIndvEventFirstBundle: TextView = itemView.findViewById(R.id.tvIndvEventFirstBundle)
    private val tvIndvEventSecondBundle: TextView = itemView.findViewById(R.id.tvIndvEventSecondBundle)
    private val tvIndvEventThirdBundle: TextView = itemView.findViewById(R.id.tvIndvEventThirdBundle)
    private val tvIndvEventFourthBundle: TextView = itemView.findViewById(R.id.tvIndvEventFourthBundle)
    /**
     * Order matters. Index 0 (EARN_POINTS) is the only count shortened with converNumber.
     */
    private val bundlesTypes = listOf("EARN_POINTS", "EXPOSURE_AUTOFILL", "PHOTO_SWAP", "KEY")

    private val bundlesViews = listOf(
            tvIndvEventFirstBundle,
            tvIndvEventSecondBundle,
            tvIndvEventThirdBundle,
            tvIndvEventFourthBundle
    )

    /**
     * Values below 1000 are returned as they are. Larger ones are scaled by the largest power of
     * 1000 not above them. For example, 1500 gives exp = 1 and "1.5k", and 2,000,000 gives exp = 2
     * and "2.0M".
     */
    private fun converNumber(number: Int): String {
        if (number < 1000) {
            return "" + number
        } else {
            var exp = (Math.log(number.toDouble())
                    / Math.log((1000).toDouble())).toInt()
            // exp - 1 indexes the suffix string, so exp 1 maps to 'k' and exp 2 maps to 'M'.
            return String.format("%.1f%c", number / (1000.toDouble()).pow(exp.toDouble()), "kMGTPE"[exp - 1])
        }
    }

    private fun setItemHeaderBundles(itemBundles: HashMap<String, Int>) {
        var index = 0
        for (bundle in bundlesTypes) {
            if (itemBundles.containsKey(bundle)) {
                // Removing ".0" turns "2.0M" into the label "x2M". Other bundle types show the raw
                // integer, such as "x5".
                val bundleText =
                        if (index == 0) "x${converNumber(itemBundles[bundle]!!).replace(".0", "")}"
                        else "x${itemBundles[bundle]}"
                bundlesViews[index].apply {
                    text = bundleText
                    visibility = View.VISIBLE
                }
            } else {
                // GONE rather than INVISIBLE, so a missing bundle takes no space in the layout.
                bundlesViews[index].visibility = View.GONE
            }
            index++
        }
    }

    /**
     * Any position other than 1, 2 or 3 uses the "last" header image.
     */
    private fun setItemHeaderColor(position: Int) {
        when (position) {
            1 -> ivIndvEventGroupHeader.setImageResource(R.drawable.indv_event_item_header_gold)
            2 -> ivIndvEventGroupHeader.setImageResource(R.drawable.indv_event_item_header_silver)
            3 -> ivIndvEventGroupHeader.setImageResource(R.drawable.indv_event_item_header_bronze)
            else -> ivIndvEventGroupHeader.setImageResource(R.drawable.indv_event_item_header_last)
        }
    }

    fun bind(indvEventsParent: IndvEventsParent) {
        // Reads lbChildes[0], so the group must hold at least one child. An empty list throws
        // here.
        setItemHeaderColor(indvEventsParent.lbChildes[0].rank)
        setItemHeaderBundles(indvEventsParent.headerBundle)
        tvIndvEventGroupTitle.text = indvEventsParent.headerTitle
    }
}
