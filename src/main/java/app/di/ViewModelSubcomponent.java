package app.di;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;

import dagger.hilt.internal.GeneratedComponent;

import com.welneria.app.gsv2.ui.battles.container.BattlesContainerViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.battles.joined.BattlesJoinedViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesViewModel_HiltModules;
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.challenges.indvboard.container.IndvBoardViewModel_HiltModules;
import com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.IndvEventsViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.learn.subscription.FeedSubscriptionViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.learn.videos.VideosViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.newStore.NewStoreViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.newStore.StoreContainerViewModel_HiltModules;

import app.billing.BillingProvidesModule;
import app.store.tab.StoreNetworkModule;
import app.store.tab.StoreProvidesModule;
import dagger.Subcomponent;

/**
 * The activity-retained component. Dagger is not run over this declaration: the view-model keys
 * are the set MainActivityComponent.getHiltInternalFactoryFactory builds. The list names the
 * KeyModule classes that stand in the tree.
 */
@Subcomponent(
        modules = {AnonymousDiscoverChallengesViewModelImpl_HiltModules.KeyModule.class, AnonymousJoinedChallengesViewModelImpl_HiltModules.KeyModule.class, SubcomponentsModule.class, ViewModelModule2.class, BattleRankingViewModelImpl_HiltModules.KeyModule.class, BattlesContainerViewModelImpl_HiltModules.KeyModule.class, BattlesDiscoverViewModelImpl_HiltModules.KeyModule.class, BattlesFtueViewModelImpl_HiltModules.KeyModule.class, BattlesJoinedViewModelImpl_HiltModules.KeyModule.class, BillingProvidesModule.class, FeedSubscriptionViewModelImpl_HiltModules.KeyModule.class, ProvidesModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, IndvBoardViewModel_HiltModules.KeyModule.class, IndvEventsViewModelImpl_HiltModules.KeyModule.class, JoinedChallengesViewModel_HiltModules.KeyModule.class, NewStoreViewModelImpl_HiltModules.KeyModule.class, StoreContainerViewModel_HiltModules.KeyModule.class, StoreProvidesModule.class, StoreNetworkModule.class, VideosViewModelImpl_HiltModules.KeyModule.class})
public abstract class ViewModelSubcomponent implements dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
