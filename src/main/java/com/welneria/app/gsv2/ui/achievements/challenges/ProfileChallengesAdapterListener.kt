/*
 * Callbacks for a tapped row, passing its challenge, and for a failed image load, passing its URL.
 */
package com.welneria.app.gsv2.ui.achievements.challenges

import com.welneria.domain.features.achievements.models.challenges.Challenge

interface ProfileChallengesAdapterListener {
    fun onClick(challenge: Challenge)
    fun onImageLoadFailed(url: String)
}
