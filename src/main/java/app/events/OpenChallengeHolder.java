/*
 * Accepts an OpenChallenge at construction but has no field that holds it.
 */
package app.events;

import com.welneria.domain.features.challenges.models.OpenChallenge;

public class OpenChallengeHolder {
    public OpenChallengeHolder(OpenChallenge challenge) {
    }
}
