package com.welneria.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.evernote.android.job.JobManager;
import com.welneria.app.gsv2.AbTestingManager;
import com.welneria.app.gsv2.data.analytics.FirebaseLogHelper;
import com.welneria.app.gsv2.data.storages.remote.ServerApi;

import app.analytics2.MixpanelTracker;
import app.data.local.UserLocalDataSource;
import app.data.source.AppPreferences;
import app.di.GuruApplication;

/**
 * The application. The rest of the code reaches the shared objects through the static instance;
 * the root component fills serverApi, userSession, eventManager and eventTracker in
 * GuruApplication.onCreate.
 */
public class AppManager extends GuruApplication {

    public static AppManager instance;

    public static Context appContext;

    /** Set when the app comes back to the foreground; readers clear it once they have acted. */
    public static boolean isAppVisible;

    /** Set when the app comes back to the foreground; readers clear it once they have acted. */
    public static boolean isAppForeground;

    public AppPreferences userSession;

    public ServerApi serverApi;

    public UserLocalDataSource eventManager;

    public MixpanelTracker eventTracker;

    public Activity currentActivity;

    public final AbTestingManager abTestingManager = AbTestingManager.INSTANCE;

    /** Number of started activities. */
    public int activeActivityCount;

    public JobManager jobManager;

    public static AppManager getInstance() {
        return instance;
    }

    public ServerApi getApiService() {
        return serverApi;
    }

    public ServerApi getApi() {
        return serverApi;
    }

    public FirebaseLogHelper buildEvent(String eventName, Bundle bundle) {
        return new FirebaseLogHelper(eventName, bundle);
    }

    @Override
    public void onCreate() {
        instance = this;
        appContext = getApplicationContext();
        super.onCreate();
        app.injection.PermissionActivity.initTrackers(this);
        jobManager = JobManager.create(this);
        jobManager.addJobCreator(new app.background.AppJobCreator());
        // The adapters and dialogs that show images through Universal Image Loader need it configured once.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activeActivityCount == 0) {
                    isAppVisible = true;
                    isAppForeground = true;
                }
                activeActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activeActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
