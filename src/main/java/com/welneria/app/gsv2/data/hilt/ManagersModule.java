/*
 * Supplies the sign-in and analytics objects as singletons. The Facebook LoginManager and
 * AnalyticsTracker come from their own static instances, while the Mixpanel client built from the
 * injected Context feeds MixpanelTracker together with RemoteDataSource2.
 */
package com.welneria.app.gsv2.data.hilt;

import android.content.Context;

import com.facebook.login.LoginManager;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import app.analytics.AnalyticsTracker;
import app.analytics2.MixpanelTracker;
import app.data.source2.RemoteDataSource2;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Analytics and sign-in managers.
 */
@Module
public class ManagersModule {

    @Provides
    @Singleton
    public LoginManager getFacebookLoginManager() {
        return LoginManager.getInstance();
    }

    @Provides
    @Singleton
    public AnalyticsTracker provideBrazeEventTracker() {
        return AnalyticsTracker.INSTANCE;
    }

    @Provides
    @Singleton
    public MixpanelAPI provideMixpanelApi(Context context) {
        return MixpanelAPI.getInstance(context, "MIXPANEL_TOKEN");
    }

    @Provides
    @Singleton
    public MixpanelTracker provideMixpanelAnalytics(MixpanelAPI mixpanelAPI, RemoteDataSource2 userRepository) {
        // Built over the scoped MixpanelAPI above, so every injection of MixpanelTracker shares
        // one client.
        return new MixpanelTracker(mixpanelAPI, userRepository);
    }
}
