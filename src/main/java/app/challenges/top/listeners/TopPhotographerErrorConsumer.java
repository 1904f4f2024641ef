/*
 * Handles an error from a top photographer request. It clears the presenter's loading flag, then
 * hides the view's progress indicator only while a view is attached.
 */
package app.challenges.top.listeners;

import io.reactivex.functions.Consumer;

public final class TopPhotographerErrorConsumer implements Consumer {

    public final TopPresenter owner;

    public TopPhotographerErrorConsumer(TopPresenter topPresenter) {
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
