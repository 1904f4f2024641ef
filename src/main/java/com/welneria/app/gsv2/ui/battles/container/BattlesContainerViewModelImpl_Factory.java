/*
 * Assembles BattlesContainerViewModelImpl from eight providers: four use cases, a
 * BattleParamSaver, a RemoteDataSource2, DataPreferences and a BattleSoundManager. The constructor
 * and create() only store the providers, and nothing is resolved until get(). get() asks each
 * provider for a value and passes the values by position to newInstance, which calls the view
 * model constructor. The constructor, create, newInstance and the view model constructor must keep
 * the same parameter order. All eight types differ, so swapping two arguments fails to compile
 * instead of silently mixing dependencies.
 */
package com.welneria.app.gsv2.ui.battles.container;

import com.welneria.app.gsv2.ui.battles.BattleSoundManager;

import app.data.source.DataPreferences;
import app.battles.usecases.BattleParamSaver;
import app.battles.usecases.GetBattlesConfigUseCase;
import app.battles.usecases.GetBattlesStatusUseCase;
import app.battles.usecases.PostBattlesUseCase;
import app.logs.usecases.InsertLogsUseCase;
import app.data.source2.RemoteDataSource2;

import javax.inject.Provider;

public final class BattlesContainerViewModelImpl_Factory implements Provider<BattlesContainerViewModelImpl> {
  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  private final Provider<GetBattlesStatusUseCase> getBattlesStatusUseCaseProvider;

  /**
   * Supplies the RemoteDataSource2 that becomes the view model's third constructor argument,
   * whatever the field name says.
   */
  private final Provider<RemoteDataSource2> userRepositoryProvider;

  private final Provider<DataPreferences> prefsProvider;

  /**
   * Supplies the BattleParamSaver passed fifth; the field name does not match the type it holds.
   */
  private final Provider<BattleParamSaver> postBattleMixpanelEventsUseCaseProvider;

  /**
   * Supplies the PostBattlesUseCase passed sixth.
   */
  private final Provider<PostBattlesUseCase> postBattlesBrazeEventsUseCaseProvider;

  private final Provider<GetBattlesConfigUseCase> getBattlesConfigUseCaseProvider;

  /**
   * Supplies the BattleSoundManager passed last. How many managers exist depends on how this
   * provider is bound, not on this factory.
   */
  private final Provider<BattleSoundManager> battleSoundManagerProvider;

  public BattlesContainerViewModelImpl_Factory(
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider,
      Provider<GetBattlesStatusUseCase> getBattlesStatusUseCaseProvider,
      Provider<RemoteDataSource2> userRepositoryProvider, Provider<DataPreferences> prefsProvider,
      Provider<BattleParamSaver> postBattleMixpanelEventsUseCaseProvider,
      Provider<PostBattlesUseCase> postBattlesBrazeEventsUseCaseProvider,
      Provider<GetBattlesConfigUseCase> getBattlesConfigUseCaseProvider,
      Provider<BattleSoundManager> battleSoundManagerProvider) {
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
    this.getBattlesStatusUseCaseProvider = getBattlesStatusUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.postBattleMixpanelEventsUseCaseProvider = postBattleMixpanelEventsUseCaseProvider;
    this.postBattlesBrazeEventsUseCaseProvider = postBattlesBrazeEventsUseCaseProvider;
    this.getBattlesConfigUseCaseProvider = getBattlesConfigUseCaseProvider;
    this.battleSoundManagerProvider = battleSoundManagerProvider;
  }

  @Override
  public BattlesContainerViewModelImpl get() {
    // The eight providers are called left to right inside one expression, so any work one provider
    // does finishes before the next starts. Each call to get() resolves every dependency again and
    // constructs a new view model.
    return newInstance(insertLogsUseCaseProvider.get(), getBattlesStatusUseCaseProvider.get(), userRepositoryProvider.get(), prefsProvider.get(), postBattleMixpanelEventsUseCaseProvider.get(), postBattlesBrazeEventsUseCaseProvider.get(), getBattlesConfigUseCaseProvider.get(), battleSoundManagerProvider.get());
  }

  public static BattlesContainerViewModelImpl_Factory create(
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider,
      Provider<GetBattlesStatusUseCase> getBattlesStatusUseCaseProvider,
      Provider<RemoteDataSource2> userRepositoryProvider, Provider<DataPreferences> prefsProvider,
      Provider<BattleParamSaver> postBattleMixpanelEventsUseCaseProvider,
      Provider<PostBattlesUseCase> postBattlesBrazeEventsUseCaseProvider,
      Provider<GetBattlesConfigUseCase> getBattlesConfigUseCaseProvider,
      Provider<BattleSoundManager> battleSoundManagerProvider) {
    // Same effect as the constructor; it stores the eight providers without calling any of them.
    return new BattlesContainerViewModelImpl_Factory(insertLogsUseCaseProvider, getBattlesStatusUseCaseProvider, userRepositoryProvider, prefsProvider, postBattleMixpanelEventsUseCaseProvider, postBattlesBrazeEventsUseCaseProvider, getBattlesConfigUseCaseProvider, battleSoundManagerProvider);
  }

  /**
   * Builds the view model directly from ready values and adds no checks, so a null argument
   * reaches the view model constructor unchanged.
   */
  public static BattlesContainerViewModelImpl newInstance(InsertLogsUseCase insertLogsUseCase,
      GetBattlesStatusUseCase getBattlesStatusUseCase, RemoteDataSource2 userRepository,
      DataPreferences prefs, BattleParamSaver postBattleMixpanelEventsUseCase,
      PostBattlesUseCase postBattlesBrazeEventsUseCase,
      GetBattlesConfigUseCase getBattlesConfigUseCase, BattleSoundManager battleSoundManager) {
    return new BattlesContainerViewModelImpl(insertLogsUseCase, getBattlesStatusUseCase, userRepository, prefs, postBattleMixpanelEventsUseCase, postBattlesBrazeEventsUseCase, getBattlesConfigUseCase, battleSoundManager);
  }
}
