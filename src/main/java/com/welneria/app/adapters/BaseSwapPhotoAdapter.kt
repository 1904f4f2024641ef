/*
 * A RecyclerView adapter that shows a grid of ranking entries for one challenge and marks the
 * selected one. onCreateViewHolder inflates a cell, and onBindViewHolder fills it from the entries
 * list by position. Entries are appended with the plus operator, which refreshes the whole grid. A
 * cell with an image forwards its challenge and entry to onSwapPhoto when clicked, and a cell
 * without one shows a placeholder.
 */
package com.welneria.app.adapters

import android.graphics.PorterDuff
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.welneria.app.R
import com.welneria.app.listeners.OnSwapPhotoListener
import com.welneria.app.models.OpenChallenge
import com.welneria.app.models.RankingEntry
import com.welneria.app.mvp.views.ActivityView
import com.welneria.app.util.AppCompatUtils
import com.welneria.app.util.GuruUtil
import com.welneria.app.util.Prefs
import com.welneria.app.util.UiUtils
import java.lang.ref.WeakReference
import java.util.ArrayList

class BaseSwapPhotoAdapter

(val challenge: OpenChallenge?, activity: WeakReference<ActivityView>?, protected val swapListener: OnSwapPhotoListener?) : BaseActivityAdapter(activity) {


    // Matched against each cell by image id, not by identity. Assigning it does not refresh the
    // grid, so the check mark only moves on the next bind.
    var selectedEntry: RankingEntry? = null
    // Only grows, through plus. Adapter positions index it directly.
    private val entries = ArrayList<RankingEntry>()

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        @BindView(R.id.image)
        lateinit var image: ImageView

        @BindView(R.id.submit_photo_text)
        lateinit var submitText: TextView

        @BindView(R.id.container)
        lateinit var container: RelativeLayout

        @BindView(R.id.votes_text)
        lateinit var votesText: TextView

        @BindView(R.id.votes)
        lateinit var label: TextView

        @BindView(R.id.check)
        lateinit var check: ImageView

        init {
            ButterKnife.bind(this, v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedItem = entries[position]
        val customViewHolder = holder as ViewHolder
        // An entry with no image id is drawn as an empty placeholder cell that cannot be clicked.
        if (feedItem.getImageId() != null) {
            loadImage(feedItem.getImageUrl(Prefs.getInstance().getUserId(), true), customViewHolder.image)
            customViewHolder.image.setColorFilter(AppCompatUtils.getColor(R.color.magnify_background), PorterDuff.Mode.DARKEN)
            customViewHolder.label.text = GuruUtil.readableCount(feedItem.getVotes())
            customViewHolder.submitText.visibility = View.GONE
            customViewHolder.votesText.visibility = View.VISIBLE

            // For example, if the selected entry and this cell share an image id, the check shows
            // and both vote views hide.
            if (selectedEntry != null && selectedEntry?.getImageId() == feedItem.getImageId()) {
                customViewHolder.check.visibility = View.VISIBLE
                UiUtils.setViewsVisibility(View.GONE, customViewHolder.votesText, customViewHolder.label)
            } else {
                customViewHolder.check.visibility = View.GONE
                UiUtils.setViewsVisibility(View.VISIBLE, customViewHolder.votesText, customViewHolder.label)
            }

            customViewHolder.container.setOnClickListener {
                // Does nothing when challenge is null.
                challenge?.let { swapListener?.onSwapPhoto(it, feedItem) }
            }
        } else {
            // Recycled holders may still carry the previous image, filter, check mark and click
            // listener, so each is reset here.
            customViewHolder.image.setImageDrawable(null)
            customViewHolder.image.clearColorFilter()
            customViewHolder.submitText.visibility = View.VISIBLE
            customViewHolder.check.visibility = View.GONE
            UiUtils.setViewsVisibility(View.GONE, customViewHolder.votesText, customViewHolder.label)
            customViewHolder.container.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the cell itself.
        val gridCell = LayoutInflater.from(parent.context).inflate(R.layout.item_swap_photo_grid, parent, false)
        return ViewHolder(gridCell)
    }

    operator fun plus(entry: RankingEntry) {
        entries.add(entry)
        // Each add rebinds every visible cell, so adding n entries one at a time triggers n full
        // refreshes.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return entries.size
    }
}
