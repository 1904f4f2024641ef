/*
 * Shows a user's challenge history as a paged list inside a parent achievements container. Each
 * onStart fetches history for the user id given to newInstance, and scrolling fetches more until
 * the view model reports the last page. onStop empties both the view model history and the
 * adapter, so the next start begins from nothing. Emitted batches are appended to the adapter, and
 * a placeholder linking to the discover page replaces the list when nothing is loaded. Challenge
 * taps go to the activity, and fetch and image failures are reported through the parent fragment.
 */
package com.welneria.app.gsv2.ui.achievements.challenges

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import app.achievements.challenges.ChallengesHistoryItem
import app.logs.model.FetchingErrorLog
import app.logs.model.ImageLoadingErrorLog
import com.welneria.app.R
import com.welneria.app.databinding.FragmentChallengesAchievBinding
import com.welneria.app.gsv2.data.deeplinks.ChallengesPages
import com.welneria.app.gsv2.ui.achievements.container.AchievContainerCallback
import com.welneria.app.gsv2.ui.challenges.ChallengesListener
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.base.views.BaseFragment
import com.welneria.app.gsv2.utilities.PaginationListener
import com.welneria.app.gsv2.utilities.extensions.toClickableSpannable
import com.welneria.app.gsv2.utilities.extensions.toOpenChallenge
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment
import com.welneria.domain.features.achievements.models.challenges.Challenge
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChallengesAchievFragment : Hilt_ChallengesAchievFragment<ChallengesAchievViewModel>(R.layout.fragment_challenges_achiev), ProfileChallengesAdapterListener {
    override val viewModel: ChallengesAchievViewModel by viewModels<ChallengesAchievViewModelImpl>()
    private val binding by viewBindingFragment(FragmentChallengesAchievBinding::bind)
    /**
     * Kept in the fragment arguments; while it is null, no fetch is made.
     */
    private var userId: String? by FragmentArgumentDelegate()
    private val adapter = ProfileChallengesAdapter(this)
    private var callback: ChallengesListener? = null
    private var containerCallback: AchievContainerCallback? = null


    companion object{
        fun newInstance(userId: String) = ChallengesAchievFragment().apply {
            this.userId = userId
        }
    }

    private val paginationListener = object : PaginationListener() {
        override fun isLoading(): Boolean {
            // Further pages are held back while the current status equals a fresh Loading
            // instance.
            return viewModel.loadingLiveData.value == LoadingStatus.Loading()
        }

        override fun loadMore() {
            userId?.let { viewModel.fetchChallengesHistory(it) }
        }

        override fun needToLoadMore(): Boolean {
            return !viewModel.isLastPageLoaded()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvChallengesAchiev.addOnScrollListener(paginationListener)
        binding.rvChallengesAchiev.adapter = adapter

        // Without a link movement method, the clickable span in the placeholder would not receive
        // taps.
        binding.tvPlaceholder.movementMethod = LinkMovementMethod()
        binding.tvPlaceholder.text = getString(R.string.challenges_history_placeholder).toClickableSpannable(getString(R.string.discover_challenges_clickable)) {
            mainView?.openChallengesPage(ChallengesPages.DISCOVER)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves this null, and the matching calls are
        // skipped.
        callback = activity as? ChallengesListener
        containerCallback = parentFragment as? AchievContainerCallback
    }

    override fun onStart() {
        super.onStart()
        userId?.let { viewModel.fetchChallengesHistory(it) }
    }

    override fun onStop() {
        super.onStop()
        viewModel.clearChallengesHistory()
        // The adapter is cleared along with the view model, so the placeholder check in
        // updateChallenges starts from zero after a restart.
        adapter.items.clear()
        adapter.notifyDataSetChanged()
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    /**
     * Besides the base handling, the error is sent to the container as a fetch error log.
     */
    override fun resultFailure(status: LoadingStatus.LoadingError) {
        super.resultFailure(status)
        containerCallback?.sendReport(FetchingErrorLog(status.throwable))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun observeData() {
        super.observeData()
        viewModel.challengesHistoryLiveData.observe(viewLifecycleOwner) {
            updateChallenges(it)
        }
    }

    private fun updateChallenges(challenges: List<ChallengesHistoryItem>){
        // The placeholder shows only when the adapter and the new batch are both empty. For
        // example, with 5 items shown and an empty batch, the list stays visible and nothing is
        // added.
        val all = adapter.items + challenges
        val empty = all.isEmpty()
        binding.tvPlaceholder.visibility = if (empty) View.VISIBLE else View.GONE
        binding.ivPlaceholder.visibility = if (empty) View.VISIBLE else View.GONE
        binding.rvChallengesAchiev.visibility = if (empty) View.GONE else View.VISIBLE
        // Only the incoming batch is appended; items already in the adapter stay.
        if (!empty) adapter.addAllNotify(challenges)
    }

    override fun onClick(challenge: Challenge) {
        callback?.showDetails(challenge.toOpenChallenge())
    }

    override fun onImageLoadFailed(url: String) {
        containerCallback?.sendReport(ImageLoadingErrorLog(url))
    }


}
