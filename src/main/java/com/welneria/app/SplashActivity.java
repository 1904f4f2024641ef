/*
 * Chooses the first screen at launch. With a stored session id and showOnboarding true, it goes
 * straight to MainActivity. Otherwise it shows an animated splash and, after a three-second wait
 * on a background thread, opens LoginActivity. The layout is set only on the splash branch, so
 * nothing is inflated when the activity forwards at once.
 */
package com.welneria.app;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welneria.app.managers.DataManager;
import com.welneria.app.mvp.base.ActivityView;
import com.welneria.app.util.Prefs;

import org.jetbrains.annotations.NotNull;

public class SplashActivity extends ActivityView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance is not kept; the call just runs before either screen starts.
        DataManager.getInstance();
        boolean needToGoToLoginScreen = Prefs.getInstance().getSessionId() == null || !Prefs.getInstance().showOnboarding();
        if (!needToGoToLoginScreen) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // The layout is set here rather than through getLayoutId, because it is needed only
            // when the splash is shown.
            setContentView(R.layout.activity_splash);

            ProgressBar progressBar = findViewById(R.id.progress);

            // Over the same second, the progress bar fills to 85 while it rotates to -655 degrees.
            ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 85);
            progressAnimator.setDuration(1000);
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnimator.start();

            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(progressBar, "rotation", -655);
            rotationAnimator.setDuration(1000);
            rotationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            rotationAnimator.start();

            ImageView logo = findViewById(R.id.logo);
            Animation shutter = AnimationUtils.loadAnimation(this, R.anim.shutter);
            logo.startAnimation(shutter);

            TextView title = findViewById(R.id.splash_title);
            title.animate().setDuration(500).alpha(1).setInterpolator(new AccelerateInterpolator()).start();

            final int SPLASH_TIME_OUT = 3000;
            // Waits 3000 ms and then opens login. An interrupt only ends the wait early, and any
            // exception from starting the activity is printed rather than thrown.
            Thread mSplashThread = new Thread() {
                @Override
                public void run() {
                    try {
                        synchronized (this) {
                            // wait requires holding this thread object's monitor, which is why it
                            // sits in a synchronized block.
                            wait(SPLASH_TIME_OUT);
                        }

                    } catch (InterruptedException ex) {
                    }

                    try {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            mSplashThread.start();
        }
    }

    @Override
    public int getLayoutId() {
        // Returns 0; onCreate sets activity_splash itself, and only when the splash is shown.
        return 0;
    }

    @Override
    public void onAttachFragment(@NotNull Fragment fragment, @NotNull String tag) {

    }

}
