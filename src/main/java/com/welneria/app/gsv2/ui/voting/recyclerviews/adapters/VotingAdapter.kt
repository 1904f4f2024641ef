package com.welneria.app.gsv2.ui.voting.recyclerviews.adapters

import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.ui.voting.recyclerviews.viewholders.ScrollViewHolder
import com.welneria.app.models.VotePhoto

/**
 * The photos of a voting session as scroll cards. The list is the fragment's own list, so votes and
 * reports marked on its photos show on the next bind.
 */
class VotingAdapter(
    val images: MutableList<VotePhoto>,
    private val listener: ScrollViewHolder.ScrollAdapterListener,
    private val vibrator: Vibrator?,
    private val isOnBoardingMode: Boolean
) : RecyclerView.Adapter<VotingAdapter.VotingImageViewHolder>() {

    /** Card clicks and report actions that the voting screen handles. */
    interface OnVotingImagesAdapterListener {
        fun reportClicked(imgId: String, imgPos: Int)

        fun imageReportedFromAlert(imgId: String, reportIndx: Int, imgPos: Int)

        fun zoomedInImagePos(imgPos: Int)
    }

    private var votingEnabled: () -> Boolean = { true }

    fun setVotingEnabled(enabled: () -> Boolean) {
        votingEnabled = enabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VotingImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_voting_scroll, parent, false)
        return ScrollViewHolder(view, listener, vibrator, isOnBoardingMode) { votingEnabled() }
    }

    override fun onBindViewHolder(holder: VotingImageViewHolder, position: Int) {
        val context = holder.itemView.context
        // The badge of a voted card shows the member's voting power level.
        val votingPowerImageRes = context.resources.getIdentifier(
            "votingimages_adapter_voting_power_${AppManager.instance.userSession.votingPower}",
            "drawable",
            context.packageName
        )
        holder.onBind(images[position], votingPowerImageRes, isOnBoardingMode)
    }

    override fun getItemCount(): Int = images.size

    /**
     * A voting card: the photo, its zoom, like, report and voting power views, the report stamp and
     * the off-topic alert. Subclasses find the views in initViews and fill the card in populateIvCard.
     */
    abstract class VotingImageViewHolder(
        itemView: View,
        open val listener: OnVotingImagesAdapterListener
    ) : RecyclerView.ViewHolder(itemView) {

        lateinit var ivCard: ImageView
        lateinit var ivZoomIn: ImageView
        lateinit var ivLike: ImageView
        lateinit var ivVotingPower: ImageView
        lateinit var ivHeart: ImageView
        lateinit var ivReport: ImageView
        lateinit var ivVoted: ImageView
        lateinit var layoutReportStamp: View
        lateinit var layoutOffTopicAlert: View
        val llAdultContainer: View = itemView.findViewById(R.id.llAdultContainer)

        private var bound: VotePhoto? = null

        init {
            initViews(itemView)
            ivZoomIn.setOnClickListener {
                listener.zoomedInImagePos(layoutPosition)
                onClickEvent(it.id)
            }
            ivReport.setOnClickListener {
                bound?.let { photo -> listener.reportClicked(photo.imageId, layoutPosition) }
            }
            layoutOffTopicAlert.setOnClickListener { it.visibility = View.GONE }
            enableGestureViews(false)
        }

        abstract fun initViews(itemView: View)

        abstract fun onClickEvent(viewId: Int)

        abstract fun populateIvCard()

        open fun onBind(image: VotePhoto, votingPowerImageRes: Int, isOnBoardingMode: Boolean) {
            bound = image
            if (votingPowerImageRes != 0) ivVotingPower.setImageResource(votingPowerImageRes)
            ivLike.isSelected = image.liked
            ivHeart.visibility = if (image.liked) View.VISIBLE else View.GONE
            // A reported photo (reportedIndx set) carries the stamp; the off-topic alert is shown by
            // populateIvCard only.
            layoutReportStamp.visibility = if (image.reportedIndx != -1) View.VISIBLE else View.GONE
            layoutOffTopicAlert.visibility = View.GONE
            // Onboarding cards keep zoom and report off.
            ivZoomIn.visibility = if (isOnBoardingMode) View.GONE else View.VISIBLE
            ivReport.visibility = if (isOnBoardingMode) View.GONE else View.VISIBLE
        }

        fun enableGestureViews(enabled: Boolean) {
            ivZoomIn.isEnabled = enabled
            ivReport.isEnabled = enabled
            ivLike.isEnabled = enabled
        }
    }
}
