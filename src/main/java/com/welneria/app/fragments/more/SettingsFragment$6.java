package com.welneria.app.fragments.more;

import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;

/**
 * Callback that ignores its success result; it only keeps its fragment.
 */
public class SettingsFragment$6 extends BaseCallback<Response> {
    public final SettingsFragment this$0;

    public SettingsFragment$6(SettingsFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onSuccess(Response response) {
    }
}
