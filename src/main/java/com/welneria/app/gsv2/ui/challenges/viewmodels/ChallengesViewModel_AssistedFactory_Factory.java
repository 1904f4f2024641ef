/*
 * Supplies ChallengesViewModel_AssistedFactory instances to Dagger through the Provider interface.
 * It holds six providers, for the user, challenges and onboarding repositories, Mixpanel
 * analytics, the dispatcher provider and GoalsDataModel, and hands all six, unresolved, to each
 * assisted factory it builds. A full path runs: create(p1..p6) returns this provider; its get
 * calls newInstance(p1..p6), which constructs the assisted factory; only that factory's
 * create(handle) then calls p1.get() through p6.get() to build the view model.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository;
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.goals.viewmodels.GoalsDataModel;
import com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository;

import javax.inject.Provider;

public final class ChallengesViewModel_AssistedFactory_Factory implements Provider {
  /**
   * Each field keeps the provider passed in at the same constructor position; get and newInstance
   * rely on that position order.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<GoalsDataModel> goalsDataModelProvider;

  /**
   * Parameter order here must match the order newInstance and the assisted factory constructor
   * expect, since get forwards the fields in this sequence.
   */
  public ChallengesViewModel_AssistedFactory_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<GoalsDataModel> goalsDataModelProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.goalsDataModelProvider = goalsDataModelProvider;
  }

  @Override
  public ChallengesViewModel_AssistedFactory get() {
    // Every call returns a new assisted factory; no instance is cached, so callers that need one
    // shared factory must keep the result themselves.
    return newInstance(userRepositoryProvider, challengesRepositoryProvider, onBoardingRepositoryProvider, mixpanelAnalyticsProvider, coroutinesDispatcherProvider, goalsDataModelProvider);
  }

  public static ChallengesViewModel_AssistedFactory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<GoalsDataModel> goalsDataModelProvider) {
    // Static equivalent of the constructor, taking the providers in the same order.
    return new ChallengesViewModel_AssistedFactory_Factory(userRepositoryProvider, challengesRepositoryProvider, onBoardingRepositoryProvider, mixpanelAnalyticsProvider, coroutinesDispatcherProvider, goalsDataModelProvider);
  }

  public static ChallengesViewModel_AssistedFactory newInstance(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<GoalsDataModel> goalsDataModelProvider) {
    // Builds the assisted factory without calling get on any provider, so no repository, analytics
    // object or goals model is created at this point.
    return new ChallengesViewModel_AssistedFactory(userRepositoryProvider, challengesRepositoryProvider, onBoardingRepositoryProvider, mixpanelAnalyticsProvider, coroutinesDispatcherProvider, goalsDataModelProvider);
  }
}
