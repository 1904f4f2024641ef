package com.welneria.app.gsv2.data.hilt;

import android.content.Context;

import com.welneria.app.gsv2.data.navigation.MainViewNavigator;
import com.welneria.app.gsv2.data.navigation.Navigator;

import app.deeplink.MainScreenView;

import dagger.Module;
import dagger.Provides;

/**
 * Activity-level navigation: the navigator drives the main screen when the activity is one.
 */
@Module
public class NavigatorModule {

    @Provides
    public Navigator provideNavigator(Context context) {
        return new MainViewNavigator(context instanceof MainScreenView ? (MainScreenView) context : null);
    }
}
