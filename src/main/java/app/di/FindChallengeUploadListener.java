/*
 * Reacts to the upload button in the find-challenge dialog. It closes the dialog and starts a
 * photo upload from the device, aimed at the profile, through the activity's navigation resolver.
 */
package app.di;

import com.welneria.app.MainActivity;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.FindChallengeDialog;
import com.welneria.app.gsv2.ui.upload.io.ToProfile;
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent;
import app.onboarding.model.PhotoSource;
import com.welneria.domain.features.onboarding.models.OnBoardingSection;

public final class FindChallengeUploadListener implements FindChallengeDialog.Listener {
    public final MainActivity activity;

    @Override
    public final void onUploadPhotoClicked(FindChallengeDialog findChallengeDialog) {
        MainActivity activity = this.activity;
        findChallengeDialog.dismiss();
        // The upload targets the profile with ToProfile("next", 1) and is tagged with the expanded
        // onboarding upload-photo section.
        activity.navigationResolver.startUpload(activity, PhotoSource.DEVICE, new UploadPhotoIntent.Profile(new ToProfile("next", 1)),
                new OnBoardingSection.ExpandedOnBoardingSection.UploadPhoto());
    }

    public FindChallengeUploadListener(MainActivity activity) {
        this.activity = activity;
    }
}
