/*
 * Builds and holds the app's shared object graph: network clients and APIs, preference stores,
 * analytics, a Room database, and the repositories, data sources and interactors built on them.
 * The constructor stores the module objects, then initialize assigns 62 provider fields, each a
 * SwitchingProvider with an id from 0 to 61 wrapped in DoubleCheck, so an object is built on its
 * first get() and reused afterwards. SwitchingProvider.get switches on the id and fetches each
 * dependency through the component's other provider fields, so one request builds its whole chain;
 * for example ServerApi needs Retrofit, which needs OkHttpClient, which needs
 * MaintenanceRepository. onManagerReady copies four cached objects into an AppManager, the builder
 * methods create child component builders, and goalsRepository builds a GoalsRepository that is
 * not cached.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.facebook.login.LoginManager;
import com.google.common.collect.ImmutableSet;
import com.welneria.app.AppManager;
import com.welneria.app.gsv2.data.hilt.DataModule;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvideChallengesLocalDataSourceFactory;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvideChallengesRemoteDataSourceFactory;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvideChallengesRepositoryFactory;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvideConfigurationRemoteDataSourceFactory;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvideConfigurationRepositoryFactory;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvideErrorRemoteDataSourceFactory;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvideGoalsLocalDataSourceFactory;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvideGoalsRemoteDataSourceFactory;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvideGoalsRepositoryFactory;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvideMaintenanceRepositoryFactory;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvideOnBoardingLocalDataSourceFactory;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvidePromptNotificationRepositoryFactory;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvideShareRemoteDataSourceFactory;
import com.welneria.app.gsv2.data.hilt.DataModule_ProvideShareRepositoryFactory;
import com.welneria.app.gsv2.data.hilt.ManagersModule;
import com.welneria.app.gsv2.data.hilt.ManagersModule_GetFacebookLoginManagerFactory;
import com.welneria.app.gsv2.data.hilt.ManagersModule_ProvideBrazeEventTrackerFactory;
import com.welneria.app.gsv2.data.hilt.ManagersModule_ProvideMixpanelAnalyticsFactory;
import com.welneria.app.gsv2.data.hilt.NetworkModule;
import com.welneria.app.gsv2.data.hilt.NetworkModule_ProvideGuruServiceApiFactory;
import com.welneria.app.gsv2.data.hilt.NetworkModule_ProvideOkHttpClientFactory;
import com.welneria.app.gsv2.data.hilt.NetworkModule_ProvideRetrofitFactory;
import com.welneria.app.gsv2.data.hilt.NetworkModule_ProvideServerApiFactory;
import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;
import com.welneria.app.gsv2.data.storages.remote.ServerApi;
import com.welneria.app.gsv2.ui.battles.BattleSoundManager;
import com.welneria.app.gsv2.ui.challenges.domain.datasources.ChallengesLocalDataSource;
import com.welneria.app.gsv2.ui.challenges.domain.datasources.ChallengesRemoteDataSource;
import com.welneria.app.gsv2.ui.challenges.domain.datasources.ShareRemoteDataSource;
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.goals.datasources.GoalsLocalDataSource;
import com.welneria.app.gsv2.ui.goals.repositories.GoalsRepository;
import com.welneria.app.gsv2.ui.onboarding.data.datasources.ConfigurationRemoteDataSource;
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository;
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.MaintenanceRepository;
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.PromptNotificationRepository;
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ShareRepository;
import com.welneria.app.gsv2.ui.upload.datasources.UploadPhotoLocalDataSource;
import com.welneria.app.gsv2.ui.upload.datasources.UploadPhotosRemoteDataSource;
import com.welneria.app.gsv2.ui.upload.helpers.DevicePhotoManager;
import com.welneria.app.gsv2.ui.upload.repositories.UploadPhotosRepository;
import com.welneria.data.datasources.BaseLocalDataSource;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import app.analytics2.MixpanelTracker;
import features.achievements.api.AchievementsApi;
import app.core.data.features.achievements.datasource.AchievementsDataSource;
import app.core.data.features.achievements.datasource.AchievementsDataSourceImpl;
import app.core.data.features.achievements.repository.AchievementsRepositoryImpl;
import app.battles.datasource.BattlesApi;
import app.battles.datasource.BattlesContextBase;
import app.battles.datasource.BattlesRemoteDataSourceImpl;
import app.battles.datasource.BattlesTrackedBase;
import app.battles.repository.BattlesRepositoryImpl;
import app.billing.remote.BillingApi;
import app.billing.remote.BillingRemoteDataSource;
import app.billing.remote.BillingRemoteDataSourceImpl;
import app.billing.repository.BillingRepositoryImpl;
import app.blockmember.remote.BlockMemberApi;
import app.blockmember.remote.BlockMemberRemoteDataSource;
import app.board.repository.BoardRepositoryImpl;
import app.league.api.LeagueApi;
import app.board.remote.BoardRemoteDataSource;
import app.board.remote.BoardRemoteDataSourceImpl;
import app.learn.datasource.LearnRemoteDataSourceImpl;
import app.learn.api.LearnApi;
import app.logs.data.local.LogLocalDataSource;
import app.logs.data.local.LogLocalDataSourceImpl;
import app.logs.data.remote.BaseRemoteDataSource;
import app.logs.data.remote.LogsApi;
import app.logs.data.remote.LogsRemoteDataSource;
import app.logs.repository.LogsRepositoryImpl;
import app.onboarding.remote.OnBoardingApi;
import app.onboarding.remote.OnBoardingPrefs;
import app.onboarding.remote.OnBoardingRemoteDataSource;
import com.welneria.data.features.onboarding.repositories.DefaultOnBoardingRepository;
import app.report.member.remote.ReportMemberApi;
import app.report.member.remote.ReportMemberDataSource;
import app.remote.RemoteRepository;
import data.di.AppModule;
import data.di.MixpanelModule;
import data.di.OkHttpModule;
import data.di.RetrofitModule;
import app.data.source.AppPreferences;
import app.data.source.DataPreferences;
import app.user.identity.DefaultUserRepository;
import app.user.identity.UserIdentityStore;
import app.data.local.UserLocalDataSource;
import app.data.local.UserRemoteDataSource;
import app.analytics.api.MobileApi;
import app.billing.repository2.BillingRepository;
import app.billing.map.CreatePaymentUseCase;
import app.billing.map.GetPackageUseCase;
import app.onboarding.repository2.OnBoardingRepository;
import app.data.source2.RemoteDataSource2;
import app.analytics.AnalyticsTracker;
import app.billing.BillingInteractor;
import app.challenges.ChallengesInteractor;
import app.challenges.details.ChallengeDetailsInteractor;
import app.challenges.top.listeners.TopInteractor;
import app.deeplink.ServerApiHolder;

import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * Each object here is reached through a Provider field, and objects depend on each other only
 * through those fields. Sharing therefore comes from the DoubleCheck cache on each field, not from
 * instances being passed around by hand.
 */
