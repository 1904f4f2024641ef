/*
 * Holds typed references to a card with title, body and result texts, two images and an action
 * button, rooted in a ConstraintLayout that getRoot() returns. Each constructor argument goes into
 * the field of the same name.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final ImageView ivChallenge;

    @NonNull
    public final ImageView ivTicket;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvTitle;

    /**
     * tvBody, tvResult and tvTitle are all TextView parameters, and ivChallenge and ivTicket are
     * both ImageView parameters, so a swapped argument compiles and swaps the fields without any
     * error.
     */
    public TextCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction,
                            @NonNull ImageView ivChallenge, @NonNull ImageView ivTicket,
                            @NonNull TextView tvBody, @NonNull TextView tvResult,
                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.ivChallenge = ivChallenge;
        this.ivTicket = ivTicket;
        this.tvBody = tvBody;
        this.tvResult = tvResult;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
