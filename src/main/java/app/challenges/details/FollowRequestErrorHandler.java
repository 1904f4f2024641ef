package app.challenges.details;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error consumer for a follow request on ChallengeDetailsPresenter. On any throwable it turns off
 * the progress indicator of the attached view, if any. It does not report the error.
 */
public final class FollowRequestErrorHandler implements Consumer {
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

    public FollowRequestErrorHandler(ChallengeDetailsPresenter presenter) {
        this.presenter = presenter;
    }
}