public final class AppComponent2 extends AppComponent {
  /**
   * The modules are kept because SwitchingProvider.get reads them when it builds: some are passed
   * into factory methods, others are only null-checked before a constructor call. Each is final
   * and set once in the constructor.
   */
  public final NetworkModule networkModule;

  public final DataModule dataModule;

  public final AppModule appModule;

  public final ApplicationContextModule applicationContextModule;

  public final ManagersModule managersModule;

  public final OkHttpModule okHttpModule;

  public final MixpanelModule mixpanelModule;

  public final RetrofitModule retrofitModule;

  /**
   * Self reference handed to every SwitchingProvider and to the child builders, so all of them
   * read the provider fields of this same component.
   */
  public final AppComponent2 appComponent2 = this;

  /**
   * Every Provider field from here down is null until initialize assigns it. The type parameter,
   * not the field name, tells what each holds, and the id given in initialize picks the case that
   * builds it. This one is id 3 and is read only by the OkHttpClient case.
   */
  public Provider<MaintenanceRepository> maintenanceRepository;

  /**
   * Built in case 2 from the MaintenanceRepository. Every Retrofit-based API in this component
   * goes through this one client.
   */
  public Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Shared by ServerApi (0), GuruServiceApi (17) and every retrofit.create case (10, 14, 28, 35,
   * 44, 47, 50, 53, 58, 61), so all of them share one Retrofit and therefore one OkHttpClient.
   */
  public Provider<Retrofit> provideRetrofitProvider;

  /**
   * ServerApi from case 0. It is also wrapped by ServerApiHolder (11), passed to the interactors
   * in cases 37, 38 and 39, and assigned to AppManager in onManagerReady.
   */
  public Provider<ServerApi> provideServerApiProvider;

  /**
   * legacyPrefs holds AppPreferences (case 4) and prefs holds DataPreferences (case 6), two
   * separate stores built from the application context. Cases 5, 13 and 41 read one or both of
   * them.
   */
  public Provider<AppPreferences> legacyPrefs;

  public Provider<DataPreferences> prefs;

  /**
   * UserLocalDataSource from case 5. DefaultUserRepository (9), ChallengesRepository (20) and
   * AppManager.eventManager all share it.
   */
  public Provider<UserLocalDataSource> provideUserLocalDataSourceProvider;

  /**
   * The one MixpanelAPI from case 8, used by MixpanelTracker (7), LogsRepositoryImpl (24) and
   * BattlesTrackedBase (33). Its member_id super property is registered only when this provider is
   * first read.
   */
  public Provider<MixpanelAPI> provideMixPanelAPIProvider;

  public Provider<MobileApi> provideMobileApiProvider;

  /**
   * DefaultUserRepository from case 9. Case 33 stores it in a RemoteDataSource2 variable, so that
   * assignment compiles only while the class stays a subtype of that type.
   */
  public Provider<DefaultUserRepository> userRepository;

  /**
   * MixpanelTracker from case 7. onManagerReady assigns it to AppManager.eventTracker.
   */
  public Provider<MixpanelTracker> mixpanelAnalytics;

  /**
   * Holds the ServerApiHolder from case 11, built around the shared ServerApi.
   */
  public Provider<ServerApiHolder> serverUserDataSource;

  public Provider<OnBoardingPrefs> provideOnBoardingLocalDataSourceProvider;

  public Provider<OnBoardingApi> provideOnBoardingApiServiceProvider;

  /**
   * Holds the OnBoardingRepository from case 12, which is a DefaultOnBoardingRepository over
   * OnBoardingPrefs (13) and OnBoardingApi (14).
   */
  public Provider<OnBoardingRepository> onBoardingRemoteDataSource;

  /**
   * GuruServiceApi (17) and ErrorRemoteDataSource (18) are always passed as a pair: in cases 16,
   * 19, 21 and 55 and in goalsRepository.
   */
  public Provider<GuruServiceApi> provideGuruServiceApiProvider;

  public Provider<ErrorRemoteDataSource> errorRemoteDataSource;

  public Provider<ConfigurationRemoteDataSource> provideConfigurationRemoteDataSourceProvider;

  public Provider<ConfigurationRepository> configurationRepository;

  /**
   * The data sources behind this repository are created inside case 19 and are not reachable
   * through any other field.
   */
  public Provider<UploadPhotosRepository> uploadPhotosRepository;

  public Provider<ChallengesRemoteDataSource> provideChallengesRemoteDataSourceProvider;

  public Provider<ChallengesLocalDataSource> provideChallengesLocalDataSourceProvider;

  /**
   * ChallengesRepository from case 20. It combines the challenges remote (21) and local (22)
   * sources with the shared UserLocalDataSource.
   */
  public Provider<ChallengesRepository> challengesRepository;

  public Provider<PromptNotificationRepository> promptNotificationRepository;

  /**
   * The Room database from case 26. The LogLocalDataSourceImpl in case 25 is its only reader here.
   */
  public Provider<BaseLocalDataSource> provideDbProvider;

  public Provider<LogLocalDataSourceImpl> provideLocalDataSourceProvider;

  public Provider<LogsApi> provideLogsApiServiceProvider;

  public Provider<LogsRemoteDataSource> provideRemoteDataSourceProvider;

  /**
   * The logs chain is 24 ← 25 ← 26 for storage and 24 ← 27 ← 28 for the network, plus the shared
   * MixpanelAPI.
   */
  public Provider<LogsRepositoryImpl> logsRepository;

  public Provider<LoginManager> facebookLoginManager;

  public Provider<BattleSoundManager> battleSoundManager;

  /**
   * provideMixpanelProvider holds BattlesTrackedBase (33) and provideBrazeProvider holds
   * BattlesContextBase (34). Together with BattlesApi (35) they feed BattlesRemoteDataSourceImpl
   * (32), which backs battlesRepository (31).
   */
  public Provider<BattlesTrackedBase> provideMixpanelProvider;

