/*
 * Rx success callback for a challenge response that hides progress and shows the mapped open
 * challenge when the presenter has a view.
 */
package app.challenges;

import io.reactivex.functions.Consumer;
import com.welneria.app.network.ChallengeResponse;
import com.welneria.data.features.challenges.models.OpenChallengeResponse;
import com.welneria.data.features.challenges.models.mappers.OpenChallengeResponseKt;

public final class ChallengeResponseConsumer implements Consumer {
    public final ChallengesPresenter presenter;

    public ChallengeResponseConsumer(ChallengesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        ChallengeResponse it = (ChallengeResponse) o;
        ChallengesView view = this.presenter.getView();
        if (view != null) {
            view.showProgress(false);
            OpenChallengeResponse openChallengeResponse = it.challenge;
            // Unlike ChallengeDetailsConsumer, a response without a challenge makes no
            // showOpenChallenge call.
            if (openChallengeResponse != null) {
                view.showOpenChallenge(OpenChallengeResponseKt.toDomain(openChallengeResponse));
            }
        }
    }
}
