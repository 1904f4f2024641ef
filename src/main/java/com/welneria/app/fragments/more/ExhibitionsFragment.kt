/*
 * Shows a scrolling list of exhibitions fetched from the server, with one fixed header row in
 * front of them. Once the view exists, the fragment uses its root view as the RecyclerView,
 * attaches the adapter and enqueues a single network call. A successful response replaces the
 * shared list and refreshes the adapter. The adapter and the item view holders both read that list
 * shifted by one, because adapter position 0 is the header. Taps on an item play its media, open a
 * selection fragment or open the sponsor link.
 */
package com.welneria.app.fragments.more

import retrofit2.Call
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.network.BaseCallback
import com.welneria.app.network.ExhibitionData
import com.welneria.app.network.ExhibitionsResponse
import com.welneria.app.util.GuruUtil
import com.welneria.app.types.MediaType

import app.background.RetryNetworkFailuresJob
import app.injection.PermissionActivity

class ExhibitionsFragment : Fragment() {

    /**
     * Backing data for the adapter: list index i is shown at adapter position i + 1. Only a
     * successful response in loadData changes it.
     */
    val mExhibitionsList = ArrayList<ExhibitionData>()
    /**
     * Stays null when the inflated root is not itself a RecyclerView, and then no adapter is
     * attached and refreshes do nothing.
     */
    var mRecyclerView: RecyclerView? = null
    /**
     * Null until loadData runs. It keeps the last enqueued call so that onDestroy can hand it to
     * RetryNetworkFailuresJob.cancelJob.
     */
    var mPendingCall: Call<ExhibitionsResponse>? = null