  public Provider<BattlesContextBase> provideBrazeProvider;

  public Provider<BattlesApi> provideApiServiceProvider;

  public Provider<BattlesRemoteDataSourceImpl> provideRemoteDataSourceProvider2;

  public Provider<BattlesRepositoryImpl> battlesRepository;

  public Provider<GoalsLocalDataSource> provideGoalsRepositorySourceProvider;

  /**
   * These four fields hold TopInteractor (37), ChallengesInteractor (38),
   * ChallengeDetailsInteractor (39) and AnalyticsTracker (40). The first three each take the
   * shared ServerApi.
   */
  public Provider<TopInteractor> goalsServerSource;

  public Provider<ChallengesInteractor> goalsApiSource;

  public Provider<ChallengeDetailsInteractor> goalsSource;

  public Provider<AnalyticsTracker> goalsDataSource;

  public Provider<BillingApi> provideBillingRemoteSourceProvider;

  public Provider<BillingRemoteDataSourceImpl> provideBillingDataSourceProvider;

  public Provider<BillingRepositoryImpl> billingRepository;

  /**
   * Holds the BillingInteractor (41), which sits on billingRepository (42) ←
   * BillingRemoteDataSourceImpl (43) ← BillingApi (44).
   */
  public Provider<BillingInteractor> achievementsSource;

  public Provider<BlockMemberApi> provideBlockMemberRepositoryProvider;

  public Provider<BlockMemberRemoteDataSource> provideBlockMemberSourceProvider;

  /**
   * Holds app.board.repository.BoardRepositoryImpl (45), built over the block-member source (46 ←
   * 47). It is a different class from the app.board.repository2.BoardRepositoryImpl in
   * boardRepository (51).
   */
  public Provider<BoardRepositoryImpl> blockMemberRemote;

  public Provider<AchievementsApi> provideAchievementsApiSourceProvider;

  public Provider<AchievementsDataSourceImpl> provideAchievementsDataSourceProvider;

  /**
   * The achievements chain is 48 ← 49 ← 50.
   */
  public Provider<AchievementsRepositoryImpl> achievementsRepository;

  /**
   * Holds LeagueApi (53), the API behind BoardRemoteDataSourceImpl (52) and boardRepository (51).
   */
  public Provider<LeagueApi> provideBoardApiSourceProvider;

  public Provider<BoardRemoteDataSourceImpl> provideBoardRemoteSourceProvider;

  public Provider<app.board.repository2.BoardRepositoryImpl> boardRepository;

  public Provider<ShareRemoteDataSource> provideShareRemoteDataSourceProvider;

  /**
   * The share chain is 54 ← 55, and 55 uses GuruServiceApi and ErrorRemoteDataSource.
   */
  public Provider<ShareRepository> shareRepository;

  public Provider<ReportMemberApi> provideReportMemberApiSourceProvider;

  public Provider<ReportMemberDataSource> provideReportMemberRemoteSourceProvider;

  /**
   * Holds a RemoteRepository (56) over ReportMemberDataSource (57) and ReportMemberApi (58).
   */
  public Provider<RemoteRepository> reportMemberRepository;

  /**
   * Holds UserIdentityStore (59), built over the shared DataPreferences and nothing else.
   */
  public Provider<UserIdentityStore> prefsDataSource;

  public Provider<LearnApi> provideLearnApiSourceProvider;

  /**
   * Holds LearnRemoteDataSourceImpl (60) over LearnApi (61). No repository here wraps it.
   */
  public Provider<LearnRemoteDataSourceImpl> learnRepository;

  /**
   * Builds nothing: it only stores modules and creates the cached providers. Any exception from
   * building an object therefore surfaces at that object's first get(), not here.
   */
  public AppComponent2(ApplicationContextModule applicationContextModuleParam,
      DataModule dataModuleParam, AppModule appModuleParam,
      ManagersModule managersModuleParam, OkHttpModule okHttpModuleParam,
      NetworkModule networkModuleParam, RetrofitModule retrofitModuleParam,
      MixpanelModule mixpanelModuleParam, EmptyHolder emptyHolderParam) {
    this.networkModule = networkModuleParam;
    this.dataModule = dataModuleParam;
    this.appModule = appModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    this.managersModule = managersModuleParam;
    this.okHttpModule = okHttpModuleParam;
    this.mixpanelModule = mixpanelModuleParam;
    this.retrofitModule = retrofitModuleParam;
    // Runs after the modules are stored. Each SwitchingProvider reads modules and sibling fields
    // only inside get(), so once this returns every case can run.
    initialize();

  }

