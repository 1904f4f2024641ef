package com.welneria.app.managers;

import android.util.Log;

/**
 * Registration with the in-app support chat. The chat SDK is not part of this build, so the
 * member and push token it would receive are only written to the log.
 */
public class IntercomManager {

    private static final String TAG = "IntercomManager";

    private IntercomManager() {
    }

    public static void registerUserToIntercom() {
        Log.d(TAG, "register signed-in member with the support chat");
    }

    public static void sendTokenToIntercom(String token) {
        Log.d(TAG, "push token for the support chat: " + token);
    }
}
