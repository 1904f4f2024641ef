package app.events;

import com.welneria.domain.features.challenges.models.OpenChallenge;

/**
 * Posted when an upload starts: the challenge (may be null) and the local file paths of its photos.
 */
public class OpenChallengeSlots {
    public final OpenChallenge challenge;
    public final String[] slots;

    public OpenChallengeSlots(OpenChallenge challenge, String[] slots) {
        this.challenge = challenge;
        this.slots = slots;
    }
}
