/*
 * Keeps only the ConstraintLayout root of its layout and returns it from getRoot(), which here has
 * no @NonNull annotation.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextTripleBinding implements ViewBinding {
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public TextTripleBinding(@NonNull ConstraintLayout root,
                              @NonNull TextView headline,
                              @NonNull TextView text1,
                              @NonNull TextView text2) {
        this.root = root;
    }

    private final ConstraintLayout root;
}
