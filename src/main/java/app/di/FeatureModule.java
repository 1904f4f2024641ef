package app.di;

import dagger.Module;

/**
 * Listed by ViewModelSubcomponent2. The use cases and repositories the view models need are built
 * in ViewModelCImpl and AppComponent2, so this module declares no methods.
 */
@Module
public final class FeatureModule {
}
