package com.welneria.app.gsv2.data.hilt;

import dagger.Module;

/**
 * Listed by app.di.AppComponent. The interface bindings of the root are made by the provides
 * methods of DataModule and ManagersModule, so this module declares none.
 */
@Module
public abstract class BindsModule {
}
