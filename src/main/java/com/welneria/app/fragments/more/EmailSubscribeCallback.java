/*
 * Callback for an email-subscribe request that keeps the owning SettingsFragment; a successful
 * response triggers no further work here.
 */
package com.welneria.app.fragments.more;

import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;

public class EmailSubscribeCallback extends BaseCallback<Response> {
    public final SettingsFragment fragment;

    public EmailSubscribeCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response response) {
    }
}
