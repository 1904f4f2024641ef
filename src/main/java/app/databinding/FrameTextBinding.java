/*
 * Binds two frame layouts and a text view; frameOne, the first argument, is what getRoot returns.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final AppCompatTextView text;

    /**
     * Both frames share a type, so the order of the first two arguments decides which one becomes
     * the root.
     */
    public FrameTextBinding(@NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo, @NonNull AppCompatTextView text) {
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.frameOne;
    }
}
