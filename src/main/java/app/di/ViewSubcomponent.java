/*
 * Hilt view-scoped child component that can inject the prompt, league, header and upload custom
 * views named in its injector interfaces.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import com.welneria.app.gsv2.ui.challenges.features.common.views.prompt.LoginAwardPromptView_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.views.prompt.PointsPromptView_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews.CurrentLeagueCustomView_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews.IntroLeagueLockedCustomView_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews.IntroNextSeasonCustomView_GeneratedInjector;
import com.welneria.app.gsv2.ui.onboarding.views.HeaderView_GeneratedInjector;
import com.welneria.app.gsv2.ui.upload.customviews.PhotosHeaderCustomView_GeneratedInjector;

import dagger.Subcomponent;

/**
 * It declares no modules, so it sees only bindings from its parents. As a subcomponent, a parent
 * must list it, as ViewSubcomponentModule does, before its builder exists. Each injected custom
 * view needs its injector interface added here.
 */
@Subcomponent
public abstract class ViewSubcomponent
        implements dagger.hilt.android.components.ViewComponent, LoginAwardPromptView_GeneratedInjector,
    PointsPromptView_GeneratedInjector,
    CurrentLeagueCustomView_GeneratedInjector,
    IntroLeagueLockedCustomView_GeneratedInjector,
    IntroNextSeasonCustomView_GeneratedInjector,
    HeaderView_GeneratedInjector,
    PhotosHeaderCustomView_GeneratedInjector,
    GeneratedComponent
         {
}
