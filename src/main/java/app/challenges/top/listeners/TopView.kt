/*
 * Callbacks that the top-photos screen implements for its presenter: top photo, rank and
 * photographer results, attaching and removing scroll listeners, and submit, swap, share and
 * Facebook-link actions.
 */
package app.challenges.top.listeners

import androidx.recyclerview.widget.RecyclerView
import app.injection.MvpView
import com.welneria.app.network.InviteUrlsResponse
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.photo.models.TopPhoto
import com.welneria.domain.features.photo.models.TopPhotographer

interface TopView : MvpView {

    fun onTopResponse(onTopResponse: TopPhoto?)

    fun onTopResponseRank(onTopResponse: TopPhoto)

    /**
     * Overload of onTopResponse told apart by its TopPhotographer parameter; index may be null.
     */
    fun onTopResponse(onTopPhotographerResponse: TopPhotographer, index: String?)

    fun onEmptyShowStore(position: Int)

    fun onSubmitClicked(challenge: OpenChallenge)

    fun onShareUrlResponse(inviteUrlResponse: InviteUrlsResponse?)

    /**
     * TopPresenter passes its stored listener here, and the same instance must go to
     * removeOnScrollListener to detach it.
     */
    fun addScrollListener(scrollListener: RecyclerView.OnScrollListener)

    fun removeOnScrollListener(scrollListener: RecyclerView.OnScrollListener)

    fun onSwapSelectClicked(openChallenge: OpenChallenge)

    fun onFacebookLinked(success: Boolean)
}
