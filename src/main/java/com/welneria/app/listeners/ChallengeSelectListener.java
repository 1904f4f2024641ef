package com.welneria.app.listeners;

/**
 * Told which challenge the user picked from a list.
 */
public interface ChallengeSelectListener {
    void onChallengeSelected(long challengeId);
}
