package com.welneria.app;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.pm.ProviderInfo;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The app's Application's start as the tests run it (robolectric.properties). Robolectric creates none of
 * the manifest's content providers, which a device creates before Application.onCreate; here the manifest's
 * FirebaseInitProvider is created first in the same way, then the app's own onCreate runs, so Firebase is
 * set up from the app's start. What the previous test's threads crashed on meanwhile is forgotten.
 */
@Implements(AppManager.class)
public class ShadowAppManager extends ShadowApplication {
    @RealObject
    private AppManager app;

    @Implementation
    public void onCreate() {
        ProviderInfo info = new ProviderInfo();
        info.authority = app.getPackageName() + ".firebaseinitprovider";
        new FirebaseInitProvider().attachInfo(app, info);
        // The real onCreate sets AppManager.instance before it builds the shared objects; a thread of the previous test's
        // app that reads them through the instance meanwhile sees that app's ones, as it did a moment before.
        AppManager previous = AppManager.instance;
        if (previous != null) {
            app.userSession = previous.userSession;
            app.serverApi = previous.serverApi;
            app.eventManager = previous.eventManager;
            app.eventTracker = previous.eventTracker;
        }
        // A new app is a new process: the app's Prefs singleton, which holds the previous app's stored values, starts anew.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.welneria.app.util.Prefs.class, "prefs", null);
        // ... and the previous app's team-invite watchers (InactivityWatcher, looping while the flag is on) end with it.
        MainActivity.newTeamInvitesEnabled = false;
        Thread.getAllStackTraces().keySet().stream().filter(t -> java.util.Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().equals(app.di.InactivityWatcher.class.getName()))).forEach(Thread::interrupt);
        reflector(AppManagerReflector.class, app).onCreate();
        AppRunner.appStarted();
    }

    @ForType(AppManager.class)
    interface AppManagerReflector {
        @Direct
        void onCreate();
    }
}
