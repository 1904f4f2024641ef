package app.databinding;

import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import eightbitlab.com.blurview.BlurView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root FrameLayout, a blur view and a Lottie animation. getRoot returns the root passed
 * in.
 */
public final class BlurAnimationBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final BlurView blurView;
    public final FrameLayout root;

    public BlurAnimationBinding(FrameLayout root2, BlurView blurView2, LottieAnimationView animationView2) {
        this.root = root2;
        this.blurView = blurView2;
        this.animationView = animationView2;
    }

    public FrameLayout getRoot() {
        return this.root;
    }
}
