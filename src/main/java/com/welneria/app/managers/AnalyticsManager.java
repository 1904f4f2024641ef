package com.welneria.app.managers;

import android.app.Activity;
import android.util.Log;

import com.welneria.app.braze.Event;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsTracker;
import app.analytics.TrackingTarget;

/**
 * The older screens' analytics entry point. Events and screen views go to AnalyticsTracker
 * (flushed with its next batch); issue reports and exceptions go to the log.
 */
public class AnalyticsManager {

    private static final String TAG = "AnalyticsManager";

    private static AnalyticsManager instance;

    private AnalyticsManager() {
    }

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public void logEvent(String name) {
        logEvent(name, null);
    }

    public void logEvent(String name, Map<String, String> parameters) {
        Map<String, Object> properties = parameters == null ? null : new HashMap<String, Object>(parameters);
        AnalyticsTracker.INSTANCE.logBrazeEvent(new Event(name, properties, TrackingTarget.ALL));
    }

    public void trackScreen(Activity activity, String screenName) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("screen", screenName);
        logEvent("screen view", parameters);
    }

    /**
     * Nothing is left to send: the member's ids reach the trackers when the session stores them
     * (Prefs.storeUserId).
     */
    public void setUserProperties() {
    }

    public void logIssueReport(String message) {
        logIssueReport(message, null);
    }

    public void logIssueReport(String message, Map<String, String> parameters) {
        Log.w(TAG, message + (parameters == null ? "" : " " + parameters));
    }

    public void logException(Throwable throwable) {
        logException(throwable, null, null);
    }

    public void logException(Throwable throwable, String message, Map<String, String> parameters) {
        Log.e(TAG, (message == null ? "" : message) + (parameters == null ? "" : " " + parameters), throwable);
    }
}
