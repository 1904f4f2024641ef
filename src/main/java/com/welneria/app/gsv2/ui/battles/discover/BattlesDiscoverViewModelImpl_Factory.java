/*
 * Assembles BattlesDiscoverViewModelImpl from six providers: five use cases and a
 * CoroutinesDispatcherProvider. The constructor and create() only store the providers. get()
 * resolves each provider and passes the values by position to newInstance, which calls the view
 * model constructor. The constructor, create, newInstance and the view model constructor must keep
 * one parameter order. All six types differ, so swapped arguments fail to compile.
 */
package com.welneria.app.gsv2.ui.battles.discover;

import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import app.battles.usecases.GetBattlesDiscoverThemesUseCase;
import app.battles.usecases.GetBattlesStatusUseCase;
import app.battles.usecases.GetMemberBatteriesUseCase;
import app.battles.usecases.PostJoinBattleThemeUseCase;
import app.logs.usecases.InsertLogsUseCase;

import javax.inject.Provider;

public final class BattlesDiscoverViewModelImpl_Factory implements Provider<BattlesDiscoverViewModelImpl> {
  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  private final Provider<GetBattlesStatusUseCase> getBattlesStatusUseCaseProvider;

  private final Provider<GetBattlesDiscoverThemesUseCase> getBattlesDiscoverThemesUseCaseProvider;

  /**
   * Supplies the GetMemberBatteriesUseCase passed fourth; the field name does not match the type
   * it holds.
   */
  private final Provider<GetMemberBatteriesUseCase> getBattleBatteriesUseCaseProvider;

  private final Provider<PostJoinBattleThemeUseCase> postJoinBattleThemeUseCaseProvider;

  /**
   * A Provider whose value is itself a CoroutinesDispatcherProvider. get() unwraps only the outer
   * layer and passes that object to the view model.
   */
  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public BattlesDiscoverViewModelImpl_Factory(
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider,
      Provider<GetBattlesStatusUseCase> getBattlesStatusUseCaseProvider,
      Provider<GetBattlesDiscoverThemesUseCase> getBattlesDiscoverThemesUseCaseProvider,
      Provider<GetMemberBatteriesUseCase> getBattleBatteriesUseCaseProvider,
      Provider<PostJoinBattleThemeUseCase> postJoinBattleThemeUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
    this.getBattlesStatusUseCaseProvider = getBattlesStatusUseCaseProvider;
    this.getBattlesDiscoverThemesUseCaseProvider = getBattlesDiscoverThemesUseCaseProvider;
    this.getBattleBatteriesUseCaseProvider = getBattleBatteriesUseCaseProvider;
    this.postJoinBattleThemeUseCaseProvider = postJoinBattleThemeUseCaseProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public BattlesDiscoverViewModelImpl get() {
    // Providers are called left to right in one expression. Every call to get() resolves all six
    // dependencies again and builds a new view model.
    return newInstance(insertLogsUseCaseProvider.get(), getBattlesStatusUseCaseProvider.get(), getBattlesDiscoverThemesUseCaseProvider.get(), getBattleBatteriesUseCaseProvider.get(), postJoinBattleThemeUseCaseProvider.get(), coroutinesDispatcherProvider.get());
  }

  public static BattlesDiscoverViewModelImpl_Factory create(
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider,
      Provider<GetBattlesStatusUseCase> getBattlesStatusUseCaseProvider,
      Provider<GetBattlesDiscoverThemesUseCase> getBattlesDiscoverThemesUseCaseProvider,
      Provider<GetMemberBatteriesUseCase> getBattleBatteriesUseCaseProvider,
      Provider<PostJoinBattleThemeUseCase> postJoinBattleThemeUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    // Same effect as the constructor; no provider is called here.
    return new BattlesDiscoverViewModelImpl_Factory(insertLogsUseCaseProvider, getBattlesStatusUseCaseProvider, getBattlesDiscoverThemesUseCaseProvider, getBattleBatteriesUseCaseProvider, postJoinBattleThemeUseCaseProvider, coroutinesDispatcherProvider);
  }

  /**
   * Builds the view model directly from ready values and adds no checks, so a null argument
   * reaches the view model constructor as is.
   */
  public static BattlesDiscoverViewModelImpl newInstance(InsertLogsUseCase insertLogsUseCase,
      GetBattlesStatusUseCase getBattlesStatusUseCase,
      GetBattlesDiscoverThemesUseCase getBattlesDiscoverThemesUseCase,
      GetMemberBatteriesUseCase getBattleBatteriesUseCase,
      PostJoinBattleThemeUseCase postJoinBattleThemeUseCase,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    return new BattlesDiscoverViewModelImpl(insertLogsUseCase, getBattlesStatusUseCase, getBattlesDiscoverThemesUseCase, getBattleBatteriesUseCase, postJoinBattleThemeUseCase, coroutinesDispatcherProvider);
  }
}
