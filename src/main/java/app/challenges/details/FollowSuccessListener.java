/*
 * Success consumer for a follow or unfollow call. It flips the presenter's follow flag instead of
 * reading it from the response, then rebuilds the followee shown to the view. That followee comes
 * from the challenge's guru. Nothing happens, not even the flip, when no view is attached. The
 * presenter's challenge must be set by then.
 */
package app.challenges.details;

import com.welneria.app.models.Followee;
import com.welneria.app.network.FollowResponse;
import com.welneria.domain.features.challenges.models.OpenChallenge;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FollowSuccessListener implements Consumer {
    public final ChallengeDetailsPresenter presenter;

    @Override
    public final void accept(Object obj) {
        ChallengeDetailsPresenter presenter = this.presenter;
        FollowResponse challengesResponse = (FollowResponse) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ChallengeDetailsView view = presenter.getView();
        if (view != null) {
            Intrinsics.checkNotNullExpressionValue(challengesResponse, "challengesResponse");
            view.showFollowResponse(challengesResponse);
            view.showProgress(false);
            // Toggles the current flag: a presenter marked as following becomes not following, and
            // the reverse.
            boolean followed = !presenter.isFollowed();
            presenter.setFollowed(followed);
            view.showFollowState(followed);
            boolean isFollowing = presenter.isFollowed();
            ChallengeDetailsInteractor detailsInteractor = presenter.getDetailsInteractor();
            OpenChallenge challenge = presenter.getChallenge();
            if (challenge != null) {
                Objects.requireNonNull(detailsInteractor);
                Intrinsics.checkNotNullParameter(challenge, "challenge");
                // Builds a single-entry list: the challenge's guru with its member id, name,
                // avatar, rank name and the new follow flag.
                ArrayList<Followee> followees = new ArrayList<>();
                Followee followee = new Followee();
                followee.setName(challenge.getGuru().getName());
                followee.setId(challenge.memberId);
                followee.setAvatar(challenge.getGuru().getAvatar());
                followee.setMemberStatusName(challenge.getGuru().getGuruRankName());
                followee.setFollowing(isFollowing);
                followees.add(followee);
                view.showFollowees(isFollowing, followees);
                return;
            }
            // With no challenge this throws an uninitialized-property exception, so the next line
            // is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mChallenge");
            throw null;
        }
    }

    public FollowSuccessListener(ChallengeDetailsPresenter presenter) {
        this.presenter = presenter;
    }
}
