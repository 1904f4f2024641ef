/*
 * Holds typed references to an item card: a logo image, name and description texts, a demarcation
 * view and a button, rooted in a ConstraintLayout that getRoot() returns. The constructor stores
 * each argument in the field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final View viewDemarcation;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final AppCompatButton viewTermsAndCond;

    /**
     * tvDescription and tvName are both TextView parameters, so swapping them at a call site still
     * compiles and swaps the two fields without any error.
     */
    public ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
                            @NonNull TextView tvDescription, @NonNull View viewDemarcation,
                            @NonNull TextView tvName,
                            @NonNull AppCompatButton viewTermsAndCond) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvDescription = tvDescription;
        this.viewDemarcation = viewDemarcation;
        this.tvName = tvName;
        this.viewTermsAndCond = viewTermsAndCond;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
