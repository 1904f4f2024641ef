/*
 * Immutable screen state holding the one case the fragment renders.
 */
package com.welneria.app.gsv2.ui.learn.subscription

data class FeedSubscriptionUIState(
    val feedSubscriptionType:com.welneria.app.gsv2.ui.learn.subscription.FeedSubscriptionType
)
