/*
 * Dagger factory for SignUpUseCase. Each get() resolves the UserRepository provider and builds a
 * new use case from it.
 */
package com.welneria.app.gsv2.ui.onboarding.domain;

import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository;
import javax.inject.Provider;

public final class SignUpUseCase_Factory implements Provider {
  /**
   * This UserRepository is the gsv2 challenges type, not the domain.common one that the other
   * onboarding factories inject.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public SignUpUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SignUpUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static SignUpUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new SignUpUseCase_Factory(userRepositoryProvider);
  }

  public static SignUpUseCase newInstance(UserRepository userRepository) {
    return new SignUpUseCase(userRepository);
  }
}
