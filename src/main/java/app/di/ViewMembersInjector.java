/*
 * Fills the injected fields of custom views in one view scope. Repositories come from the
 * application-level component through each provider's get(). The navigator comes from the activity
 * component's navigator module and activity. Each inject method only assigns fields on the view it
 * receives. The three league views have nothing to inject, so their methods are empty.
 */
package app.di;

import android.view.View;

import com.welneria.app.gsv2.data.hilt.NavigatorModule_ProvideNavigatorFactory;
import com.welneria.app.gsv2.ui.challenges.features.common.views.prompt.LoginAwardPromptView;
import com.welneria.app.gsv2.ui.challenges.features.common.views.prompt.PointsPromptView;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews.CurrentLeagueCustomView;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews.IntroLeagueLockedCustomView;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews.IntroNextSeasonCustomView;
import com.welneria.app.gsv2.ui.onboarding.views.HeaderView;
import com.welneria.app.gsv2.ui.upload.customviews.PhotosHeaderCustomView;
import com.welneria.app.gsv2.ui.upload.customviews.PhotosHeaderCustomView_MembersInjector;

public final class ViewMembersInjector extends ViewSubcomponent {
    public final AppComponent2 parentComponent;
    public final MainActivityComponent providerModule;

    /**
     * Only the app component and the activity component are stored. The other constructor
     * arguments are not kept.
     */
    public ViewMembersInjector(AppComponent2 appComponent, ActivityRetainedComponent activityRetainedComponent, MainActivityComponent mainActivityComponent, View view) {
        this.parentComponent = appComponent;
        this.providerModule = mainActivityComponent;
    }

    @Override
    public void injectHeaderView(HeaderView headerView) {
        // A navigator is built on every call from the activity component's module and activity.
        // Each header view therefore gets one made for the activity held by that component.
        headerView.navigator = NavigatorModule_ProvideNavigatorFactory.provideNavigator(this.providerModule.navigatorModule, this.providerModule.activity);
    }

    @Override
    public void injectIntroLeagueLockedCustomView(IntroLeagueLockedCustomView introLeagueLockedCustomView) {
    }

    @Override
    public void injectCurrentLeagueCustomView(CurrentLeagueCustomView currentLeagueCustomView) {
    }

    @Override
    public void injectIntroNextSeasonCustomView(IntroNextSeasonCustomView introNextSeasonCustomView) {
    }

    @Override
    public void injectPointsPromptView(PointsPromptView pointsPromptView) {
        // The repository is read from the provider when injection happens. Whether repeated calls
        // return the same instance depends on that provider's scope.
        pointsPromptView.configurationRepository = this.parentComponent.configurationRepository.get();
    }

    @Override
    public void injectPhotosHeaderCustomView(PhotosHeaderCustomView photosHeaderCustomView) {
        // Unlike the direct field writes in the other methods, the user repository is set through
        // the generated members injector for this view.
        PhotosHeaderCustomView_MembersInjector.injectUserRepository(photosHeaderCustomView, this.parentComponent.userRepository.get());
    }

    @Override
    public void injectLoginAwardPromptView(LoginAwardPromptView loginAwardPromptView) {
        loginAwardPromptView.configurationRepository = this.parentComponent.configurationRepository.get();
    }
}
