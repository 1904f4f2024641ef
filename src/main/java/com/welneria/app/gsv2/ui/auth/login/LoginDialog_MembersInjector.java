/*
 * Sets a LoginDialog's four injected fields from Dagger providers. The constructor, or create,
 * stores one Provider per dependency. injectMembers then calls get on each in a fixed order
 * (navigation resolver, login use case, dispatcher provider, LoginManager) and passes each value
 * to its static setter. The setters write the fields directly, so those fields must be visible
 * from this package. Each setter can also be called on its own to set a single field.
 */
package com.welneria.app.gsv2.ui.auth.login;

import com.facebook.login.LoginManager;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver;
import com.welneria.app.gsv2.ui.onboarding.domain.usecases.LoginUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginDialog_MembersInjector implements MembersInjector<LoginDialog> {
  /**
   * Every injectMembers call asks these providers for values; whether that returns a new or a
   * shared instance depends on the binding's scope.
   */
  private final Provider<NavigationResolver> navigationResolverProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public LoginDialog_MembersInjector(
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.navigationResolverProvider = navigationResolverProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<LoginDialog> create(
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new LoginDialog_MembersInjector(navigationResolverProvider, loginUseCaseProvider, coroutinesDispatcherProvider, loginManagerProvider);
  }

  @Override
  public void injectMembers(LoginDialog instance) {
    // Values are fetched one at a time, so if a provider throws, the fields set before it keep
    // their new values and the rest stay untouched.
    injectNavigationResolver(instance, navigationResolverProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
  }

  public static void injectNavigationResolver(LoginDialog instance,
      NavigationResolver navigationResolver) {
    // A plain field write with no null check, so whatever the provider returned is stored.
    instance.navigationResolver = navigationResolver;
  }

  public static void injectLoginUseCase(LoginDialog instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectCoroutinesDispatcherProvider(LoginDialog instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static void injectLoginManager(LoginDialog instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }
}
