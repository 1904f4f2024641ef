/*
 * Builds an alert with the update message and one button that opens the app's store page through a
 * market URI built from the package name. Back or a tap outside the dialog still closes it, as
 * DialogFragment is cancelable by default.
 */
package com.welneria.app.gsv2.ui.common.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welneria.app.R;

/**
 * Shown when the server answers that this version must be updated: opens the app's store page.
 */
public class UpdateAppDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity runs again inside the click lambda, so the package name is read at click
        // time from the activity the dialog is then attached to.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.update_app_text)
                .setPositiveButton(R.string.update_app_button, (d, w) -> startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + requireActivity().getPackageName()))))
                .create();
    }
}