    private fun loadData() {

        // Each call to loadData overwrites the stored call with a new one from the API.
        mPendingCall = AppManager.instance.serverApi.exhibitions
        mPendingCall?.enqueue(object : BaseCallback<ExhibitionsResponse>(true) {
            override fun onSuccess(response: ExhibitionsResponse?) {

                response?.items?.let {
                    // Results replace the current list. A null response or null items list
                    // leaves the list unchanged.
                    mExhibitionsList.clear()
                    mExhibitionsList.addAll(it)
                    // The whole list is swapped, so the entire adapter is refreshed rather than
                    // single rows.
                    mRecyclerView?.adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return LayoutInflater.from(container?.context).inflate(R.layout.fragment_exhibitions, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        RetryNetworkFailuresJob.cancelJob(mPendingCall)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A safe cast, so a root of any other view type leaves the field null.
        mRecyclerView = view as? RecyclerView

        mRecyclerView?.adapter = ExhibitionsAdapter()

        // kick off the async loading
        loadData()
    }

    ///////////////////////////////////////////////////////////////////////////
    // View Holders
    ///////////////////////////////////////////////////////////////////////////

    inner class ExhibitionsHeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Listeners are registered once, when the holder is created. onClick reads adapterPosition on
     * each tap, so a recycled holder acts on whatever item it currently shows.
     */
    inner class ExhibitionsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        init {

            // Each lookup uses a safe call, so a view missing from the layout simply gets no
            // listener.
            itemView.findViewById<LinearLayout>(R.id.sponsor_container)?.setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.image)?.setOnClickListener(this)
            itemView.findViewById<Button>(R.id.go_to_selection)?.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is -1 while the holder has no current position, and that would index
            // the list at -2.
            if (adapterPosition < 0) {
                return
            }

            // Skips the header row. For example, adapter position 3 reads list index 2.
            val item = mExhibitionsList[adapterPosition - 1]

            when (v?.id) {

                R.id.image -> {
                    GuruUtil.playVideo(activity, item.media.id, false)
                }

                // Only works when the hosting activity is a PermissionActivity; under any other
                // activity the tap does nothing.
                R.id.go_to_selection -> {
                    (activity as? PermissionActivity)?.addFragment(
                        ExhibitionSelectionFragment.newInstance(item.challengeId),
                        "ExhibitionSelection"
                    )
                }

                R.id.sponsor_container -> {
                    val sponsorUrl = item.sponsor?.url
                    // isEmpty is true for both null and "", so the !! below never sees null.
                    if (!TextUtils.isEmpty(sponsorUrl)) {
                        v?.context?.let {
                            GuruUtil.sendActionViewIntent(it, sponsorUrl!!)
                        }
                    }
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Adapter
    ///////////////////////////////////////////////////////////////////////////

    inner class ExhibitionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The viewType comes from getItemViewType. ITEM_TYPE_HEADER gets the header layout, and
         * every other value gets an item layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                ITEM_TYPE_HEADER -> {
                    ExhibitionsHeaderViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.item_exhibition_header,
                            parent,
                            false
                        )
                    )
                }

                else -> {
                    ExhibitionsItemViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.item_exhibition_item,
                            parent,
                            false
                        )
                    )
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            // The header row has no data to bind.
            if (position == 0) {
                return
            }

            val item = mExhibitionsList[position - 1]

            // This cast holds because getItemViewType returns ITEM_TYPE_ITEM for every position
            // above 0, so onCreateViewHolder built an item holder.
            val itemHolder = holder as ExhibitionsItemViewHolder
            itemHolder.itemView.findViewById<TextView>(R.id.challenge_title).text =
                item.challenge?.title
            itemHolder.itemView.findViewById<TextView>(R.id.country).text = item.city
            itemHolder.itemView.findViewById<TextView>(R.id.date).text =
                item.country + " " + item.date

            itemHolder.itemView.findViewById<TextView>(R.id.guru).text = item.name
            // Fills the summary string resource with the vote, photo and country counts, in that
            // order.
            itemHolder.itemView.findViewById<TextView>(R.id.exhibition_summary).text =
                getString(
                    R.string.exhibition_summary,
                    item.summary.votes,
                    item.summary.photos,
                    item.summary.countries
                )

            itemHolder.itemView.findViewById<TextView>(R.id.members_exhibited_count).text =
                item.summary.members
            // Builds the flag URL from the lowercased country code, so "US" becomes
            // ".../x/us.gif". A null code is formatted as "null".
            itemHolder.itemView.findViewById<ImageView>(R.id.flag)
                .loadImage(
                    String.format("http://www.geonames.org/flags/x/%s.gif", item.countryCode?.lowercase()),
                    null,
                    false,
                    true
                )

            itemHolder.itemView.findViewById<ImageView>(R.id.image)
                .loadImage(item.media.imageUrl, null, false, true)

            // Visibility is set in both branches because a recycled holder keeps whatever state
            // its previous item left behind.
            if (!TextUtils.isEmpty(item.sponsor?.imageUrl)) {
                itemHolder.itemView.findViewById<ImageView>(R.id.sponsor_image)
                    .loadImage(item.sponsor?.imageUrl, null, false, true)
                itemHolder.itemView.findViewById<LinearLayout>(R.id.sponsor_container).visibility =
                    View.VISIBLE
                itemHolder.itemView.findViewById<View>(R.id.sponsor_separator).visibility =
                    View.VISIBLE
            } else {
                itemHolder.itemView.findViewById<LinearLayout>(R.id.sponsor_container).visibility =
                    View.GONE
                itemHolder.itemView.findViewById<View>(R.id.sponsor_separator).visibility =
                    View.GONE
            }

            // The play icon is shown only for youtube media and is reset on every bind for the
            // same recycling reason.
            itemHolder.itemView.findViewById<ImageView>(R.id.play_image).visibility =
                if (item.media.type == MediaType.youtube) View.VISIBLE else View.GONE

        }

        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return ITEM_TYPE_HEADER
            }

            return ITEM_TYPE_ITEM
        }

        override fun getItemCount(): Int {
            // The extra row is the header, so an empty list still shows the header alone.
            return mExhibitionsList.size.plus(1)
        }
    }

    companion object {

        /**
         * Only the header value is compared explicitly; every other type is treated as an item.
         */
        const val ITEM_TYPE_HEADER = 0
        const val ITEM_TYPE_ITEM = 2

        const val TAG: String = "ExhibitionsFragment"

        fun newInstance(): ExhibitionsFragment {
            return ExhibitionsFragment()
        }
    }
}