  /**
   * DoubleCheck turns each SwitchingProvider into a cached provider: the first get() runs the case
   * and keeps the result, and later calls return it. Assignment order is not needed for
   * correctness, because no get() runs here. For example, the first provideServerApiProvider.get()
   * runs case 0, which reads provideRetrofitProvider (case 1), then provideOkHttpClientProvider
   * (case 2), then maintenanceRepository (case 3), and caches all four.
   */
  private void initialize() {
    // Network chain: ids 3, 2, 1, 0, listed dependency first.
    this.maintenanceRepository = DoubleCheck.provider(new SwitchingProvider<MaintenanceRepository>(appComponent2, 3));
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(appComponent2, 2));
    this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent2, 1));
    this.provideServerApiProvider = DoubleCheck.provider(new SwitchingProvider<ServerApi>(appComponent2, 0));
    // Both preference stores are set up here, and UserLocalDataSource (5) takes both of them.
    this.legacyPrefs = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(appComponent2, 4));
    this.prefs = DoubleCheck.provider(new SwitchingProvider<DataPreferences>(appComponent2, 6));
    this.provideUserLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<UserLocalDataSource>(appComponent2, 5));
    // Analytics chain: MixpanelTracker (7) needs MixpanelAPI (8) and DefaultUserRepository (9),
    // and 9 in turn needs MobileApi (10), UserLocalDataSource (5) and DataPreferences (6).
    this.provideMixPanelAPIProvider = DoubleCheck.provider(new SwitchingProvider<MixpanelAPI>(appComponent2, 8));
    this.provideMobileApiProvider = DoubleCheck.provider(new SwitchingProvider<MobileApi>(appComponent2, 10));
    this.userRepository = DoubleCheck.provider(new SwitchingProvider<DefaultUserRepository>(appComponent2, 9));
    this.mixpanelAnalytics = DoubleCheck.provider(new SwitchingProvider<MixpanelTracker>(appComponent2, 7));
    this.serverUserDataSource = DoubleCheck.provider(new SwitchingProvider<ServerApiHolder>(appComponent2, 11));
    // Onboarding: 12 needs 13, which reads both preference stores, and 14, which needs Retrofit.
    this.provideOnBoardingLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<OnBoardingPrefs>(appComponent2, 13));
    this.provideOnBoardingApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<OnBoardingApi>(appComponent2, 14));
    this.onBoardingRemoteDataSource = DoubleCheck.provider(new SwitchingProvider<OnBoardingRepository>(appComponent2, 12));
    // Configuration: 15 ← 16 ← 17 and 18.
    this.provideGuruServiceApiProvider = DoubleCheck.provider(new SwitchingProvider<GuruServiceApi>(appComponent2, 17));
    this.errorRemoteDataSource = DoubleCheck.provider(new SwitchingProvider<ErrorRemoteDataSource>(appComponent2, 18));
    this.provideConfigurationRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ConfigurationRemoteDataSource>(appComponent2, 16));
    this.configurationRepository = DoubleCheck.provider(new SwitchingProvider<ConfigurationRepository>(appComponent2, 15));
    this.uploadPhotosRepository = DoubleCheck.provider(new SwitchingProvider<UploadPhotosRepository>(appComponent2, 19));
    // Challenges: 20 needs 21, 22 and the UserLocalDataSource from 5.
    this.provideChallengesRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ChallengesRemoteDataSource>(appComponent2, 21));
    this.provideChallengesLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ChallengesLocalDataSource>(appComponent2, 22));
    this.challengesRepository = DoubleCheck.provider(new SwitchingProvider<ChallengesRepository>(appComponent2, 20));
    this.promptNotificationRepository = DoubleCheck.provider(new SwitchingProvider<PromptNotificationRepository>(appComponent2, 23));
    // Logs: 24 ← 25 ← 26 and 24 ← 27 ← 28.
    this.provideDbProvider = DoubleCheck.provider(new SwitchingProvider<BaseLocalDataSource>(appComponent2, 26));
    this.provideLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LogLocalDataSourceImpl>(appComponent2, 25));
    this.provideLogsApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<LogsApi>(appComponent2, 28));
    this.provideRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LogsRemoteDataSource>(appComponent2, 27));
    this.logsRepository = DoubleCheck.provider(new SwitchingProvider<LogsRepositoryImpl>(appComponent2, 24));
    this.facebookLoginManager = DoubleCheck.provider(new SwitchingProvider<LoginManager>(appComponent2, 29));
    this.battleSoundManager = DoubleCheck.provider(new SwitchingProvider<BattleSoundManager>(appComponent2, 30));
    // Battles: 31 ← 32 ← 33, 34 and 35.
    this.provideMixpanelProvider = DoubleCheck.provider(new SwitchingProvider<BattlesTrackedBase>(appComponent2, 33));
    this.provideBrazeProvider = DoubleCheck.provider(new SwitchingProvider<BattlesContextBase>(appComponent2, 34));
    this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<BattlesApi>(appComponent2, 35));
    this.provideRemoteDataSourceProvider2 = DoubleCheck.provider(new SwitchingProvider<BattlesRemoteDataSourceImpl>(appComponent2, 32));
    this.battlesRepository = DoubleCheck.provider(new SwitchingProvider<BattlesRepositoryImpl>(appComponent2, 31));
    // GoalsLocalDataSource is cached here, although the GoalsRepository built by
    // goalsRepository(...) is not.
    this.provideGoalsRepositorySourceProvider = DoubleCheck.provider(new SwitchingProvider<GoalsLocalDataSource>(appComponent2, 36));
    this.goalsServerSource = DoubleCheck.provider(new SwitchingProvider<TopInteractor>(appComponent2, 37));
    this.goalsApiSource = DoubleCheck.provider(new SwitchingProvider<ChallengesInteractor>(appComponent2, 38));
    this.goalsSource = DoubleCheck.provider(new SwitchingProvider<ChallengeDetailsInteractor>(appComponent2, 39));
    this.goalsDataSource = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(appComponent2, 40));
    // Billing: 41 ← 42 ← 43 ← 44.
    this.provideBillingRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<BillingApi>(appComponent2, 44));
    this.provideBillingDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<BillingRemoteDataSourceImpl>(appComponent2, 43));
    this.billingRepository = DoubleCheck.provider(new SwitchingProvider<BillingRepositoryImpl>(appComponent2, 42));
    this.achievementsSource = DoubleCheck.provider(new SwitchingProvider<BillingInteractor>(appComponent2, 41));
    // Block member: 45 ← 46 ← 47.
    this.provideBlockMemberRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BlockMemberApi>(appComponent2, 47));
    this.provideBlockMemberSourceProvider = DoubleCheck.provider(new SwitchingProvider<BlockMemberRemoteDataSource>(appComponent2, 46));
    this.blockMemberRemote = DoubleCheck.provider(new SwitchingProvider<BoardRepositoryImpl>(appComponent2, 45));
    // Achievements: 48 ← 49 ← 50.
    this.provideAchievementsApiSourceProvider = DoubleCheck.provider(new SwitchingProvider<AchievementsApi>(appComponent2, 50));
    this.provideAchievementsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AchievementsDataSourceImpl>(appComponent2, 49));
    this.achievementsRepository = DoubleCheck.provider(new SwitchingProvider<AchievementsRepositoryImpl>(appComponent2, 48));
    // League and board: 51 ← 52 ← 53.
    this.provideBoardApiSourceProvider = DoubleCheck.provider(new SwitchingProvider<LeagueApi>(appComponent2, 53));
    this.provideBoardRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<BoardRemoteDataSourceImpl>(appComponent2, 52));
    this.boardRepository = DoubleCheck.provider(new SwitchingProvider<app.board.repository2.BoardRepositoryImpl>(appComponent2, 51));
    // Share: 54 ← 55.
    this.provideShareRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ShareRemoteDataSource>(appComponent2, 55));
    this.shareRepository = DoubleCheck.provider(new SwitchingProvider<ShareRepository>(appComponent2, 54));
    // Report member: 56 ← 57 ← 58.
    this.provideReportMemberApiSourceProvider = DoubleCheck.provider(new SwitchingProvider<ReportMemberApi>(appComponent2, 58));
    this.provideReportMemberRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<ReportMemberDataSource>(appComponent2, 57));
    this.reportMemberRepository = DoubleCheck.provider(new SwitchingProvider<RemoteRepository>(appComponent2, 56));
    this.prefsDataSource = DoubleCheck.provider(new SwitchingProvider<UserIdentityStore>(appComponent2, 59));
    // Learn: 60 ← 61.
    this.provideLearnApiSourceProvider = DoubleCheck.provider(new SwitchingProvider<LearnApi>(appComponent2, 61));
    this.learnRepository = DoubleCheck.provider(new SwitchingProvider<LearnRemoteDataSourceImpl>(appComponent2, 60));
  }

  /**
   * Fills four AppManager fields by plain assignment. Calling it again assigns the same cached
   * instances.
   */
  @Override
  public void onManagerReady(AppManager manager) {
    // On a cold start this first get() builds the chain 0 ← 1 ← 2 ← 3. The MobileApi that
    // mixpanelAnalytics reaches further down then reuses that Retrofit.
    manager.serverApi = provideServerApiProvider.get();
    // The AppManager fields receive these types: userSession gets an AppPreferences, eventManager
    // a UserLocalDataSource, and eventTracker a MixpanelTracker.
    manager.userSession = legacyPrefs.get();
    manager.eventManager = provideUserLocalDataSourceProvider.get();
    manager.eventTracker = mixpanelAnalytics.get();
  }

  /**
   * Returns a new builder on every call, given this component and a null second argument.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(appComponent2, null);
  }

  /**
   * Like retainedComponentBuilder: a new builder per call, given this component and null.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(appComponent2, null);
  }

  /**
   * Returns an empty immutable set on each call, so code that iterates it does nothing and code
   * that tries to add to it fails.
   */
  public Set<Boolean> emptyBooleanSet() {
    return ImmutableSet.<Boolean>of();
  }

  /**
   * Creates a new GoalsRepository and a new goals remote data source on every call, because
   * nothing caches them. The GuruServiceApi, ErrorRemoteDataSource and GoalsLocalDataSource it
   * passes in are the component's shared instances, so two calls give two repositories over the
   * same local source.
   */
  public static GoalsRepository goalsRepository(
      AppComponent2 appComponent2) {
    // Java evaluates the arguments left to right: the remote source, and with it GuruServiceApi
    // and ErrorRemoteDataSource, is built before GoalsLocalDataSource is read.
    return DataModule_ProvideGoalsRepositoryFactory.provideGoalsRepository(appComponent2.dataModule, DataModule_ProvideGoalsRemoteDataSourceFactory.provideGoalsRemoteDataSource(appComponent2.dataModule, appComponent2.provideGuruServiceApiProvider.get(), appComponent2.errorRemoteDataSource.get()), appComponent2.provideGoalsRepositorySourceProvider.get());
  }

  /**
   * One class serves every binding: the id picks a case in get(), and the component reference
   * gives that case its modules and other providers. It caches nothing itself, so calling get() on
   * a bare SwitchingProvider builds a new object each time. Only the DoubleCheck wrapper from
   * initialize makes results shared.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent2 component;

    /**
     * Valid ids run from 0 to 61. Any other value reaches the default case and throws
     * AssertionError carrying the id.
     */
    public final int id;

    /**
     * The id is not checked here; a bad id fails only when get() runs.
     */
    public SwitchingProvider(AppComponent2 component, int id) {
      this.component = component;
      this.id = id;
    }

    /**
     * The unchecked cast holds only if the id matches the T chosen in initialize, as id 0 does
     * with ServerApi. A mismatched pair compiles and then fails with ClassCastException where the
     * caller uses the result.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Shared dependencies are always fetched through the component's providers, which keeps them
      // single. Objects made with new inside a case belong only to the object being built:
      // UserRemoteDataSource, OnBoardingRemoteDataSource, the upload sources and
      // DevicePhotoManager, CoroutinesDispatcherProvider and the two billing use cases.
      switch (id) {
        case 0: // com.welneria.app.gsv2.data.storages.remote.ServerApi
        // ServerApi comes from the network module's factory and the shared Retrofit.
        return (T) NetworkModule_ProvideServerApiFactory.provideServerApi(component.networkModule, component.provideRetrofitProvider.get());

        case 1: // retrofit2.Retrofit
        // Retrofit takes the shared OkHttpClient, so building it first builds the client.
        return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(component.networkModule, component.provideOkHttpClientProvider.get());

        case 2: // okhttp3.OkHttpClient
        // The client takes the MaintenanceRepository, so that repository exists before any network
        // API does.
        return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(component.networkModule, component.maintenanceRepository.get());

        case 3: // com.welneria.app.gsv2.ui.onboarding.domain.repositories.MaintenanceRepository
        // Needs only the data module; this is where the network chain ends.
        return (T) DataModule_ProvideMaintenanceRepositoryFactory.provideMaintenanceRepository(component.dataModule);

        case 4: // app.data.source.AppPreferences
        {
          // requireNonNull throws NullPointerException if the AppModule passed to the constructor
          // was null, even though this case uses nothing else from it. Later cases repeat this
          // check, some against retrofitModule or mixpanelModule instead.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          Objects.requireNonNull(component.appModule);
          return (T) new AppPreferences(context);
        }

        case 5: // app.data.local.UserLocalDataSource
        {
          // Reading prefs before legacyPrefs only decides which store is built first on a cold
          // start; both are cached afterwards.
          DataPreferences prefs = component.prefs.get();
          AppPreferences oldPrefs = component.legacyPrefs.get();
          Objects.requireNonNull(component.appModule);
          return (T) new UserLocalDataSource(prefs, oldPrefs);
        }

        case 6: // app.data.source.DataPreferences
        {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          Objects.requireNonNull(component.appModule);
          return (T) new DataPreferences(context);
        }

        case 7: // app.core.data.analytics.MixpanelTracker
        // Needs MixpanelAPI (case 8) and DefaultUserRepository (case 9). On a cold start this
        // builds both, and case 9 reaches Retrofit through MobileApi.
        return (T) ManagersModule_ProvideMixpanelAnalyticsFactory.provideMixpanelAnalytics(component.managersModule, component.provideMixPanelAPIProvider.get(), component.userRepository.get());

        case 8: // com.mixpanel.android.mpmetrics.MixpanelAPI
        {
          // The context and DataPreferences are read before the instance is fetched, because the
          // stored user id goes straight into it.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          DataPreferences prefs = component.prefs.get();
          Objects.requireNonNull(component.mixpanelModule);
          MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, "MIXPANEL_TOKEN");
          // Attaches the stored user id as "member_id" to the Mixpanel instance
          try {
            // USER_ID is read once, when this provider is first built, so a later change to that
            // preference does not reach this registration through this code. If the stored value
            // is null, the org.json put removes the key rather than storing it, so an empty object
            // is registered. A JSONException is rethrown unchecked and fails the whole get()
            // chain.
            mixpanel.registerSuperProperties(new JSONObject().put("member_id", prefs.getString("USER_ID", null)));
          } catch (JSONException e) {
            throw new RuntimeException(e);
          }
          return (T) mixpanel;
        }

        case 9: // app.user.identity.DefaultUserRepository
        {
          // The local data source is the shared instance. UserRemoteDataSource is created here
          // and is held only by this repository.
          UserLocalDataSource userLocalDataSource = component.provideUserLocalDataSourceProvider.get();
          UserRemoteDataSource userRemoteDataSource = new UserRemoteDataSource(component.provideMobileApiProvider.get());
          // This is the same DataPreferences instance that the case 5 UserLocalDataSource holds.
          DataPreferences prefs = component.prefs.get();
          Objects.requireNonNull(component.appModule);
          return (T) new DefaultUserRepository(userLocalDataSource, userRemoteDataSource, prefs);
        }

        case 10: // app.analytics.api.MobileApi
        {
          // retrofit.create returns a proxy that implements the interface. Every create case uses
          // this one Retrofit.
          Retrofit retrofit = component.provideRetrofitProvider.get();
          Objects.requireNonNull(component.retrofitModule);
          return (T) retrofit.create(MobileApi.class);
        }

        case 11: // app.deeplink.ServerApiHolder
        // The holder wraps the shared ServerApi, so it and AppManager.serverApi refer to the same
        // object.
        return (T) new ServerApiHolder(component.provideServerApiProvider.get());

        case 12: // app.onboarding.repository2.OnBoardingRepository
        {
          // The local source is the cached OnBoardingPrefs. The remote source is new here and
          // owned by the returned DefaultOnBoardingRepository.
          OnBoardingPrefs onBoardingLocalDataSource = component.provideOnBoardingLocalDataSourceProvider.get();
          OnBoardingRemoteDataSource onBoardingRemoteDataSource = new OnBoardingRemoteDataSource(component.provideOnBoardingApiServiceProvider.get());
          Objects.requireNonNull(component.appModule);
          return (T) new DefaultOnBoardingRepository(onBoardingLocalDataSource, onBoardingRemoteDataSource);
        }

        case 13: // app.onboarding.remote.OnBoardingPrefs
        // Combines both preference stores, so the first onboarding access builds AppPreferences
        // and DataPreferences if they do not exist yet.
        return (T) DataModule_ProvideOnBoardingLocalDataSourceFactory.provideOnBoardingLocalDataSource(component.dataModule, component.legacyPrefs.get(), component.prefs.get());

        case 14: // app.onboarding.remote.OnBoardingApi
        {
          Retrofit retrofit = component.provideRetrofitProvider.get();
          Objects.requireNonNull(component.retrofitModule);
          return (T) retrofit.create(OnBoardingApi.class);
        }

        case 15: // com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository
        // Takes the configuration remote source from case 16.
        return (T) DataModule_ProvideConfigurationRepositoryFactory.provideConfigurationRepository(component.dataModule, component.provideConfigurationRemoteDataSourceProvider.get());

        case 16: // com.welneria.app.gsv2.ui.onboarding.data.datasources.ConfigurationRemoteDataSource
        // Shares GuruServiceApi and ErrorRemoteDataSource with cases 19, 21 and 55 and with
        // goalsRepository.
        return (T) DataModule_ProvideConfigurationRemoteDataSourceFactory.provideConfigurationRemoteDataSource(component.dataModule, component.provideGuruServiceApiProvider.get(), component.errorRemoteDataSource.get());

        case 17: // com.welneria.app.gsv2.data.storages.remote.GuruServiceApi
        // Uses the same Retrofit as ServerApi, so the two share one client.
        return (T) NetworkModule_ProvideGuruServiceApiFactory.provideGuruServiceApi(component.networkModule, component.provideRetrofitProvider.get());

        case 18: // com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource
        // Needs only the data module.
        return (T) DataModule_ProvideErrorRemoteDataSourceFactory.provideErrorRemoteDataSource(component.dataModule);

        case 19: // com.welneria.app.gsv2.ui.upload.repositories.UploadPhotosRepository
        {
          // Both upload sources and the DevicePhotoManager are created here and held only by this
          // repository. Because the provider is cached, this happens once per component.
          UploadPhotoLocalDataSource localDataSource = new UploadPhotoLocalDataSource(new DevicePhotoManager());
          UploadPhotosRemoteDataSource remoteDataSource = new UploadPhotosRemoteDataSource(component.provideGuruServiceApiProvider.get(), component.errorRemoteDataSource.get());
          return (T) new UploadPhotosRepository(localDataSource, remoteDataSource);
        }

        case 20: // com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
        // A new CoroutinesDispatcherProvider is made each time this case runs, which is once under
        // DoubleCheck. The UserLocalDataSource passed in is the shared one from case 5.
        return (T) DataModule_ProvideChallengesRepositoryFactory.provideChallengesRepository(component.dataModule, component.provideChallengesRemoteDataSourceProvider.get(), component.provideChallengesLocalDataSourceProvider.get(), component.provideUserLocalDataSourceProvider.get(), new CoroutinesDispatcherProvider());

        case 21: // com.welneria.app.gsv2.ui.challenges.domain.datasources.ChallengesRemoteDataSource
        return (T) DataModule_ProvideChallengesRemoteDataSourceFactory.provideChallengesRemoteDataSource(component.dataModule, component.provideGuruServiceApiProvider.get(), component.errorRemoteDataSource.get());

        case 22: // com.welneria.app.gsv2.ui.challenges.domain.datasources.ChallengesLocalDataSource
        // The challenges local source reads only AppPreferences.
        return (T) DataModule_ProvideChallengesLocalDataSourceFactory.provideChallengesLocalDataSource(component.dataModule, component.legacyPrefs.get());

        case 23: // com.welneria.app.gsv2.ui.onboarding.domain.repositories.PromptNotificationRepository
        // Needs only the data module.
        return (T) DataModule_ProvidePromptNotificationRepositoryFactory.providePromptNotificationRepository(component.dataModule);

        case 24: // app.logs.repository.LogsRepositoryImpl
        {
          // The first logs access can build the Room database (25, 26), the logs API (27, 28) and
          // the MixpanelAPI from case 8.
          LogLocalDataSource localDataSource = component.provideLocalDataSourceProvider.get();
          BaseRemoteDataSource remoteDataSource = component.provideRemoteDataSourceProvider.get();
          MixpanelAPI mixPanelAPI = component.provideMixPanelAPIProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new LogsRepositoryImpl(localDataSource, remoteDataSource, mixPanelAPI);
        }

        case 25: // app.logs.data.local.LogLocalDataSourceImpl
        {
          // The local source wraps the shared database from case 26.
          BaseLocalDataSource db = component.provideDbProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new LogLocalDataSourceImpl(db);
        }

        case 26: // com.welneria.data.datasources.BaseLocalDataSource
        {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          Objects.requireNonNull(component.appModule);
          BaseLocalDataSource.Companion companion = BaseLocalDataSource.Companion;
          // Lazily builds the shared database instance under the companion's lock
          BaseLocalDataSource instance = BaseLocalDataSource.INSTANCE;
          // The outer test skips the lock once INSTANCE is set. The inner test, under the lock,
          // stops two threads that both saw null from each building a database. INSTANCE is
          // static, so any other code that reads or sets it shares this database.
          if (instance == null) {
            synchronized (companion) {
              instance = BaseLocalDataSource.INSTANCE;
              if (instance == null) {
                // getApplicationContext ties the database to the application rather than to
                // whatever Context was supplied. The name is the database file, so changing it
                // opens a different, empty database.
                instance = Room.databaseBuilder(context.getApplicationContext(), BaseLocalDataSource.class, "WelneRia_DataBase").build();
                BaseLocalDataSource.INSTANCE = instance;
              }
            }
          }
          return (T) instance;
        }

        case 27: // app.logs.data.remote.LogsRemoteDataSource
        {
          // The logs remote source wraps LogsApi from case 28.
          LogsApi api = component.provideLogsApiServiceProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new LogsRemoteDataSource(api);
        }

        case 28: // app.logs.data.remote.LogsApi
        {
          // LogsApi comes from the shared Retrofit.
          Retrofit retrofit = component.provideRetrofitProvider.get();
          Objects.requireNonNull(component.retrofitModule);
          return (T) retrofit.create(LogsApi.class);
        }

        case 29: // com.facebook.login.LoginManager
        // The login manager comes from the managers module with no other dependencies.
        return (T) ManagersModule_GetFacebookLoginManagerFactory.getFacebookLoginManager(component.managersModule);

        case 30: // com.welneria.app.gsv2.ui.battles.BattleSoundManager
        // Takes the Application and the shared DataPreferences.
        return (T) new BattleSoundManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule), component.prefs.get());

        case 31: // app.battles.repository.BattlesRepositoryImpl
        {
          // The battles repository has only the remote source from case 32.
          BattlesRemoteDataSourceImpl remoteSource = component.provideRemoteDataSourceProvider2.get();
          Objects.requireNonNull(component.appModule);
          return (T) new BattlesRepositoryImpl(remoteSource);
        }

        case 32: // app.battles.datasource.BattlesRemoteDataSourceImpl
        {
          // These three come from cases 33, 34 and 35; case 33 pulls in the shared MixpanelAPI and
          // DefaultUserRepository.
          BattlesTrackedBase mixpanel = component.provideMixpanelProvider.get();
          BattlesContextBase braze = component.provideBrazeProvider.get();
          BattlesApi api = component.provideApiServiceProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new BattlesRemoteDataSourceImpl(mixpanel, braze, api);
        }

        case 33: // app.battles.datasource.BattlesTrackedBase
        {
          MixpanelAPI mixpanelAPI = component.provideMixPanelAPIProvider.get();
          // DefaultUserRepository is passed as a RemoteDataSource2 and is the same instance the
          // rest of the component uses.
          RemoteDataSource2 userRepository = component.userRepository.get();
          Objects.requireNonNull(component.retrofitModule);
          return (T) new BattlesTrackedBase(mixpanelAPI, userRepository);
        }

        case 34: // app.battles.datasource.BattlesContextBase
        {
          // Takes only the application context.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          Objects.requireNonNull(component.retrofitModule);
          return (T) new BattlesContextBase(context);
        }

        case 35: // app.battles.datasource.BattlesApi
        {
          // BattlesApi comes from the shared Retrofit.
          Retrofit retrofit = component.provideRetrofitProvider.get();
          Objects.requireNonNull(component.retrofitModule);
          return (T) retrofit.create(BattlesApi.class);
        }

        case 36: // com.welneria.app.gsv2.ui.goals.datasources.GoalsLocalDataSource
        // GoalsLocalDataSource over AppPreferences; goalsRepository reads this cached copy.
        return (T) DataModule_ProvideGoalsLocalDataSourceFactory.provideGoalsLocalDataSource(component.dataModule, component.legacyPrefs.get());

        case 37: // app.challenges.top.listeners.TopInteractor
        // TopInteractor and ChallengesInteractor each get the shared ServerApi directly, with no
        // repository between them and it.
        return (T) new TopInteractor(component.provideServerApiProvider.get());

        case 38: // app.challenges.ChallengesInteractor
        return (T) new ChallengesInteractor(component.provideServerApiProvider.get());

        case 39: // app.challenges.details.ChallengeDetailsInteractor
        // Also gets the Application, from ApplicationContextModule.
        return (T) new ChallengeDetailsInteractor(component.provideServerApiProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule));

        case 40: // app.analytics.AnalyticsTracker
        // The event tracker comes from the managers module alone.
        return (T) ManagersModule_ProvideBrazeEventTrackerFactory.provideBrazeEventTracker(component.managersModule);

        case 41: // app.billing.BillingInteractor
        {
          // billingRepository.get() is called twice but returns the same cached
          // BillingRepositoryImpl, so both use cases share one repository. The use cases
          // themselves are new and owned by the interactor.
          BillingRepository createPaymentRepository = component.billingRepository.get();
          CreatePaymentUseCase createPaymentUseCase = new CreatePaymentUseCase(createPaymentRepository);
          BillingRepository getPackageRepository = component.billingRepository.get();
          GetPackageUseCase getPackageUseCase = new GetPackageUseCase(getPackageRepository);
          // The interactor also holds AppPreferences and the Application.
          AppPreferences oldPrefs = component.legacyPrefs.get();
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule);
          return (T) new BillingInteractor(createPaymentUseCase, getPackageUseCase, oldPrefs, application);
        }

        case 42: // app.billing.repository.BillingRepositoryImpl
        {
          // The billing repository wraps the remote source from case 43.
          BillingRemoteDataSource dataSource = component.provideBillingDataSourceProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new BillingRepositoryImpl(dataSource);
        }

        case 43: // app.billing.remote.BillingRemoteDataSourceImpl
        {
          // The billing remote source wraps BillingApi from case 44.
          BillingApi api = component.provideBillingRemoteSourceProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new BillingRemoteDataSourceImpl(api);
        }

        case 44: // app.billing.remote.BillingApi
        {
          // BillingApi comes from the shared Retrofit.
          Retrofit retrofit = component.provideRetrofitProvider.get();
          Objects.requireNonNull(component.retrofitModule);
          return (T) retrofit.create(BillingApi.class);
        }

        case 45: // app.board.repository.BoardRepositoryImpl
        {
          // Built over the block-member source, not over the board source that case 51 uses.
          BlockMemberRemoteDataSource remoteSource = component.provideBlockMemberSourceProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new BoardRepositoryImpl(remoteSource);
        }

        case 46: // app.blockmember.remote.BlockMemberRemoteDataSource
        {
          // Wraps BlockMemberApi from case 47.
          BlockMemberApi api = component.provideBlockMemberRepositoryProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new BlockMemberRemoteDataSource(api);
        }

        case 47: // app.blockmember.remote.BlockMemberApi
        {
          // BlockMemberApi comes from the shared Retrofit.
          Retrofit retrofit = component.provideRetrofitProvider.get();
          Objects.requireNonNull(component.retrofitModule);
          return (T) retrofit.create(BlockMemberApi.class);
        }

        case 48: // app.core.data.features.achievements.repository.AchievementsRepositoryImpl
        {
          // The achievements repository wraps the data source from case 49.
          AchievementsDataSource dataSource = component.provideAchievementsDataSourceProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new AchievementsRepositoryImpl(dataSource);
        }

        case 49: // app.core.data.features.achievements.datasource.AchievementsDataSourceImpl
        {
          // Wraps AchievementsApi from case 50.
          AchievementsApi api = component.provideAchievementsApiSourceProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new AchievementsDataSourceImpl(api);
        }

        case 50: // features.achievements.api.AchievementsApi
        {
          // AchievementsApi comes from the shared Retrofit.
          Retrofit retrofit = component.provideRetrofitProvider.get();
          Objects.requireNonNull(component.retrofitModule);
          return (T) retrofit.create(AchievementsApi.class);
        }

        case 51: // app.board.repository2.BoardRepositoryImpl
        {
          // The repository2 class, fed by BoardRemoteDataSourceImpl from case 52.
          BoardRemoteDataSource remoteSource = component.provideBoardRemoteSourceProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new app.board.repository2.BoardRepositoryImpl(remoteSource);
        }

        case 52: // app.board.remote.BoardRemoteDataSourceImpl
        {
          // Wraps LeagueApi from case 53.
          LeagueApi api = component.provideBoardApiSourceProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new BoardRemoteDataSourceImpl(api);
        }

        case 53: // app.league.api.LeagueApi
        {
          // LeagueApi comes from the shared Retrofit.
          Retrofit retrofit = component.provideRetrofitProvider.get();
          Objects.requireNonNull(component.retrofitModule);
          return (T) retrofit.create(LeagueApi.class);
        }

        case 54: // com.welneria.app.gsv2.ui.onboarding.domain.repositories.ShareRepository
        // ShareRepository takes the share remote source from case 55.
        return (T) DataModule_ProvideShareRepositoryFactory.provideShareRepository(component.dataModule, component.provideShareRemoteDataSourceProvider.get());

        case 55: // com.welneria.app.gsv2.ui.challenges.domain.datasources.ShareRemoteDataSource
        // Uses the same GuruServiceApi and ErrorRemoteDataSource pair as the other data module
        // sources.
        return (T) DataModule_ProvideShareRemoteDataSourceFactory.provideShareRemoteDataSource(component.dataModule, component.provideGuruServiceApiProvider.get(), component.errorRemoteDataSource.get());

        case 56: // app.remote.RemoteRepository
        {
          // RemoteRepository wraps the report-member source from case 57.
          ReportMemberDataSource remoteSource = component.provideReportMemberRemoteSourceProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new RemoteRepository(remoteSource);
        }

        case 57: // app.report.member.remote.ReportMemberDataSource
        {
          // Wraps ReportMemberApi from case 58.
          ReportMemberApi api = component.provideReportMemberApiSourceProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new ReportMemberDataSource(api);
        }

        case 58: // app.report.member.remote.ReportMemberApi
        {
          // ReportMemberApi comes from the shared Retrofit.
          Retrofit retrofit = component.provideRetrofitProvider.get();
          Objects.requireNonNull(component.retrofitModule);
          return (T) retrofit.create(ReportMemberApi.class);
        }

        case 59: // app.user.identity.UserIdentityStore
        {
          // UserIdentityStore is built over the shared DataPreferences.
          DataPreferences prefs = component.prefs.get();
          Objects.requireNonNull(component.appModule);
          return (T) new UserIdentityStore(prefs);
        }

        case 60: // app.learn.datasource.LearnRemoteDataSourceImpl
        {
          // Wraps LearnApi from case 61.
          LearnApi api = component.provideLearnApiSourceProvider.get();
          Objects.requireNonNull(component.appModule);
          return (T) new LearnRemoteDataSourceImpl(api);
        }

        case 61: // app.learn.api.LearnApi
        {
          // LearnApi comes from the shared Retrofit.
          Retrofit retrofit = component.provideRetrofitProvider.get();
          Objects.requireNonNull(component.retrofitModule);
          return (T) retrofit.create(LearnApi.class);
        }

        // Reached only by an id outside 0 to 61; for example, new SwitchingProvider(component,
        // 62).get() throws AssertionError(62).
        default: throw new AssertionError(id);
      }
    }
  }
}
