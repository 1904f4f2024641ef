/*
 * Callback for passing on the open challenge that a user selected.
 */
package app.social.ranking;

import com.welneria.domain.features.challenges.models.OpenChallenge;

public interface ChallengeSelectionListener {
    void onChallengeSelected(OpenChallenge challenge);
}
