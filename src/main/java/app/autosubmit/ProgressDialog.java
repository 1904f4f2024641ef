/*
 * Full-screen, translucent loading dialog that cannot be cancelled. Once created it animates a
 * logo and a progress bar, and it stops the logo animation when dismissed.
 */
package app.autosubmit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welneria.app.R;

public class ProgressDialog extends Dialog {

    public ImageView logoView;
    public ProgressBar progressBar;

    public ProgressDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void dismiss() {
        try {
            // Dismissal happens only while the dialog is showing, so a repeated dismiss is
            // skipped, and an exception from the window is printed instead of thrown.
            if (isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // logoView stays null until onCreate has run, so dismissing a dialog that was never shown
        // skips this step.
        if (logoView != null)
            logoView.clearAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progressdialog);
        progressBar = findViewById(R.id.progress);
        logoView = findViewById(R.id.logo_loading);
        logoView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.logo_loading));
        progressBar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.back_loading));
        // With cancelable off, the back key and outside touches cannot close the dialog; only
        // dismiss does.
        setCancelable(false);
    }
}
