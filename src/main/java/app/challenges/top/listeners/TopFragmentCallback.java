/*
 * A BaseCallback for Response whose constructor keeps nothing from its fragment argument and whose
 * onSuccess does nothing.
 */
package app.challenges.top.listeners;

import com.welneria.app.mvp.challenges.top.BaseTopFragment;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;

public class TopFragmentCallback extends BaseCallback<Response> {


    public TopFragmentCallback(BaseTopFragment baseTopFragment) {

    }

    @Override
    public void onSuccess(Response response) {

    }
}
