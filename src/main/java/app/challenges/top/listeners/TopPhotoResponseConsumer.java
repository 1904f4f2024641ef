package app.challenges.top.listeners;

import com.welneria.data.features.photos.models.TopPhotoResponse;
import com.welneria.data.features.photos.models.mappers.TopPhotoResponseMapperKtKt;

import io.reactivex.functions.Consumer;

/**
 * Handles a top photo response. It moves the start offset forward by 200, clears loading and, with
 * a view attached, hides progress and passes the mapped domain result to onTopResponse.
 */
public final class TopPhotoResponseConsumer implements Consumer {
    public final TopPresenter owner;

    public TopPhotoResponseConsumer(TopPresenter topPresenter) {
        this.owner = topPresenter;
    }

    @Override
    public final void accept(Object obj) {
        TopPresenter topPresenter = this.owner;
        TopPhotoResponse topPhotoResponse = (TopPhotoResponse) obj;
        topPresenter.setStart(topPresenter.getStart() + 200);
        topPresenter.setLoading(false);
        TopView topView = topPresenter.getView();
        if (topView != null) {
            topView.showProgress(false);
            topView.onTopResponse(TopPhotoResponseMapperKtKt.toDomain(topPhotoResponse));
            // Only a list that is present and empty removes the scroll listener. A null list
            // leaves it attached, and this branch does not check whether the presenter's scroll
            // listener is set.
            if (topPhotoResponse.getItems() != null && topPhotoResponse.getItems().size() < 1) {
                TopView view = topPresenter.getView();
                if (view != null) {
                    view.removeOnScrollListener(topPresenter.getScrollListener());
                }
            }
        }
    }
}
