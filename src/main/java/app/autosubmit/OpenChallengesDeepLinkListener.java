/*
 * Button handler that closes the hosting ImageActivity and stores a deep link to the joined
 * challenges page in its result extras. The extras bundle is created only when missing, so entries
 * already in it are kept. The host must be an ImageActivity, because the activity is cast without
 * a check.
 */
package app.autosubmit;

import android.content.DialogInterface;
import android.os.Bundle;

import com.welneria.app.ImageActivity;
import com.welneria.app.dialogs.PhotoDetailsFragment;
import com.welneria.app.gsv2.data.deeplinks.ChallengesPages;
import com.welneria.app.gsv2.data.deeplinks.Footer;

public final class OpenChallengesDeepLinkListener implements DialogInterface.OnClickListener {

    public final PhotoDetailsFragment fragment;

    public OpenChallengesDeepLinkListener(PhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ImageActivity activity = (ImageActivity) fragment.getActivity();
        if (activity.resultExtras == null) {
            activity.resultExtras = new Bundle();
        }
        activity.resultExtras.putString("ImageActivity.DeepLink", Footer.CHALLENGES.name() + "/" + ChallengesPages.JOINED.name());
        activity.finish();
    }
}
