/*
 * Dagger factory for OnBoardingConnectUseCase. get() fetches a UserRepository from its provider on
 * each call and passes it to a new use case, and newInstance builds one from a given repository.
 */
package com.welneria.app.gsv2.ui.onboarding.domain;

import com.welneria.domain.common.repositories.UserRepository;
import javax.inject.Provider;

public final class OnBoardingConnectUseCase_Factory implements Provider {
  /**
   * Holds the com.welneria.domain.common.repositories UserRepository, the same type
   * LoginUseCase_Factory uses.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public OnBoardingConnectUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OnBoardingConnectUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static OnBoardingConnectUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new OnBoardingConnectUseCase_Factory(userRepositoryProvider);
  }

  public static OnBoardingConnectUseCase newInstance(UserRepository userRepository) {
    return new OnBoardingConnectUseCase(userRepository);
  }
}
