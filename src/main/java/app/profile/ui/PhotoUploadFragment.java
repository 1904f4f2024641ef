/*
 * Base fragment for photo upload screens, holding a selection listener and the loaded upload
 * restrictions and passing its layout id to MainFragment. PhotoSelectionListener declares no
 * methods.
 */
package app.profile.ui;

import com.welneria.app.network.UploadRestrictionsResponse;

import app.social.MainFragment;

public class PhotoUploadFragment extends MainFragment {

    public PhotoSelectionListener selectionListener;
    public UploadRestrictionsResponse uploadRestrictions;

    public interface PhotoSelectionListener {
    }

    public PhotoUploadFragment(int layoutResourceId) {
        super(layoutResourceId);
    }
}
