/*
 * Runs the top-photos screen: each load method sets loading, shows progress and subscribes to a
 * 200-item request, composed with SchedulerUtils.ioToMain(), handing results and errors to
 * consumer objects that receive this presenter. filterType, start and loading are shared by the
 * loaders, updateFilterType and the scroll listener that starts the next load.
 */
package app.challenges.top.listeners

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.BasePresenter
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.types.FilterType
import com.welneria.app.util.scheduler.SchedulerUtils
import com.welneria.domain.features.challenges.models.OpenChallenge
import javax.inject.Inject

open class TopPresenter @Inject constructor(
    val topInteractor: TopInteractor,
    private val challengesRepository: ChallengesRepository,
    coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : BasePresenter<TopView>() {

    /**
     * Must be set before any load: loadTopPhotos and loadMyPhotos pass a null id on to
     * fetchTopPhotos, which forces it with !!, and loadTopPicks forces it directly.
     */
    var challenge: OpenChallenge? = null
    var filterType = FilterType.DEFAULT
    var loading: Boolean = false
    var firstLoad = true
    var hasMore: Boolean = false
    var start: Int = 0
    lateinit var scrollListener: RecyclerView.OnScrollListener

    fun loadTopPhotos() {
        loading = true
        view?.showProgress(true)
        checkViewAttached()

        // Uses the current paging offset and filter, unlike loadMyPhotos.
        topInteractor.fetchTopPhotos(challenge?.id, filterType.filter, start, 200)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(TopPhotoPageConsumer(this), TopPhotoErrorConsumer(this))
    }

    fun loadMyPhotos() {
        loading = true
        view?.showProgress(true)
        checkViewAttached()

        // Always asks for the literal "my_photos" filter from offset 0, ignoring filterType and
        // start, and sends the result to the rank consumer.
        topInteractor.fetchTopPhotos(challenge?.id, "my_photos", 0, 200)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(TopPhotoRankConsumer(this), PhotoListErrorConsumer(this))

    }

    fun loadTopPicks() {
        loading = true
        view?.showProgress(true)
        checkViewAttached()

        // Skips the interactor and calls getTopPicks on its serverApi, with the same filter,
        // offset and page size as loadTopPhotos.
        topInteractor.serverApi.getTopPicks(
            challenge?.id!!,
            filterType.filter,
            start,
            200
        )
            .compose(SchedulerUtils.ioToMain())
            .subscribe(TopPhotoResponseConsumer(this), TopPhotographerErrorConsumer(this))
    }

    /**
     * Only resets the offset and stores the filter, so the next load starts at the first page of
     * the new filter; it does not start a load.
     */
    fun updateFilterType(filterType: FilterType) {
        start = 0
        this.filterType = filterType
    }

    /**
     * topPicks fixes which loader this listener calls. The listener is kept in the field so the
     * same instance can later be handed to the view's removeOnScrollListener.
     */
    fun attachScrollListener(topPicks: Boolean) {

        // Loads the next page once the list is scrolled to its end
        scrollListener = object : RecyclerView.OnScrollListener() {

            private var maxItemCount: Int = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any layout manager other than GridLayoutManager throws ClassCastException here
                // on the first scroll.
                val layoutManager = recyclerView.layoutManager as GridLayoutManager

                val visibleItemCount = recyclerView.childCount
                val totalItemCount = layoutManager.itemCount
                val previousTotal = maxItemCount
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                // While a request is running, this only records the largest item count seen and
                // never starts another load.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        maxItemCount = totalItemCount
                    }
                }
                // Fires once the first visible position reaches the last screenful: with 50 items
                // and 12 visible children, position 38 gives 38 >= 38 and loads the next page.
                if (!loading && (firstVisibleItem + 0) >= (totalItemCount - visibleItemCount)) {

                    if (topPicks) {
                        loadTopPicks()
                    } else {
                        loadTopPhotos()
                    }

                }
            }
        }

        view?.addScrollListener(scrollListener)
    }
}
