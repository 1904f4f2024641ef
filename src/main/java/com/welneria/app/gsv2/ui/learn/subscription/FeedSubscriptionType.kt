/*
 * A closed set of end-of-feed cases where only the weekly limit carries data, a day count kept as
 * text.
 */
package com.welneria.app.gsv2.ui.learn.subscription

sealed class FeedSubscriptionType {
    object EndOfFeed : FeedSubscriptionType()
    object EndOfFeedDailyLimit : FeedSubscriptionType()
    data class EndOfFeedWeeklyLimit(
        val numberOfDaysRequest: String
    ) : FeedSubscriptionType()

}
