/*
 * Dagger module that provides the shared Prefs object from Prefs.getInstance(), scoped as a
 * singleton.
 */
package com.welneria.app.gsv2.data.hilt

import com.welneria.app.util.Prefs
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PreferencesModule{

    @Provides
    @Singleton
    fun providePrefs() : Prefs {
        return Prefs.getInstance()
    }

}
