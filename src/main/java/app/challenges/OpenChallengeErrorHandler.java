/*
 * Rx error callback that ignores the error value and only hides the progress indicator, when the
 * presenter still has a view.
 */
package app.challenges;

import io.reactivex.functions.Consumer;

public final class OpenChallengeErrorHandler implements Consumer {
    public final ChallengesPresenter presenter;

    public OpenChallengeErrorHandler(ChallengesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        ChallengesView view = this.presenter.getView();
        if (view != null) {
            view.showProgress(false);
        }
    }
}
