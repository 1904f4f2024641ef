/*
 * Sets three fields on an existing SwapDialog: a user repository, a challenges repository and a
 * coroutine dispatcher provider. The constructor or create captures one Provider per field.
 * injectMembers asks each Provider once and passes the result to the matching static setter, which
 * writes directly into the dialog. Unlike the photo dialogs, this injector has no info bottom
 * sheet provider; it adds the user repository instead.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository;
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwapDialog_MembersInjector implements MembersInjector<SwapDialog> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  /**
   * Stores the providers as passed, without checks; a null one fails only when injectMembers calls
   * get on it.
   */
  public SwapDialog_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static MembersInjector<SwapDialog> create(Provider<UserRepository> userRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new SwapDialog_MembersInjector(userRepositoryProvider, challengesRepositoryProvider, coroutinesDispatcherProvider);
  }

  @Override
  public void injectMembers(SwapDialog instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectChallengesRepository(instance, challengesRepositoryProvider.get());
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
  }

  /**
   * Assigns the field as given, with no null check.
   */
  public static void injectUserRepository(SwapDialog instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectChallengesRepository(SwapDialog instance,
      ChallengesRepository challengesRepository) {
    instance.challengesRepository = challengesRepository;
  }

  public static void injectCoroutinesDispatcherProvider(SwapDialog instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }
}
