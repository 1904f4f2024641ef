/*
 * Declares the hook that Hilt_FeedSubscriptionFragment.inject() calls to inject a
 * FeedSubscriptionFragment.
 */
package com.welneria.app.gsv2.ui.learn.subscription;

public interface FeedSubscriptionFragment_GeneratedInjector {
  void injectFeedSubscriptionFragment(FeedSubscriptionFragment unused);
}
