/*
 * Builds AnonymousDiscoverChallengesViewModel instances when asked through the
 * ViewModelAssistedFactory contract. It holds providers, not the dependencies themselves, so a
 * ChallengesRepository and a CoroutinesDispatcherProvider are only obtained at each create call.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AnonymousDiscoverChallengesViewModel_AssistedFactory implements ViewModelAssistedFactory<AnonymousDiscoverChallengesViewModel> {
  /**
   * Kept as a Provider so the repository is resolved late; whether repeated get calls return one
   * shared object or new ones is decided by the binding's scope.
   */
  private final Provider<ChallengesRepository> challengesRepository;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  @Inject
  public AnonymousDiscoverChallengesViewModel_AssistedFactory(
      Provider<ChallengesRepository> challengesRepository,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepository = challengesRepository;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public AnonymousDiscoverChallengesViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is accepted to satisfy the interface but is never passed on, so this
    // view model gets no saved state.
    return new AnonymousDiscoverChallengesViewModel(challengesRepository.get(), coroutinesDispatcherProvider.get());
  }
}
