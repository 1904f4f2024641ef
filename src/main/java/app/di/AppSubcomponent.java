/*
 * Declares the activity-level Dagger subcomponent as an abstract class that Dagger implements. It
 * combines member injectors for the splash, upload-photo and voting activities with Hilt's
 * ActivityComponent and with entry points for view-model factories, fragment component builders
 * and view component builders.
 */
package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;

import dagger.hilt.internal.GeneratedComponent;

import com.welneria.app.gsv2.data.hilt.NavigatorModule;
import com.welneria.app.gsv2.ui.splash.SplashActivity_GeneratedInjector;
import com.welneria.app.gsv2.ui.upload.activities.UploadPhotoActivity_GeneratedInjector;
import com.welneria.app.gsv2.ui.voting.activities.VotingActivity_GeneratedInjector;

import dagger.Subcomponent;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Every binding these injector interfaces need must come from the modules listed here, such as the
 * navigator module. SubcomponentsModule names this class as a subcomponent.
 */
@Subcomponent(
        modules = {MainSubcomponentModule.class, ViewSubcomponentModule.class, HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class, NavigatorModule.class})
public abstract class AppSubcomponent implements ImageListener, ActivityCallback, SplashActivity_GeneratedInjector, UploadPhotoActivity_GeneratedInjector, VotingActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
