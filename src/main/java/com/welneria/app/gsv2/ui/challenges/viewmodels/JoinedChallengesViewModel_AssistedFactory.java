/*
 * Builds JoinedChallengesViewModel instances for Hilt's ViewModel machinery. It holds one Provider
 * for each dependency rather than the dependencies themselves. Dagger supplies the thirteen
 * providers through the injected constructor, and nothing is resolved until create runs. create
 * then calls get on every provider and passes the results to the ViewModel constructor in a fixed
 * positional order. The SavedStateHandle given to create is not used, so no saved state reaches
 * the ViewModel through this path.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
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

import javax.inject.Inject;
import javax.inject.Provider;

import core.shared.app.analytics.BrazeEventsManager;
import core.shared.features.user.achievements.domain.GetLatestAchievementsUseCase;

public final class JoinedChallengesViewModel_AssistedFactory implements ViewModelAssistedFactory<JoinedChallengesViewModel> {
  private final Provider<Context> context;

  private final Provider<ChallengesRepository> challengesRepository;

  private final Provider<ShareRepository> shareRepository;

  private final Provider<OnBoardingRepository> onBoardingRepository;

  private final Provider<BrazeEventsManager> brazeEventsManager;

  /**
   * The field name says joined, but its type is GetActiveChallengesUseCase. Its value fills the
   * sixth argument of the JoinedChallengesViewModel constructor.
   */
  private final Provider<GetActiveChallengesUseCase> getJoinedChallengesUseCase;

  private final Provider<SwapImageUseCase> swapImageUseCase;

  private final Provider<FillChallengeUseCase> fillChallengeUseCase;

  private final Provider<SubmitToChallengeUseCase> submitChallengeUseCase;

  private final Provider<UnlockBoostUseCase> unlockBoostUseCase;

  private final Provider<BoostPhotoUseCase> boostPhotoUseCase;

  private final Provider<GetLatestAchievementsUseCase> getLatestAchievementsUseCase;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  /**
   * Dagger calls this with one provider per binding. Only the providers are stored, so no
   * dependency is built when the factory itself is created; that work waits until create.
   */
  @Inject
  public JoinedChallengesViewModel_AssistedFactory(Provider<Context> context,
      Provider<ChallengesRepository> challengesRepository,
      Provider<ShareRepository> shareRepository, Provider<OnBoardingRepository> onBoardingRepository,
      Provider<BrazeEventsManager> brazeEventsManager,
      Provider<GetActiveChallengesUseCase> getJoinedChallengesUseCase,
      Provider<SwapImageUseCase> swapImageUseCase,
      Provider<FillChallengeUseCase> fillChallengeUseCase,
      Provider<SubmitToChallengeUseCase> submitChallengeUseCase,
      Provider<UnlockBoostUseCase> unlockBoostUseCase,
      Provider<BoostPhotoUseCase> boostPhotoUseCase,
      Provider<GetLatestAchievementsUseCase> getLatestAchievementsUseCase,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.context = context;
    this.challengesRepository = challengesRepository;
    this.shareRepository = shareRepository;
    this.onBoardingRepository = onBoardingRepository;
    this.brazeEventsManager = brazeEventsManager;
    this.getJoinedChallengesUseCase = getJoinedChallengesUseCase;
    this.swapImageUseCase = swapImageUseCase;
    this.fillChallengeUseCase = fillChallengeUseCase;
    this.submitChallengeUseCase = submitChallengeUseCase;
    this.unlockBoostUseCase = unlockBoostUseCase;
    this.boostPhotoUseCase = boostPhotoUseCase;
    this.getLatestAchievementsUseCase = getLatestAchievementsUseCase;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public JoinedChallengesViewModel create(SavedStateHandle savedStateHandle) {
    // Every call resolves all thirteen providers again. Whether two ViewModels share a repository
    // or use case therefore depends on how those types are scoped in their own Dagger bindings,
    // not on this class. Arguments are positional and must stay in the order of the
    // JoinedChallengesViewModel constructor's parameters. A provider that throws or is null makes
    // this call fail before any ViewModel exists.
    return new JoinedChallengesViewModel(context.get(), challengesRepository.get(), shareRepository.get(), onBoardingRepository.get(), brazeEventsManager.get(), getJoinedChallengesUseCase.get(), swapImageUseCase.get(), fillChallengeUseCase.get(), submitChallengeUseCase.get(), unlockBoostUseCase.get(), boostPhotoUseCase.get(), getLatestAchievementsUseCase.get(), coroutinesDispatcherProvider.get());
  }
}
