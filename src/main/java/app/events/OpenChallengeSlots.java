package app.events;

import com.welneria.domain.features.challenges.models.OpenChallenge;

/**
 * Event type whose constructor keeps neither the challenge nor the slots.
 */
public class OpenChallengeSlots {
    public OpenChallengeSlots(OpenChallenge challenge, String[] slots) {
    }
}
