/*
 * Sends a like or unlike request for the fragment's current image, choosing it from the cached
 * liked flag. The result goes to the callback passed in.
 */
package app.social;

import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.network.BaseCallback;

public final class LikeClickListener implements View.OnClickListener {
    public final ImageFragment fragment;
    public final BaseCallback callback;

    public LikeClickListener(ImageFragment fragment, BaseCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The icon stays disabled while the request runs. LikeCallback re-enables it once the
        // request ends, whatever its outcome.
        fragment.mLikesIconView.setEnabled(false);
        if (fragment.photoResponse.getData().isLiked()) {
            // An image that is already liked gets an unlike request; both requests send only the
            // image id.
            AppManager.instance.serverApi.newUnLike(fragment.photoResponse.getData().getImageId()).enqueue(callback);
        } else {
            AppManager.instance.serverApi.newLike(fragment.photoResponse.getData().getImageId()).enqueue(callback);
        }
    }

}
