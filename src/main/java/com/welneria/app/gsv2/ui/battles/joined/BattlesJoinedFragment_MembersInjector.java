/*
 * Fills the navigationResolver field of BattlesJoinedFragment. injectMembers takes a
 * NavigationResolver from the held provider and hands it to the static injectNavigationResolver,
 * which assigns the field directly.
 */
package com.welneria.app.gsv2.ui.battles.joined;

import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BattlesJoinedFragment_MembersInjector implements MembersInjector<BattlesJoinedFragment> {
  private final Provider<NavigationResolver> navigationResolverProvider;

  public BattlesJoinedFragment_MembersInjector(
      Provider<NavigationResolver> navigationResolverProvider) {
    this.navigationResolverProvider = navigationResolverProvider;
  }

  @Override
  public void injectMembers(BattlesJoinedFragment instance) {
    // Calls the provider again on every injection; whether fragments share one resolver depends on
    // its binding.
    injectNavigationResolver(instance, navigationResolverProvider.get());
  }

  public static MembersInjector<BattlesJoinedFragment> create(
      Provider<NavigationResolver> navigationResolverProvider) {
    return new BattlesJoinedFragment_MembersInjector(navigationResolverProvider);
  }

  /**
   * Writes the field directly, so navigationResolver must not be private and must be visible from
   * this package.
   */
  public static void injectNavigationResolver(BattlesJoinedFragment instance,
      NavigationResolver navigationResolver) {
    instance.navigationResolver = navigationResolver;
  }
}
