/*
 * Handles an error from a photo list request. It clears the presenter's loading flag whether or
 * not a view is attached, then hides progress if one is.
 */
package app.challenges.top.listeners;

import io.reactivex.functions.Consumer;

public final class PhotoListErrorConsumer implements Consumer {

    public final TopPresenter owner;

    public PhotoListErrorConsumer(TopPresenter topPresenter) {
        this.owner = topPresenter;
    }

    @Override
    public final void accept(Object obj) {
        TopPresenter topPresenter = this.owner;
        Throwable error = (Throwable) obj;
        topPresenter.setLoading(false);
        TopView topView = topPresenter.getView();
        if (topView != null) {
            topView.showProgress(false);
        }
    }
}
