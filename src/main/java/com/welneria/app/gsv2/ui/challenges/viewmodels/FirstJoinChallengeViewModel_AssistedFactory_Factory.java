/*
 * Serves as Dagger's Provider for FirstJoinChallengeViewModel_AssistedFactory. It keeps six
 * providers, for the challenges and user repositories, SubmitToChallengeUseCase,
 * SubmitPhotosManager, Mixpanel analytics and the dispatcher provider, and passes them, still
 * unresolved, into each assisted factory it builds. A full path: create(p1..p6) builds this
 * provider, get calls newInstance(p1..p6), which constructs the assisted factory, and only that
 * factory's create(handle) calls p1.get() through p6.get() to build the view model.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository;
import com.welneria.app.gsv2.ui.challenges.domain.SubmitToChallengeUseCase;
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.upload.helpers.SubmitPhotosManager;

import javax.inject.Provider;

public final class FirstJoinChallengeViewModel_AssistedFactory_Factory implements Provider {
  /**
   * Each field keeps the provider from the same constructor position; get relies on that order
   * when forwarding.
   */
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SubmitToChallengeUseCase> submitToChallengeUseCaseProvider;

  private final Provider<SubmitPhotosManager> submitPhotosManagerProvider;

  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  /**
   * Parameter order must match newInstance and the assisted factory constructor, because get
   * forwards the fields positionally.
   */
  public FirstJoinChallengeViewModel_AssistedFactory_Factory(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubmitToChallengeUseCase> submitToChallengeUseCaseProvider,
      Provider<SubmitPhotosManager> submitPhotosManagerProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.submitToChallengeUseCaseProvider = submitToChallengeUseCaseProvider;
    this.submitPhotosManagerProvider = submitPhotosManagerProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public FirstJoinChallengeViewModel_AssistedFactory get() {
    // A new assisted factory is built on every call and none is cached; all of them share the same
    // six providers.
    return newInstance(challengesRepositoryProvider, userRepositoryProvider, submitToChallengeUseCaseProvider, submitPhotosManagerProvider, mixpanelAnalyticsProvider, coroutinesDispatcherProvider);
  }

  public static FirstJoinChallengeViewModel_AssistedFactory_Factory create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubmitToChallengeUseCase> submitToChallengeUseCaseProvider,
      Provider<SubmitPhotosManager> submitPhotosManagerProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    // Static equivalent of the constructor, taking the providers in the same order.
    return new FirstJoinChallengeViewModel_AssistedFactory_Factory(challengesRepositoryProvider, userRepositoryProvider, submitToChallengeUseCaseProvider, submitPhotosManagerProvider, mixpanelAnalyticsProvider, coroutinesDispatcherProvider);
  }

  public static FirstJoinChallengeViewModel_AssistedFactory newInstance(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubmitToChallengeUseCase> submitToChallengeUseCaseProvider,
      Provider<SubmitPhotosManager> submitPhotosManagerProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    // Builds the assisted factory without calling get on any provider, so no repository, use case,
    // photos manager or analytics object exists yet.
    return new FirstJoinChallengeViewModel_AssistedFactory(challengesRepositoryProvider, userRepositoryProvider, submitToChallengeUseCaseProvider, submitPhotosManagerProvider, mixpanelAnalyticsProvider, coroutinesDispatcherProvider);
  }
}
