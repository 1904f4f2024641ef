package app.photo.upload;

import android.os.Bundle;

import app.injection.PermissionActivity;

import com.welneria.app.network.UploadRestrictionsResponse;
import com.welneria.app.util.GuruUtil;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.PhotoUri;

import java.util.ArrayList;

/**
 * Uploads the photos picked in an external gallery once they are scanned: to the challenge the
 * request's bundle names under "challenge" (none for a profile upload), within its restrictions.
 */
public final class UploadResultHandler implements GuruUtil.ImagesCompletion {
    private final UploadRestrictionsResponse response;
    private final PermissionActivity activity;
    private final int scope;
    private final Bundle bundle;

    public UploadResultHandler(UploadRestrictionsResponse response, PermissionActivity activity, int scope, Bundle bundle) {
        this.response = response;
        this.activity = activity;
        this.scope = scope;
        this.bundle = bundle;
    }

    @Override
    public void complete(ArrayList<PhotoUri> images) {
        OpenChallenge challenge = bundle.getParcelable("challenge");
        GuruUtil.sendImages(activity, images, challenge, response, null, scope, null);
    }
}
