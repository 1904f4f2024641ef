package app.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * Root and frame are both FrameLayouts. root2 comes first and is what getRoot returns.
 */
public final class FrameProgressBinding implements ViewBinding {
    public final FrameLayout frame;
    public final ProgressBar progress;
    public final FrameLayout root;

    public FrameProgressBinding(FrameLayout root2, FrameLayout frame2, ProgressBar progress2) {
        this.root = root2;
        this.frame = frame2;
        this.progress = progress2;
    }

    public FrameLayout getRoot() {
        return this.root;
    }
}
