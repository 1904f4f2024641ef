/*
 * Creates AnonymousJoinedChallengesViewModel objects on demand for the ViewModel factory map. Its
 * two providers are only asked for a ChallengesRepository and a CoroutinesDispatcherProvider
 * inside create, one get each per new view model.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AnonymousJoinedChallengesViewModel_AssistedFactory implements ViewModelAssistedFactory<AnonymousJoinedChallengesViewModel> {
  /**
   * Stored as a Provider and read only in create, so constructing this factory never touches the
   * repository.
   */
  private final Provider<ChallengesRepository> challengesRepository;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  @Inject
  public AnonymousJoinedChallengesViewModel_AssistedFactory(
      Provider<ChallengesRepository> challengesRepository,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepository = challengesRepository;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public AnonymousJoinedChallengesViewModel create(SavedStateHandle handle) {
    // The handle argument is dropped; the view model is built from the two resolved dependencies
    // alone.
    return new AnonymousJoinedChallengesViewModel(challengesRepository.get(), coroutinesDispatcherProvider.get());
  }
}
