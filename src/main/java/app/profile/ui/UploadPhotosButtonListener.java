/*
 * On click, asks the host main view to open the challenge screen in the member-upload-to-account
 * scope for the signed-in member, with null as the first argument and true as the flag; without a
 * main view the click does nothing.
 */
package app.profile.ui;

import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.fragments.profile.MyPhotosGridFragment;
import com.welneria.app.types.Scope;

public final class UploadPhotosButtonListener implements View.OnClickListener {

    public final MyPhotosGridFragment fragment;

    public UploadPhotosButtonListener(MyPhotosGridFragment myPhotosGridFragment) {
        this.fragment = myPhotosGridFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getMainView() != null) {
            fragment.getMainView().openChallengeWithScope(null, AppManager.instance.userSession.getMemberId(), true, Scope.MEMBER_UPLOAD_PHOTOS_TO_ACCOUNT);
        }
    }
}
