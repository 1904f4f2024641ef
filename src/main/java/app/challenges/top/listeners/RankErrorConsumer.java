/*
 * Handles an error from a rank request. It sets the presenter's hasMore flag to false, then hides
 * progress if a view is attached. It leaves the loading flag as it is.
 */
package app.challenges.top.listeners;

import io.reactivex.functions.Consumer;

public final class RankErrorConsumer implements Consumer {

    public final TopPresenter owner;


    public RankErrorConsumer(TopPresenter topPresenter) {
        this.owner = topPresenter;
    }

    @Override
    public final void accept(Object obj) {
        TopPresenter topPresenter = this.owner;
        Throwable error = (Throwable) obj;
        topPresenter.setHasMore(false);
        TopView topView = topPresenter.getView();
        if (topView != null) {
            topView.showProgress(false);
        }
    }
}
