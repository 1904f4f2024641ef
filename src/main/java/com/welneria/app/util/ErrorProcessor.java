/*
 * Maps an error code from the network layer to an app-wide reaction. A login error logs the user
 * out to the splash screen. An update error shows an update dialog, but only when the current
 * activity is the main activity.
 */
package com.welneria.app.util;

import android.app.Activity;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.fragments.more.SettingsFragment;
import com.welneria.app.gsv2.ui.common.dialogs.UpdateAppDialog;
import com.welneria.app.gsv2.ui.splash.SplashActivity;

import app.errors.ErrorCode;

public class ErrorProcessor {

    public static void processError(ErrorCode errorCode) {
        // A null code is ignored, and codes without a case below fall through the switch with no
        // effect.
        if (errorCode == null)  return;
        switch (errorCode){
            case ERROR_LOGIN:
                SettingsFragment.logout(SplashActivity.class);
                break;
            case ERROR_UPDATE:
                Activity activity = AppManager.instance.currentActivity;
                // If another activity is in front, the update request is dropped rather than
                // queued for later.
                if (activity instanceof MainActivity) {
                    new UpdateAppDialog().show(((MainActivity)activity).getSupportFragmentManager(), null);
                }
                break;
        }
    }
}
