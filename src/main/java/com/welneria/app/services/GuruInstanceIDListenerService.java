/*
 * Reacts to a new Firebase messaging token: it saves the token locally, registers it with the
 * app's backend only when a user is logged in, and hands it to Intercom in every case.
 */
package com.welneria.app.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.welneria.app.AppManager;
import com.welneria.app.managers.IntercomManager;
import com.welneria.app.network.GCMResponse;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.util.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuruInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Prefs.getInstance().storeGcmToken(token);
        if (GuruUtil.isLoggedIn()) {
            // The call is asynchronous, so the Intercom step below runs before any reply arrives;
            // a failed call leaves the stored feature flags unchanged.
            AppManager.getInstance().getApiService().gcmRegister(token).enqueue(new Callback<GCMResponse>() {
                @Override
                public void onResponse(Call<GCMResponse> call, Response<GCMResponse> response) {
                    // Retrofit gives a null body for an unsuccessful HTTP status, so flags are
                    // updated only from a parsed reply.
                    if (response.body() != null) {
                        Prefs.getInstance().setIntercomEnabled(response.body().isIntercomEnabled());
                        Prefs.getInstance().setSearchPhotoEnabled(response.body().isSearchPhotoEnabled());
                    }
                }

                @Override
                public void onFailure(Call<GCMResponse> call, Throwable t) {
                }
            });
        }
        IntercomManager.sendTokenToIntercom(token);
    }
}
