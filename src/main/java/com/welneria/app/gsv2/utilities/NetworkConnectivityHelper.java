/*
 * Keeps a single cached Boolean and changes it from two places: directly in onStart, and from
 * network callbacks posted to the main thread. A duplicate value is dropped before it reaches
 * observers. The callback is registered in onStart and removed in onStop. A flag keeps those two
 * calls paired.
 */
package com.welneria.app.gsv2.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Reports whether the device has a connected network. Registered on a lifecycle, it listens for
 * network changes while started; observers get a value on start and on each change, never the
 * same value twice in a row.
 */
public class NetworkConnectivityHelper implements DefaultLifecycleObserver {

    private final ConnectivityManager connectivityManager;

    private final MutableLiveData<Boolean> connectivityLiveData = new MutableLiveData<>();

    /**
     * Network callbacks are not delivered on the main thread, and setValue must run there, so each
     * update is posted through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Stops onStart from registering the callback twice, and onStop from unregistering one that
     * isn't registered.
     */
    private boolean listening = false;

    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            mainHandler.post(() -> update(true));
        }

        @Override
        public void onLost(@NonNull Network network) {
            // Another network may still be connected.
            mainHandler.post(() -> update(isConnected()));
        }
    };

    public NetworkConnectivityHelper(Context context) {
        // The application context is used so the helper never holds on to an activity.
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public LiveData<Boolean> getConnectivityLiveData() {
        return connectivityLiveData;
    }

    @SuppressWarnings("deprecation")
    public boolean isConnected() {
        // Without a connectivity service the device reads as offline and the callback is never
        // registered.
        if (connectivityManager == null) return false;
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // The current state is published before listening begins, so observers get a value even if
        // no callback ever arrives.
        update(isConnected());
        if (connectivityManager != null && !listening) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            listening = true;
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (connectivityManager != null && listening) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            listening = false;
        }
    }

    private void update(boolean connected) {
        // The first call always sets a value, since the LiveData starts empty. Example: a stored
        // true followed by update(true) notifies no one.
        if (!Boolean.valueOf(connected).equals(connectivityLiveData.getValue())) {
            connectivityLiveData.setValue(connected);
        }
    }
}
