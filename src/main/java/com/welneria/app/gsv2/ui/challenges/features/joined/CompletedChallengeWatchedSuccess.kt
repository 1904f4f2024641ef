/*
 * Runs the suspending success callback it was given when invoked.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

internal class CompletedChallengeWatchedSuccess(
    private val onSuccess: suspend () -> Unit
) {

    suspend operator fun invoke() {
        onSuccess()
    }
}
