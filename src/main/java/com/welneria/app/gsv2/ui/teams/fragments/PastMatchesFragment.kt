/*
 * Lists a team's past matches. onCreateView inflates the list and requests the first page of
 * matches for the teamId argument on the IO scheduler. It fills the adapter on the main thread.
 * The subscription is kept and disposed in onDestroyView, so a response arriving after the view is
 * gone is dropped. Tapping a match replaces the tab content with that match's screen on the back
 * stack.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.PastMatchesAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** The team's finished matches; each opens its match screen. */
class PastMatchesFragment : Fragment(), PastMatchesAdapter.OnPastMatchAdapterListener {

    companion object {
        private const val TEAM_ID = "teamId"
        /**
         * Only one page is requested, from offset 0, so a team with more than 50 past matches
         * shows its first 50.
         */
        private const val LIMIT = 50

        /**
         * onCreateView reads teamId with requireArguments, so the fragment must be created here or
         * it throws.
         */
        fun newInstance(teamId: Int) = PastMatchesFragment().apply { arguments = bundleOf(TEAM_ID to teamId) }
    }

    private var pastMatchesDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_past_matches, container, false).apply {
            val rvPastMatches = findViewById<RecyclerView>(R.id.rvPastMatches)
            rvPastMatches.layoutManager = LinearLayoutManager(context)
            // The request is made each time the view is created, so coming back from a match
            // screen fetches the list again.
            ApiServiceBuilder.dependentVersion.getPastMatches(requireArguments().getInt(TEAM_ID), 0, LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { pastMatchesDisposable = it }
                .subscribe(object : RxRetroBaseCallback<TeamsResponse>("get_matches_history") {
                    override fun onSuccess(data: TeamsResponse) {
                        super.onSuccess(data)
                        // Null data or null matches give an empty adapter rather than none.
                        rvPastMatches.adapter = PastMatchesAdapter(this@PastMatchesFragment, data.data?.matches.orEmpty())
                    }
                })
        }

    override fun onDestroyView() {
        // Disposing here, not in onDestroy, stops the callback from setting an adapter on a list
        // view that no longer exists.
        pastMatchesDisposable?.dispose()
        pastMatchesDisposable = null
        super.onDestroyView()
    }

    override fun clickedViewMatch(teamId: Int, matchId: Int) {
        // The parent's manager swaps R.id.tabcontent, and adding to the back stack lets back
        // return to this list.
        parentFragmentManager.beginTransaction()
            .replace(R.id.tabcontent, TeamMatchFragment.newInstance(teamId, matchId), null)
            .addToBackStack(null)
            .commit()
    }
}
