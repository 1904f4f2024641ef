/*
 * Injects MessageFragment's tracker field. injectMembers asks the provider for a tracker on each
 * call and assigns it through the static helper. The static create and injectMixpanelAnalytics let
 * callers build the injector or set a given tracker without an instance.
 */
package com.welneria.app.gsv2.ui.teams.fragments;

import app.analytics2.MixpanelTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mixpanelAnalytics by direct field assignment, so that field must stay neither private nor
 * final.
 */
public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<MixpanelTracker> mixpanelAnalyticsProvider;

  public MessageFragment_MembersInjector(Provider<MixpanelTracker> mixpanelAnalyticsProvider) {
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
  }

  public static MembersInjector<MessageFragment> create(
      Provider<MixpanelTracker> mixpanelAnalyticsProvider) {
    return new MessageFragment_MembersInjector(mixpanelAnalyticsProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // The provider is queried on every injection, so its scoping decides whether fragments share
    // one tracker.
    injectMixpanelAnalytics(instance, mixpanelAnalyticsProvider.get());
  }

  public static void injectMixpanelAnalytics(MessageFragment instance,
      MixpanelTracker mixpanelAnalytics) {
    instance.mixpanelAnalytics = mixpanelAnalytics;
  }
}
