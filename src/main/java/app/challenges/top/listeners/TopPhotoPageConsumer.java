/*
 * Handles one page of top photos. It moves the presenter's start offset forward, clears loading
 * and, with a view attached, hides progress and passes the mapped domain result to onTopResponse.
 * If the presenter's scroll listener is set and the page has a null or empty item list, the
 * listener is removed from the view.
 */
package app.challenges.top.listeners;

import com.welneria.data.features.photos.models.TopPhotoResponse;
import com.welneria.data.features.photos.models.mappers.TopPhotoResponseMapperKtKt;

import io.reactivex.functions.Consumer;

public final class TopPhotoPageConsumer implements Consumer {

    public final TopPresenter owner;

    public TopPhotoPageConsumer(TopPresenter topPresenter) {
        this.owner = topPresenter;
    }

    @Override
    public final void accept(Object obj) {
        TopPresenter topPresenter = this.owner;
        TopPhotoResponse topPhotoResponse = (TopPhotoResponse) obj;
        // The offset grows by 200 for every page, however many items arrived: 0, then 200, then
        // 400.
        topPresenter.setStart(topPresenter.getStart() + 200);
        topPresenter.setLoading(false);
        TopView topView = topPresenter.getView();
        if (topView != null) {
            topView.showProgress(false);
            topView.onTopResponse(TopPhotoResponseMapperKtKt.toDomain(topPhotoResponse));
            // The scrollListener null check means nothing is removed when no listener was ever
            // set.
            if ((topPhotoResponse.getItems() == null || topPhotoResponse.getItems().size() < 1) && topPresenter.scrollListener != null) {
                TopView view = topPresenter.getView();
                if (view != null) {
                    view.removeOnScrollListener(topPresenter.getScrollListener());
                }
            }
        }
    }
}
