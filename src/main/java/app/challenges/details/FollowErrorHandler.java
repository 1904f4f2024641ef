/*
 * Error consumer for a follow call on ChallengeDetailsPresenter. On any throwable it turns off the
 * progress indicator of the presenter's view, if one is attached. It does not show the error.
 */
package app.challenges.details;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FollowErrorHandler implements Consumer {
    public final ChallengeDetailsPresenter presenter;

    @Override
    public final void accept(Object obj) {
        ChallengeDetailsPresenter presenter = this.presenter;
        Throwable err = (Throwable) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ChallengeDetailsView view = presenter.getView();
        if (view != null) {
            view.showProgress(false);
        }
    }

    public FollowErrorHandler(ChallengeDetailsPresenter presenter) {
        this.presenter = presenter;
    }
}
