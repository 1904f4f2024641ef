/*
 * Holds typed references to a card layout's action button, two image views and title text, and
 * keeps the ConstraintLayout root for getRoot(). The constructor fills these five final fields
 * from its arguments.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardActionBinding implements ViewBinding {

    public CardActionBinding(@NonNull ConstraintLayout root,
                             @NonNull AppCompatButton btnAction, @NonNull CardView cardView,
                             @NonNull AppCompatImageView ivPrimary, @NonNull AppCompatImageView ivSecondary,
                             @NonNull AppCompatImageView ivExtra,
                             @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.btnAction = btnAction;
        this.ivPrimary = ivPrimary;
        this.ivSecondary = ivSecondary;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Declared after the methods that read it, which Java allows; the constructor assigns it
     * before any caller can reach getRoot().
     */
    private final ConstraintLayout root;

    public final AppCompatButton btnAction;
    public final AppCompatImageView ivPrimary;
    public final AppCompatImageView ivSecondary;
    public final AppCompatTextView tvTitle;
}
