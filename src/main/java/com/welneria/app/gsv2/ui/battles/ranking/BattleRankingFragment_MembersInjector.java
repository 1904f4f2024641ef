/*
 * Fills three fields of a BattleRankingFragment from providers stored at construction.
 * injectMembers reads each provider once per call and hands the value to a static inject method.
 * Each static method writes one fragment field directly, so other code can also set a single
 * dependency without going through the providers.
 */
package com.welneria.app.gsv2.ui.battles.ranking;

import com.welneria.app.gsv2.ui.battles.BattleSoundManager;
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver;

import dagger.MembersInjector;

import app.data.source.DataPreferences;

import javax.inject.Provider;

public final class BattleRankingFragment_MembersInjector implements MembersInjector<BattleRankingFragment> {
  private final Provider<DataPreferences> prefsProvider;

  private final Provider<NavigationResolver> navigationResolverProvider;

  private final Provider<BattleSoundManager> battleSoundManagerProvider;

  public BattleRankingFragment_MembersInjector(Provider<DataPreferences> prefsProvider,
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<BattleSoundManager> battleSoundManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.navigationResolverProvider = navigationResolverProvider;
    this.battleSoundManagerProvider = battleSoundManagerProvider;
  }

  public static MembersInjector<BattleRankingFragment> create(
      Provider<DataPreferences> prefsProvider,
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<BattleSoundManager> battleSoundManagerProvider) {
    return new BattleRankingFragment_MembersInjector(prefsProvider, navigationResolverProvider, battleSoundManagerProvider);
  }

  @Override
  public void injectMembers(BattleRankingFragment instance) {
    // Fields are set in the order prefs, navigation resolver, sound manager. If a provider's get()
    // throws, the fields before it are already set and the later ones keep their old values.
    injectPrefs(instance, prefsProvider.get());
    injectNavigationResolver(instance, navigationResolverProvider.get());
    injectBattleSoundManager(instance, battleSoundManagerProvider.get());
  }

  /**
   * No null check is made, so a null is stored as is, and a second call replaces the earlier
   * value.
   */
  public static void injectPrefs(BattleRankingFragment instance, DataPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectNavigationResolver(BattleRankingFragment instance,
      NavigationResolver navigationResolver) {
    instance.navigationResolver = navigationResolver;
  }

  public static void injectBattleSoundManager(BattleRankingFragment instance,
      BattleSoundManager battleSoundManager) {
    instance.battleSoundManager = battleSoundManager;
  }
}
