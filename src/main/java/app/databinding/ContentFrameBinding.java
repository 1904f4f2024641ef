/*
 * Holds typed references to the background frame and the two-button call-to-action frame of a
 * content layout, and keeps its ConstraintLayout root for getRoot(). The constructor stores the
 * root and the two frames in final fields.
 */
package app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentFrameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout background;

    /**
     * background and layoutCTAWithTwoButtons are both FrameLayout parameters, so their argument
     * order alone decides which field gets which frame; a swap compiles without error.
     */
    @NonNull
    public final FrameLayout layoutCTAWithTwoButtons;

    public ContentFrameBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
                                @NonNull FrameLayout background,
                                @NonNull IconFrameBinding iconFrame,
                                @NonNull FrameLayout layoutCTAWithTwoButtons,
                                @NonNull AppCompatTextView tvHeadline,
                                @NonNull AppCompatTextView tvText1,
                                @NonNull AppCompatTextView tvText2, @NonNull TextView tvText3) {
        this.rootView = rootView;
        this.background = background;
        this.layoutCTAWithTwoButtons = layoutCTAWithTwoButtons;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
