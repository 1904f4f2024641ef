package app.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * Root and frame are both FrameLayouts. root comes first and is what getRoot returns.
 */
public final class FrameProgressBinding implements ViewBinding {
    public final FrameLayout frame;
    public final ProgressBar progress;
    public final FrameLayout root;

    public FrameProgressBinding(FrameLayout root, FrameLayout frame, ProgressBar progress) {
        this.root = root;
        this.frame = frame;
        this.progress = progress;
    }

    public FrameLayout getRoot() {
        return this.root;
    }
}
