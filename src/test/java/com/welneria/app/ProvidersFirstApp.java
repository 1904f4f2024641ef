package com.welneria.app;

import android.content.pm.ProviderInfo;

import com.google.firebase.provider.FirebaseInitProvider;

/**
 * The app's Application as the tests run it (robolectric.properties). Robolectric creates none of the
 * manifest's content providers, which a device creates before Application.onCreate; the manifest's
 * FirebaseInitProvider is created first here in the same way, so Firebase is set up from the app's start.
 */
public class ProvidersFirstApp extends AppManager {
    @Override
    public void onCreate() {
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + ".firebaseinitprovider";
        new FirebaseInitProvider().attachInfo(this, info);
        super.onCreate();
    }
}
