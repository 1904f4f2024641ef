package data.di;

import dagger.Module;

/**
 * Module of the root component for the Mixpanel client. Its bindings are built inline by
 * app.di.AppComponent2, which only checks that an instance of this module was handed in.
 */
@Module
public final class MixpanelModule {
}
