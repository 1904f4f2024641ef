/*
 * On a successful response, moves the grid fragment on to its joined challenges; error handling is
 * inherited from BaseCallback because it is not overridden here.
 */
package app.photos.grid.helpers;

import com.welneria.app.fragments.photostabs.PhotosGridFragment;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.PhotoSelectorResponse;
import com.welneria.app.network.Response;

public class PhotoSelectorCallback extends BaseCallback {

    public final PhotosGridFragment fragment;

    public PhotoSelectorCallback(PhotosGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response response) {
        // The cast throws ClassCastException for any other response type.
        PhotoSelectorResponse photoSelectorResponse = (PhotoSelectorResponse) response;
        fragment.openJoinedChallenges();
    }
}
