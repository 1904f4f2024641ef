/*
 * Handles a failed Facebook link request. It clears the presenter's loading flag, then, if a view
 * is attached, hides progress and reports the link as failed.
 */
package app.challenges.top.listeners;

import io.reactivex.functions.Consumer;

public final class FacebookLinkErrorConsumer implements Consumer {
    public final TopPresenter owner;

    public FacebookLinkErrorConsumer(TopPresenter topPresenter) {
        this.owner = topPresenter;
    }

    @Override
    public final void accept(Object obj) {
        TopPresenter topPresenter = this.owner;
        Throwable error = (Throwable) obj;
        // This step comes before the view check, so loading is cleared even when no view is
        // attached.
        topPresenter.setLoading(false);
        TopView topView = topPresenter.getView();
        if (topView != null) {
            topView.showProgress(false);
            TopView currentView = topPresenter.getView();
            if (currentView != null) {
                currentView.onFacebookLinked(false);
            }
        }
    }
}
