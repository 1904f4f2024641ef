/*
 * Creates RandomPhotoViewModel instances for Hilt from two stored providers: a
 * ChallengesRepository and a CoroutinesDispatcherProvider. Dagger injects both providers. Each
 * create call resolves both afresh and passes them to the ViewModel constructor in that order. The
 * SavedStateHandle argument is ignored, so nothing from saved state reaches the ViewModel.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import javax.inject.Inject;
import javax.inject.Provider;

public final class RandomPhotoViewModel_AssistedFactory implements ViewModelAssistedFactory<RandomPhotoViewModel> {
  private final Provider<ChallengesRepository> challengesRepository;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  @Inject
  public RandomPhotoViewModel_AssistedFactory(Provider<ChallengesRepository> challengesRepository,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepository = challengesRepository;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public RandomPhotoViewModel create(SavedStateHandle savedStateHandle) {
    return new RandomPhotoViewModel(challengesRepository.get(), coroutinesDispatcherProvider.get());
  }
}
