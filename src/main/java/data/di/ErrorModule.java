package data.di;

import dagger.Module;

/**
 * Listed by app.di.AppComponent for the error data sources. DataModule and UtilityModule provide ErrorRemoteDataSource, so
 * this module holds no methods.
 */
@Module
public final class ErrorModule {
}
