/*
 * Builds a challenge brief dialog from its arguments. On continue, it asks the host
 * PermissionActivity for permission before it fetches upload restrictions and launches a
 * multi-select image picker. The dialog must come from newInstance, since the click handler reads
 * open_upload, request_id, scope and challenge back from the arguments. The dialog dismisses
 * itself right after the request, so the permission callback and openChooser work only from the
 * host and the captured argument bundle.
 */
package com.welneria.app.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.UploadRestrictionsResponse;
import com.welneria.app.types.Scope;
import com.welneria.domain.features.challenges.models.OpenChallenge;

import app.autosubmit.PreSubmitDialog;
import app.injection.PermissionActivity;

/**
 * The pre-submit brief of a challenge whose continue button, when openUpload is set, opens the
 * photo chooser for the scope. The upload restrictions of requestId and the challenge are kept in
 * the host's bundles under the scope, which is also the request code, so the host's
 * onActivityResult hands the chosen photos to GuruUtil.processGooglePhotosResult for upload.
 */
public class SubmitToChallengeDialog extends PreSubmitDialog {

    /**
     * The Scope is stored as its int value, which openChooser reuses as both the bundle key and
     * the request code.
     */
    public static SubmitToChallengeDialog newInstance(OpenChallenge challenge, String requestId, boolean openUpload, Scope scope) {
        Bundle args = new Bundle();
        args.putParcelable("challenge", challenge);
        args.putString("request_id", requestId);
        args.putBoolean("open_upload", openUpload);
        args.putInt("scope", scope.getScope());
        SubmitToChallengeDialog dialog = new SubmitToChallengeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With open_upload false, the button only closes the dialog.
                if (getArguments().getBoolean("open_upload")) {
                    // The cast needs a PermissionActivity host; any other activity type throws
                    // ClassCastException here.
                    final PermissionActivity host = (PermissionActivity) getActivity();
                    final Bundle args = getArguments();
                    // Only a granted permission leads on; the other three outcomes do nothing.
                    host.handlePermissionReq(new OnBaseActivityListener() {
                        @Override
                        public void permissionGranted() {
                            openChooser(host, args);
                        }

                        @Override
                        public void permissionDenied() {
                        }

                        @Override
                        public void onAllowClicked() {
                        }

                        @Override
                        public void onLaterClicked() {
                        }
                    });
                }
                // Runs right after the permission request, whether or not it has been answered.
                // Anything that runs later must not rely on the dialog; the listener above already
                // holds host and args.
                dismiss();
            }
        });
        return view;
    }

    /**
     * Static, so the pending request holds only the host and the bundle, not the dismissed dialog.
     */
    static void openChooser(final PermissionActivity host, final Bundle args) {
        final int scope = args.getInt("scope");
        AppManager.getInstance().getApi().getUploadRestrictions(args.getString("request_id"), scope)
                .enqueue(new BaseCallback<UploadRestrictionsResponse>() {
                    @Override
                    public void onSuccess(UploadRestrictionsResponse response) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("challenge", args.getParcelable("challenge"));
                        bundle.putParcelable("upload_restrictions", response);
                        // Stored before the picker starts, under the same scope value that is the
                        // request code below. The result handler can then find the challenge and
                        // restrictions for this pick.
                        host.getBundles().put(scope, bundle);
                        // ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE lets the user pick several
                        // images of any image type; the chooser is given no title.
                        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        host.startActivityForResult(Intent.createChooser(pick, null), scope);
                    }
                });
    }
}
