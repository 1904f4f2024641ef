/*
 * View binding for a FrameLayout root that holds a BlurView and a Lottie animation view. The
 * constructor only stores the three references, and getRoot returns the root layout.
 */
package app.databinding;

import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import eightbitlab.com.blurview.BlurView;
import androidx.viewbinding.ViewBinding;

public final class BlurAnimationBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final BlurView blurView;
    public final FrameLayout root;

    public BlurAnimationBinding(FrameLayout root, BlurView blurView, LottieAnimationView animationView) {
        this.root = root;
        this.blurView = blurView;
        this.animationView = animationView;
    }

    public FrameLayout getRoot() {
        return this.root;
    }
}
