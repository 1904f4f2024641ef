/*
 * Dialog fragment for picking photos to submit. It reads the challenge, scope, candidate photos
 * and upload restrictions from its arguments, shows the photos in a three-column grid, and wires
 * submit and cancel. Photos whose issue text is empty count as valid, and submit is disabled when
 * there are none. For the member-upload-to-account scope the dialog shows an error text with an OK
 * button and hides the count views. The grid adapter reports through RemainingSubmitsListener, and
 * on submit UploadSendClickListener gets the adapter and the valid photos.
 */
package app.autosubmit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.R;
import com.welneria.app.adapters.UploadSelectGridAdapter;
import com.welneria.app.network.UploadRestrictionsResponse;
import com.welneria.app.types.Scope;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.PhotoUri;

import java.util.ArrayList;

import app.injection.PermissionActivity;
import app.ui.offers.BaseDialogFragment;

public class UploadSelectDialog extends BaseDialogFragment {

    /**
     * Set in onCreateView from the host activity, which must be a PermissionActivity or the cast
     * fails.
     */
    public PermissionActivity host;
    public OpenChallenge challenge;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        host = (PermissionActivity) getActivity();
        challenge = getArguments().getParcelable("challenge");
        int scope = getArguments().getInt("scope");
        ArrayList photos = getArguments().getParcelableArrayList("photos");
        ArrayList validPhotos = new ArrayList();
        // Only photos with no issue text are kept; for example, three photos where one has an
        // issue leave two valid.
        for (Object photo : photos) {
            if (((PhotoUri) photo).getIssue().isEmpty()) {
                validPhotos.add(photo);
            }
        }
        UploadRestrictionsResponse restrictions = getArguments().getParcelable("upload_restrictions");
        UploadRestrictionsResponse restrictions_full = getArguments().getParcelable("upload_restrictions");
        View view = inflater.inflate(R.layout.dialog_upload_select, container, false);
        Button submit = (Button) view.findViewById(R.id.submit_to_upload);
        // The account scope turns the dialog into an error notice: the OK text replaces submit,
        // and the count views are hidden.
        if (scope == Scope.MEMBER_UPLOAD_PHOTOS_TO_ACCOUNT.getScope()) {
            ((TextView) view.findViewById(R.id.upload_text)).setText(R.string.upload_text_error);
            submit.setText(R.string.ok);
            view.findViewById(R.id.photos_count).setVisibility(View.GONE);
            view.findViewById(com.appboy.R.id.left).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.upload_title)).setText(R.string.upload_profile_error);
        } else {
            ((TextView) view.findViewById(R.id.upload_title)).setText(getString(R.string.upload_title, challenge.getMaxPhotoSubmits()));
            // With no valid photos, submit is disabled and greyed out, while the grid still shows
            // every photo, including those with issues.
            if (validPhotos.isEmpty()) {
                submit.setEnabled(false);
                submit.setBackgroundColor(AppCompatUtils.getColor(R.color.gray_light));
            }
        }

        RecyclerView photo_grid = (RecyclerView) view.findViewById(R.id.photo_grid);
        TextView remaining = (TextView) view.findViewById(R.id.photos_count);

        if (challenge != null) {
            // The count view starts at the challenge's maximum submissions and is also handed to
            // RemainingSubmitsListener through the adapter.
            remaining.setText(String.valueOf(challenge.getMaxPhotoSubmits()));
        }

        UploadSelectGridAdapter adapter = new UploadSelectGridAdapter((PermissionActivity) getActivity(), photo_grid, scope, photos, restrictions_full, new RemainingSubmitsListener(this, remaining));
        photo_grid.setAdapter(adapter);
        photo_grid.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        submit.setOnClickListener(new UploadSendClickListener(this, scope, adapter, validPhotos, restrictions));
        view.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener2(this));
        return view;
    }

    /**
     * Callback that takes an updated count.
     */
    public interface UploadSelectListener {
        void updateCount(int count);
    }
}
