/*
 * Rx success callback for a challenge-details response: if the presenter still has a view, it
 * stops the progress indicator and shows the open challenge mapped to its domain model.
 */
package app.challenges;

import io.reactivex.functions.Consumer;
import com.welneria.app.network.ChallengesDetailsResponse;
import com.welneria.data.features.challenges.models.OpenChallengeResponse;
import com.welneria.data.features.challenges.models.mappers.OpenChallengeResponseKt;
import com.welneria.domain.features.challenges.models.OpenChallenge;

public final class ChallengeDetailsConsumer implements Consumer {
    public final ChallengesPresenter presenter;

    public ChallengeDetailsConsumer(ChallengesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        ChallengesDetailsResponse it = (ChallengesDetailsResponse) o;
        OpenChallenge challenge = null;
        ChallengesView view = this.presenter.getView();
        if (view != null) {
            view.showProgress(false);
            OpenChallengeResponse openChallengeResponse = it.challenge;
            // A response without a challenge still calls showOpenChallenge, passing null.
            if (openChallengeResponse != null) {
                challenge = OpenChallengeResponseKt.toDomain(openChallengeResponse);
            }
            view.showOpenChallenge(challenge);
        }
    }
}
