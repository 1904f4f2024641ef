/*
 * Hosts a photo search inside a dialog fragment and returns the chosen photo to a Listener when
 * Send is tapped. onViewCreated wires everything. A paging factory built on the injected data
 * source feeds a four-column staggered grid, and loading status from the factory's current data
 * source is pushed to the search view. Typed queries and tapped suggestions both go through one
 * shared query listener. The factory is given compositeDisposable, which the fragment clears in
 * onDestroy. Create instances through getInstance, because that is the only place the listener is
 * set.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups.sharephoto

import io.reactivex.disposables.CompositeDisposable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.data.source2.RemoteDataSource2
import app.onboarding.nav.SpaceItemDecoration
import app.search.suggest.PagedListObserver
import app.search.suggest.SelectionPhotoAdapter as PhotoSelectionAdapter
import app.search.suggest.QuerySubmitAction
import app.search.suggest.SearchPhotoDataSourceFactory
import app.search.suggest.SearchQueryListener
import app.search.suggest.ZeroItemsBoundaryCallback
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.util.GuruUtil
import com.welneria.app.views.searchview.PhotoSearchView
import com.welneria.domain.features.photo.models.Photo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SharePhotoDialog : Hilt_SharePhotoDialog() {

    /**
     * Injected by Hilt and read in onViewCreated, both for the photo factory and for the query
     * listener.
     */
    @Inject
    lateinit var userRepository: RemoteDataSource2

    /**
     * Cleared in onDestroy rather than onDestroyView, so it stays alive while the view is torn
     * down and rebuilt.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Stays null unless set through getInstance. When it is null, Send just dismisses.
     */
    private var listener: Listener? = null

    private fun hideKeyboard() {
        GuruUtil.showHideKeyboard(false, view)
    }

    companion object {
        const val TAG = "SharePhotoDialog.Tag"

        fun getInstance(listener: Listener): SharePhotoDialog {
            return SharePhotoDialog().apply {
                this.listener = listener
            }
        }
    }

    interface Listener {
        fun onSendClick(photo: Photo?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_share_photo, container, false)
    }

    /**
     * Overrides the base class's dialog height fraction with 0.80.
     */
    override fun getDialogHeightPercentage(): Float {
        return 0.80f
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener { dismiss() }
        requireView().findViewById<AppCompatButton>(R.id.cancelButton).setOnClickListener { dismiss() }
        // Reads the search view's selectedItem at tap time, which may be null, forwards it, then
        // closes.
        requireView().findViewById<AppCompatButton>(R.id.sendButton).setOnClickListener {
            listener?.onSendClick(requireView().findViewById<PhotoSearchView>(R.id.guruSearchView).selectedItem)
            dismiss()
        }
        // This local shadows the listener field inside this method. Only the result adapter
        // receives it. Each selection change enables Send just while a photo is chosen and hides
        // the keyboard, including when the selection is cleared.
        val listener = object : PhotoSearchView.OnItemSelectedListener {
            override fun onItemSelected(result: Photo?) {
                requireView().findViewById<AppCompatButton>(R.id.sendButton)
                    .isEnabled = result != null
                hideKeyboard()
            }
        }

        val photoSearchView = requireView().findViewById<PhotoSearchView>(R.id.guruSearchView)
        photoSearchView.viewModel =
            SearchPhotoDataSourceFactory(userRepository, photoSearchView.scope, compositeDisposable)
        photoSearchView.viewModel =
            SearchPhotoDataSourceFactory(userRepository, photoSearchView.scope, compositeDisposable)
        // Results are laid out in four vertical staggered columns.
        val layoutManager = StaggeredGridLayoutManager(
            4,
            StaggeredGridLayoutManager.VERTICAL
        )
        val resultRecyclerView =
            photoSearchView.findViewById<RecyclerView>(R.id.resultRecyclerView)
        resultRecyclerView.layoutManager = layoutManager
        resultRecyclerView.addItemDecoration(SpaceItemDecoration(1))
        resultRecyclerView.adapter =
            PhotoSelectionAdapter(listener)
        // The paging and loading-status observers are attached only if the search view holds a
        // factory.
        val factory = photoSearchView.viewModel
        if (factory != null) {
            // Pages of 50 load with an initial hint of 50, no placeholders and an effectively
            // unbounded size. The prefetch distance of 50 means a new page is requested once the
            // visible item is within 50 of the loaded end. For example, with 50 items loaded,
            // position 0 is already within 50 of the end, so a second page is requested straight
            // away.
            val config = PagedList.Config.Builder()
                .setInitialLoadSizeHint(50)
                .setPageSize(50)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(50)
                .setMaxSize(Int.MAX_VALUE)
                .build()
            val liveData = factory.toLiveData(
                config,
                boundaryCallback = ZeroItemsBoundaryCallback(photoSearchView)
            )
            // Using the fragment, not its view, as the lifecycle owner ties these updates to the
            // fragment's lifecycle.
            liveData.observe(this, PagedListObserver(photoSearchView))
            // switchMap follows whichever data source the factory currently publishes. When a new
            // source appears, its loading status keeps reaching the search view without
            // re-subscribing.
            val loadingStatusLiveData = Transformations.switchMap(factory.dataSourceLiveData) { it.loadingStatus }
            loadingStatusLiveData.observe(
                this
            ) { loadingStatus: LoadingStatus ->
                photoSearchView.onLoadingStatusChanged(
                    loadingStatus
                )
            }
        }
        // This one listener handles typed text in the SearchView. It is also wrapped in
        // QuerySubmitAction, so tapped suggestions reach it too.
        val queryListener = SearchQueryListener(photoSearchView, userRepository)
        photoSearchView.findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(queryListener)
        val submitAction = QuerySubmitAction(
            photoSearchView,
            queryListener
        )
        val suggestionLayoutManager = LinearLayoutManager(
            photoSearchView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        val suggestionRecyclerView =
            photoSearchView.findViewById<RecyclerView>(R.id.suggestionRecyclerView)
        suggestionRecyclerView.layoutManager = suggestionLayoutManager
        // Suggestions are shown in a plain vertical list built with the search view's context.
        // Each tap goes through submitAction.
        suggestionRecyclerView.adapter = photoSearchView.SuggestionAdapter(submitAction)
    }
}
