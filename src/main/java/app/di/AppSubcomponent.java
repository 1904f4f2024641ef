package app.di;

import com.welneria.app.gsv2.data.hilt.NavigatorModule;
import com.welneria.app.gsv2.ui.splash.SplashActivity_GeneratedInjector;
import com.welneria.app.gsv2.ui.upload.activities.UploadPhotoActivity_GeneratedInjector;
import com.welneria.app.gsv2.ui.voting.activities.VotingActivity_GeneratedInjector;

import dagger.Subcomponent;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Dagger subcomponent whose listed modules supply the bindings for every injector interface it
 * implements; SubcomponentsModule declares it as a child.
 */
@Subcomponent(
        modules = {MainSubcomponentModule.class, ViewSubcomponentModule.class, g.a.a.e.d.c_2.class, g.a.a.e.b.f_2.class, NavigatorModule.class})
public abstract class AppSubcomponent implements ImageListener, ActivityCallback, SplashActivity_GeneratedInjector, UploadPhotoActivity_GeneratedInjector, VotingActivity_GeneratedInjector, g.a.a.e.b.a, g.a.a.e.c.f_2.a, ViewComponentManager.a, g.a.b.a {
}
