/*
 * Hands out JoinedChallengesViewModel_AssistedFactory objects built from the thirteen providers
 * that assisted factory needs. On each get it builds a new assisted factory through newInstance.
 * It passes the providers themselves, not their values, so no dependency is resolved at this
 * stage; resolution waits until the assisted factory's create. The static create wraps the
 * providers into this class. newInstance is the single place the assisted factory is constructed,
 * and get delegates to it.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import android.content.Context;

import com.welneria.app.gsv2.ui.challenges.domain.BoostPhotoUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.FillChallengeUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.GetActiveChallengesUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.SubmitToChallengeUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.SwapImageUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.UnlockBoostUseCase;
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository;
import com.welneria.app.gsv2.ui.onboarding.repositories.ShareRepository;

import javax.inject.Provider;

import core.shared.app.analytics.BrazeEventsManager;
import core.shared.features.user.achievements.domain.GetLatestAchievementsUseCase;

/**
 * Implements the raw Provider type. A caller holding this object as a plain Provider sees get
 * return Object and must cast. The narrower return type of get applies only when it is called
 * through this class directly.
 */
public final class JoinedChallengesViewModel_AssistedFactory_Factory implements Provider {
  /**
   * Each of the thirteen fields is passed positionally in get. Adding or removing a dependency
   * therefore means updating the fields, this constructor, create, newInstance and the assisted
   * factory's constructor together, all in the same order.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<ShareRepository> shareRepositoryProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<BrazeEventsManager> brazeEventsManagerProvider;

  private final Provider<GetActiveChallengesUseCase> getJoinedChallengesUseCaseProvider;

  private final Provider<SwapImageUseCase> swapImageUseCaseProvider;

  private final Provider<FillChallengeUseCase> fillChallengeUseCaseProvider;

  private final Provider<SubmitToChallengeUseCase> submitChallengeUseCaseProvider;

  private final Provider<UnlockBoostUseCase> unlockBoostUseCaseProvider;

  private final Provider<BoostPhotoUseCase> boostPhotoUseCaseProvider;

  private final Provider<GetLatestAchievementsUseCase> getLatestAchievementsUseCaseProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  /**
   * Stores the providers without calling them and checks none for null. A null provider passes
   * through untouched and fails only later, when the assisted factory's create calls get on it.
   */
  public JoinedChallengesViewModel_AssistedFactory_Factory(
      Provider<Context> contextProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<ShareRepository> shareRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<BrazeEventsManager> brazeEventsManagerProvider,
      Provider<GetActiveChallengesUseCase> getJoinedChallengesUseCaseProvider,
      Provider<SwapImageUseCase> swapImageUseCaseProvider,
      Provider<FillChallengeUseCase> fillChallengeUseCaseProvider,
      Provider<SubmitToChallengeUseCase> submitChallengeUseCaseProvider,
      Provider<UnlockBoostUseCase> unlockBoostUseCaseProvider,
      Provider<BoostPhotoUseCase> boostPhotoUseCaseProvider,
      Provider<GetLatestAchievementsUseCase> getLatestAchievementsUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.shareRepositoryProvider = shareRepositoryProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.brazeEventsManagerProvider = brazeEventsManagerProvider;
    this.getJoinedChallengesUseCaseProvider = getJoinedChallengesUseCaseProvider;
    this.swapImageUseCaseProvider = swapImageUseCaseProvider;
    this.fillChallengeUseCaseProvider = fillChallengeUseCaseProvider;
    this.submitChallengeUseCaseProvider = submitChallengeUseCaseProvider;
    this.unlockBoostUseCaseProvider = unlockBoostUseCaseProvider;
    this.boostPhotoUseCaseProvider = boostPhotoUseCaseProvider;
    this.getLatestAchievementsUseCaseProvider = getLatestAchievementsUseCaseProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public JoinedChallengesViewModel_AssistedFactory get() {
    // Returns a new assisted factory on every call and never caches one. For example, two calls to
    // get yield two distinct factories, but both share these same thirteen provider objects and so
    // resolve their dependencies identically.
    return newInstance(contextProvider, challengesRepositoryProvider, shareRepositoryProvider, onBoardingRepositoryProvider, brazeEventsManagerProvider, getJoinedChallengesUseCaseProvider, swapImageUseCaseProvider, fillChallengeUseCaseProvider, submitChallengeUseCaseProvider, unlockBoostUseCaseProvider, boostPhotoUseCaseProvider, getLatestAchievementsUseCaseProvider, coroutinesDispatcherProvider);
  }

  /**
   * Static entry point that only wraps the given providers in a new instance of this class. It
   * validates nothing and resolves nothing.
   */
  public static JoinedChallengesViewModel_AssistedFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<ShareRepository> shareRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<BrazeEventsManager> brazeEventsManagerProvider,
      Provider<GetActiveChallengesUseCase> getJoinedChallengesUseCaseProvider,
      Provider<SwapImageUseCase> swapImageUseCaseProvider,
      Provider<FillChallengeUseCase> fillChallengeUseCaseProvider,
      Provider<SubmitToChallengeUseCase> submitChallengeUseCaseProvider,
      Provider<UnlockBoostUseCase> unlockBoostUseCaseProvider,
      Provider<BoostPhotoUseCase> boostPhotoUseCaseProvider,
      Provider<GetLatestAchievementsUseCase> getLatestAchievementsUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new JoinedChallengesViewModel_AssistedFactory_Factory(contextProvider, challengesRepositoryProvider, shareRepositoryProvider, onBoardingRepositoryProvider, brazeEventsManagerProvider, getJoinedChallengesUseCaseProvider, swapImageUseCaseProvider, fillChallengeUseCaseProvider, submitChallengeUseCaseProvider, unlockBoostUseCaseProvider, boostPhotoUseCaseProvider, getLatestAchievementsUseCaseProvider, coroutinesDispatcherProvider);
  }

  /**
   * Builds the assisted factory straight from providers without calling get on any of them. The
   * parameter names drop the Provider suffix, but the values are still providers, given in the
   * assisted factory's constructor order.
   */
  public static JoinedChallengesViewModel_AssistedFactory newInstance(Provider<Context> context,
      Provider<ChallengesRepository> challengesRepository, Provider<ShareRepository> shareRepository,
      Provider<OnBoardingRepository> onBoardingRepository,
      Provider<BrazeEventsManager> brazeEventsManager,
      Provider<GetActiveChallengesUseCase> getJoinedChallengesUseCase,
      Provider<SwapImageUseCase> swapImageUseCase,
      Provider<FillChallengeUseCase> fillChallengeUseCase,
      Provider<SubmitToChallengeUseCase> submitChallengeUseCase,
      Provider<UnlockBoostUseCase> unlockBoostUseCase,
      Provider<BoostPhotoUseCase> boostPhotoUseCase,
      Provider<GetLatestAchievementsUseCase> getLatestAchievementsUseCase,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new JoinedChallengesViewModel_AssistedFactory(context, challengesRepository, shareRepository, onBoardingRepository, brazeEventsManager, getJoinedChallengesUseCase, swapImageUseCase, fillChallengeUseCase, submitChallengeUseCase, unlockBoostUseCase, boostPhotoUseCase, getLatestAchievementsUseCase, coroutinesDispatcherProvider);
  }
}
