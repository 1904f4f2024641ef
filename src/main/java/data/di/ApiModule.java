package data.di;

import dagger.Module;

/**
 * Listed by app.di.AppComponent for the feature APIs. AppComponent2 creates each API from the shared Retrofit, so this
 * module holds no methods.
 */
@Module
public final class ApiModule {
}
