/*
 * Opens the pre-submit dialog for the adapter's current challenge, passing the challenge under the
 * "challenge" argument key and showing it through the support fragment manager of the fragment's
 * activity.
 */
package app.achievements.ui;

import android.os.Bundle;
import android.view.View;

import app.autosubmit.PreSubmitDialog;

import com.welneria.app.adapters.DashboardPhotoGridBaseAdapter;
import com.welneria.domain.features.challenges.models.OpenChallenge;

public final class ChallengeDialogClickListener implements View.OnClickListener {
    public final DashboardPhotoGridBaseAdapter adapter;

    public ChallengeDialogClickListener(DashboardPhotoGridBaseAdapter dashboardPhotoGridBaseAdapter) {
        this.adapter = dashboardPhotoGridBaseAdapter;
    }

    @Override
    public final void onClick(View view) {
        OpenChallenge challenge = this.adapter.challenge;
        Bundle bundle = new Bundle();
        bundle.putParcelable("challenge", challenge);
        PreSubmitDialog dialog = new PreSubmitDialog();
        dialog.setArguments(bundle);
        // The dialog tag is an empty string, and getActivity() is dereferenced directly, so the
        // adapter's fragment must be attached when this runs.
        dialog.show(this.adapter.fragment.getActivity().getSupportFragmentManager(), "");
    }
}
