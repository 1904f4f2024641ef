/*
 * Ends a failed request by clearing the presenter's loading flag, which happens even with no view
 * attached, and then hiding the view's progress indicator when a view exists.
 */
package app.challenges.top.listeners;

import io.reactivex.functions.Consumer;

public final class ProgressErrorConsumer implements Consumer {
    public final TopPresenter owner;

    public ProgressErrorConsumer(TopPresenter topPresenter) {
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
