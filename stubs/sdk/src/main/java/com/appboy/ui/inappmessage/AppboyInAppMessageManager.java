// Stand-in for the Appboy (Braze) SDK's in-app message manager: the SDK is served by no registry here.
// Messages come from the marketing server, which is not rebuilt, so none is ever pending: the manager
// keeps the listener and the back-button setting, and a display request finds nothing to show.
package com.appboy.ui.inappmessage;

import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

public class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();

    private IInAppMessageManagerListener customListener;
    private boolean backButtonDismissesView = true;

    public static AppboyInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        customListener = listener;
    }

    public void setBackButtonDismissesInAppMessageView(boolean dismisses) {
        backButtonDismissesView = dismisses;
    }

    /** Returns whether a message was shown: with no message pending, none is. */
    public boolean requestDisplayInAppMessage() {
        return false;
    }
}
