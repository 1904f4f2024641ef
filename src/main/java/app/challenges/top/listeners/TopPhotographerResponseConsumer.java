/*
 * Handles a top photographer response. It moves the start offset forward by 200 and sets firstLoad
 * and hasMore to false. Then, if a view is attached, it hides progress and passes the mapped
 * domain result together with this consumer's index to onTopResponse. The loading flag is not
 * changed.
 */
package app.challenges.top.listeners;

import com.welneria.data.features.photos.models.TopPhotographerResponse;
import com.welneria.data.features.photos.models.mappers.TopPhotographerResponseMapperKtKt;

import io.reactivex.functions.Consumer;

public final class TopPhotographerResponseConsumer implements Consumer {
    public final TopPresenter owner;
    public final String index;

    public TopPhotographerResponseConsumer(TopPresenter topPresenter, String index) {
        this.owner = topPresenter;
        this.index = index;
    }

    @Override
    public final void accept(Object obj) {
        TopPresenter topPresenter = this.owner;
        TopPhotographerResponse topPhotographerResponse = (TopPhotographerResponse) obj;
        // The offset grows by 200 per response, for example from 0 to 200.
        topPresenter.setStart(topPresenter.getStart() + 200);
        topPresenter.setFirstLoad(false);
        topPresenter.setHasMore(false);
        TopView topView = topPresenter.getView();
        if (topView != null) {
            topView.showProgress(false);
            // The index given at construction is handed to the view together with the result.
            topView.onTopResponse(TopPhotographerResponseMapperKtKt.toDomain(topPhotographerResponse), index);
        }
    }
}
