/*
 * Consumes a FollowResponse and copies its is_following flag into the presenter. If a view is
 * attached, it then hides progress and shows the stored follow state.
 */
package app.challenges.details;

import com.welneria.app.network.FollowResponse;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FollowResultListener implements Consumer {
    public final ChallengeDetailsPresenter presenter;

    @Override
    public final void accept(Object obj) {
        ChallengeDetailsPresenter presenter = this.presenter;
        FollowResponse followResponse = (FollowResponse) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The presenter is updated before the view check, so the follow state is kept even when no
        // view is attached.
        presenter.setFollowed(followResponse.is_following);
        ChallengeDetailsView view = presenter.getView();
        if (view != null) {
            view.showProgress(false);
            view.showFollowState(presenter.isFollowed());
        }
    }

    public FollowResultListener(ChallengeDetailsPresenter presenter) {
        this.presenter = presenter;
    }
}
