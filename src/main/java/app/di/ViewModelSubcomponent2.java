package app.di;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;

import dagger.hilt.internal.GeneratedComponent;

import app.billing.BillingBindingModule;
import app.store.tab.StoreAbstractModule;
import app.store.tab.StoreBindingModule;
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

import dagger.Subcomponent;

/**
 * The view-model component. Dagger is not run over this declaration: ViewModelCImpl builds the
 * view models and its getHiltViewModelMap is the map Hilt's view-model factory reads. The list
 * names the _HiltModules.BindsModule classes that stand in the tree and the billing, feature and
 * store modules.
 */
@Subcomponent(modules = {
    AnonymousDiscoverChallengesViewModelImpl_HiltModules.BindsModule.class, 
            AnonymousJoinedChallengesViewModelImpl_HiltModules.BindsModule.class, 
            BattleRankingViewModelImpl_HiltModules.BindsModule.class, 
            BattlesContainerViewModelImpl_HiltModules.BindsModule.class, 
            BattlesDiscoverViewModelImpl_HiltModules.BindsModule.class, 
            BattlesFtueViewModelImpl_HiltModules.BindsModule.class, 
            BattlesJoinedViewModelImpl_HiltModules.BindsModule.class, 
            BillingBindingModule.class, FeedSubscriptionViewModelImpl_HiltModules.BindsModule.class, 
            FeatureModule.class, 
            HiltWrapper_HiltViewModelFactory_ViewModelModule.class, IndvBoardViewModel_HiltModules.BindsModule.class, 
            IndvEventsViewModelImpl_HiltModules.BindsModule.class, 
            JoinedChallengesViewModel_HiltModules.BindsModule.class, 
            NewStoreViewModelImpl_HiltModules.BindsModule.class, 
            StoreContainerViewModel_HiltModules.BindsModule.class, 
            StoreAbstractModule.class, StoreBindingModule.class, 
            VideosViewModelImpl_HiltModules.BindsModule.class
})
public abstract class ViewModelSubcomponent2 implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
}
