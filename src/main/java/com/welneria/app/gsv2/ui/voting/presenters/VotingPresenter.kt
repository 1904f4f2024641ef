/*
 * Keeps per-session state (challenge id, vote limit, exposure) from the last load and reuses it
 * for reports, the meter and submissions. The photo list lives in the view. Every method reads or
 * refills it in place rather than holding a copy. Votes the server has accepted are remembered, so
 * unsubmitedVotes reports only what is still pending.
 */
package com.welneria.app.gsv2.ui.voting.presenters

import android.content.Context
import android.widget.Toast
import com.welneria.app.R
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.models.voting.VotingResponse
import com.welneria.app.gsv2.ui.voting.interfaces.VotingContract
import com.welneria.app.models.Exposure
import com.welneria.data.features.challenges.models.mappers.toDomain
import app.battles.usecases.GetBattleRankingUseCase
import app.battles.usecases.GetJoinedBattleUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads a voting session's photos (get_vote_images, or get_practice_vote_images for practice voting)
 * into the view's list and sends the photos marked voted with submit_vote. Registers itself with the
 * view on creation.
 */
class VotingPresenter(
    private val view: VotingContract.VotingView,
    private val context: Context,
    private val getBattleRankingUseCase: GetBattleRankingUseCase,
    private val getJoinedBattleUseCase: GetJoinedBattleUseCase
) : VotingContract.Presenter {

    /**
     * Set only by loadImages. reportImage and sendVotes called before any load send 0.
     */
    private var challengeId = 0L
    /**
     * A limit of 0 (the value before any load) keeps voteChanged from ever reporting the meter
     * full.
     */
    private var voteLimit = 0
    private var exposure: Exposure? = null
    /**
     * Grows only on a successful submission and is never cleared, so ids accepted earlier stay
     * excluded from unsubmitedVotes.
     */
    private val submitted = HashSet<String>()
    /**
     * Repeated savePracticeVotes calls can add the same id twice. sendVotes drops the duplicates,
     * and the list is cleared only after the server accepts the votes.
     */
    private val practiceVotes = ArrayList<String>()

    init {
        view.setPresenter(this)
    }

    override fun loadImages(challengeId: Long, practice: Boolean, onBoarding: Boolean, onLoaded: () -> Unit) {
        this.challengeId = challengeId
        val api = ApiServiceBuilder.dependentVersion
        // The practice request ignores challengeId and onBoarding. Both requests ask for up to
        // IMAGES_LIMIT photos from offset 0.
        val call = if (practice) api.getPracticeVoteImages(IMAGES_LIMIT, 0)
        else api.getVoteImages(challengeId, IMAGES_LIMIT, null, onBoarding)
        // onLoaded runs on success and on error alike, so the caller's loading state always ends.
        // On error the list is left untouched.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onImages(response); onLoaded() }, { onLoaded() })
    }

    private fun onImages(response: VotingResponse) {
        voteLimit = response.voting.voteLimit
        exposure = response.voting.exposure
        val images = view.getImagesList()
        // The list is refilled in place because the view's adapter renders this same list object.
        images.clear()
        images.addAll(response.images)
        // An empty response leaves no photo marked last.
        images.lastOrNull()?.setLast(true)
        val challenge = response.challenge
        view.dismissOfTopicReportOption(!challenge.isOffTopicEnabled)
        view.updateNeedle(false, exposure)
        // Example: votingStartIn 0 shows no dialog. A positive value shows it, with an empty title
        // when the challenge has none.
        if (response.votingStartIn > 0) {
            view.votingStartsInDialog(challenge.title ?: "", response.votingStartIn, challenge.sponsors?.firstOrNull()?.toDomain())
        }
    }

    /** A vote toggled on a card: the meter fills once the session's vote limit is reached. */
    override fun voteChanged() {
        // Example: with voteLimit 5, four voted photos give false and five give true.
        view.updateNeedle(voteLimit > 0 && getAmountOfVotedPhotos() >= voteLimit, exposure)
    }

    override fun reportImage(imgId: String, reportIndx: Int) {
        // A failed report is ignored and no thanks snackbar is shown.
        ApiServiceBuilder.dependentVersion.reportImage1(challengeId, imgId, reportIndx, 1)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.startThanksSnackbar() }, {})
    }

    override fun unsubmitedVotes(): Boolean =
        view.getImagesList().any { it.isVoted && it.imageId !in submitted }

    override fun getAmountOfVotedPhotos(): Int = view.getImagesList().count { it.isVoted }

    /** Practice votes are kept so the next sendVotes submits them with the session's own. */
    override fun savePracticeVotes() {
        view.getImagesList().filter { it.isVoted }.mapTo(practiceVotes) { it.imageId }
    }

    override fun sendVotes(showResult: Boolean) {
        val images = view.getImagesList()
        // Example: practice votes [a, b] and photos voted on screen [b, c] send [a, b, c].
        val voted = (practiceVotes + images.filter { it.isVoted }.map { it.imageId }).distinct().toMutableList()
        // Every loaded photo counts as viewed, voted or not.
        val viewed = images.map { it.imageId }.toMutableList()
        ApiServiceBuilder.dependentVersion.submitVote(challengeId, voted, viewed, LAYOUT)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (!response.isSuccess) return@subscribe submitFailed(showResult)
                // Ids are marked submitted only once the server reports success. On failure they
                // still count as unsubmitted and can be sent again.
                submitted.addAll(voted)
                practiceVotes.clear()
                if (showResult) view.submitResponse(response)
            }, { submitFailed(showResult) })
    }

    /** Votes the server did not take stay unsubmitted; after "done" the member is told and can send them again. */
    private fun submitFailed(showResult: Boolean) {
        // A background send (showResult false) fails silently.
        if (!showResult) return
        Toast.makeText(context, R.string.error_try_again, Toast.LENGTH_SHORT).show()
        view.submitFailed()
    }

    companion object {
        const val IMAGES_LIMIT = 30
        const val LAYOUT = "scroll"
    }
}
