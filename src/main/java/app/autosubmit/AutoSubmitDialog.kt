/*
 * Shows the current member's ranked entries in one challenge and sends the user on to another
 * screen when that list does not apply. After the view is created, it requests the member's
 * ranking. The response is stored in two fields that the inner adapter reads. A closed challenge
 * opens ChallengeFragment, an empty ranking opens PreSubmitDialog, and any other result fills a
 * one- or two-column grid. The pending request is kept in rankingCall, cleared when it completes,
 * and passed to RetryNetworkFailuresJob.cancelJob when the view is destroyed.
 */
package app.autosubmit

import android.app.AlertDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.offers.BaseDialogFragment
import app.background.RetryNetworkFailuresJob
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.mvp.challenges.ChallengeFragment
import com.welneria.app.network.AutoSubmitResponse
import com.welneria.app.network.BaseCallback
import view.util.UiUtils2
import com.welneria.data.features.challenges.models.mappers.toDomain
import com.welneria.app.types.ChallengeStatus
import com.welneria.domain.features.challenges.models.OpenChallenge
import retrofit2.Call

class AutoSubmitDialog : BaseDialogFragment(), View.OnClickListener {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Comes from the "challenge_id" argument and stays 0 when there are no arguments;
     * Bundle.getLong also returns 0 for a missing key.
     */
    var challengeId: Long = 0L
    /**
     * Null until the ranking response arrives; AutoSubmitCallback reads it to post its event.
     */
    var challenge: OpenChallenge? = null
    /**
     * The only data source for RankingAdapter, which reports zero items while this is null.
     */
    var autoSubmitResponse: AutoSubmitResponse? = null

    /**
     * Holds the request in flight; complete() sets it back to null, so onDestroyView passes null
     * once the request has finished.
     */
    var rankingCall: Call<AutoSubmitResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.challengeId = arguments?.getLong("challenge_id") ?: DEFAULT_INT.toLong()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_auto_dubmit_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons share this fragment as listener, and onClick tells them apart by view id.
        requireView().findViewById<TextView>(R.id.remove_button).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.vote_button).setOnClickListener(this)

        val appManager = AppManager.instance
        // Asks for this challenge's ranking for the logged-in member from the app-wide session.
        val challengeCall = appManager.serverApi.getMemberRanking(
            challengeId, appManager.userSession.memberId
        )

        this.rankingCall = challengeCall
        challengeCall?.enqueue(object : BaseCallback<AutoSubmitResponse>(true) {

            override fun onSuccess(response: AutoSubmitResponse) {
                // The response can arrive after the fragment has left its activity; in that case
                // it is dropped without touching views or fields.
                if (activity != null) {
                    autoSubmitResponse = response
                    // The domain form is used for the status check and for PreSubmitDialog, while
                    // ChallengeFragment below gets the raw network challenge.
                    challenge = response.challenge.toDomain()
                    when (challenge?.status) {
                        // A closed challenge is shown in its own screen instead of this dialog
                        ChallengeStatus.CLOSED -> {
                            val fragment = ChallengeFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable(
                                        "challenge",
                                        autoSubmitResponse?.challenge
                                    )
                                }
                            }
                            (activity as MainActivity).addFragment(fragment, "Challenge")
                            dismiss()
                        }
                        else -> {
                            requireView().findViewById<TextView>(R.id.subtitle).text = getString(
                                R.string.auto_submit_dialog_text,
                                response.challenge.title
                            )

                            // The adapter reads autoSubmitResponse, which was set just above, so
                            // its item count already equals the number of ranking entries.
                            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
                                RankingAdapter()

                            // For example, 3 entries give 2 grid columns below, and 1 entry gives
                            // a single column.
                            val rankSize =
                                requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount
                            if (rankSize == 0) {
                                // Nothing ranked yet: switch to the pre-submit dialog
                                activity?.supportFragmentManager?.let { fragmentManager ->
                                    val bundle = Bundle()
                                    // The domain challenge is passed here, unlike the network form
                                    // passed to ChallengeFragment under the same key.
                                    bundle.putParcelable("challenge", challenge)
                                    val preSubmitDialog = PreSubmitDialog()
                                    preSubmitDialog.arguments = bundle
                                    preSubmitDialog.show(fragmentManager, "")
                                }
                                dismiss()
                            } else {
                                // A layout manager is attached only when there is at least one
                                // entry, because the empty case closes this dialog instead.
                                requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                                    GridLayoutManager(activity, if (rankSize > 1) 2 else 1)
                            }
                        }
                    }
                }
            }

            override fun complete() {
                super.complete()

                // Clearing the field stops onDestroyView from handing a finished request to
                // cancelJob.
                rankingCall = null
            }
        })
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.remove_button -> {
                // The listener gets this dialog and runs only on OK; Cancel just closes the alert.
                val clickListener = LeaveChallengeClickListener(this)

                AlertDialog.Builder(context)
                    .setTitle(R.string.auto_submit_leave_dialog_title)
                    .setMessage(R.string.auto_submit_leave_dialog_text)
                    .setPositiveButton(R.string.ok, clickListener)
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            R.id.vote_button -> {
                // Voting needs no request; the dialog simply closes.
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The request may still be pending when the view goes away, so it is handed to the retry
        // job's cancel method; its onSuccess also checks activity.
        RetryNetworkFailuresJob.cancelJob(rankingCall)
    }

    /**
     * Draws one cell per ranking entry straight from the dialog's autoSubmitResponse, so it must
     * be attached only after that field is filled.
     */
    inner class RankingAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_auto_submit, parent, false)
            )

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // getItemCount bounds position, so the index always falls inside entries.
            val item = autoSubmitResponse?.ranking?.entries?.get(position)
            val votesCount = item?.votes.toString()

            // Both spans cover the first votesCount.length characters of the formatted text. For
            // 12 votes, the first two characters are made bold and 1.5 times larger, which
            // emphasizes the count only where votes_count places it first.
            holder.votes.text =
                SpannableString(activity?.getString(R.string.votes_count, votesCount))
                    .apply {
                        setSpan(android.text.style.StyleSpan(Typeface.BOLD), 0, votesCount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    }
                    .apply {
                        setSpan(RelativeSizeSpan(1.5f), 0, votesCount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    }

            val imageUrl = UiUtils2.buildPhotoUrl(
                item!!.memberId,
                item.imageId,
                400,
                true
            )

            // With DiskCacheStrategy.NONE, Glide writes nothing to its disk cache, so a photo that
            // has left memory is fetched again when it is bound.
            holder.image.loadImage(imageUrl, cacheStrategy = DiskCacheStrategy.NONE)
        }

        override fun getItemCount(): Int = autoSubmitResponse?.ranking?.entries?.size ?: 0
    }

    /**
     * Looks up the image and votes views once per inflated cell so each bind can reuse them.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val votes: TextView = itemView.findViewById(R.id.votes)
    }
}
