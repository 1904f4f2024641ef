/*
 * Binds a comments input layout with its list, text input, hint, counter, send button and the
 * nested input bar binding; getRoot returns the outer ConstraintLayout.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CommentsInputBinding implements ViewBinding {
    @NonNull
    public final RecyclerView commentsList;
    @NonNull
    public final EditText input;
    @NonNull
    public final TextView hint;
    @NonNull
    public final AppCompatButton sendButton;

    @NonNull
    public final TextView counter;
    /**
     * Nested binding for the input bar, received through the champBinding argument.
     */
    @NonNull
    public final InputBarBinding commentsBinding;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Three TextViews arrive side by side, and counter and hint are taken from the last two, so
     * reordering them swaps the views silently.
     */
    public CommentsInputBinding(@NonNull ConstraintLayout layout, @NonNull AppCompatButton sendButton, @NonNull EditText input, @NonNull InputBarBinding champBinding, @NonNull LinearLayout layoutRank, @NonNull RecyclerView commentsList, @NonNull TextView textKeyValue, @NonNull TextView counter, @NonNull TextView hint) {
        this.rootView = layout;
        this.sendButton = sendButton;
        this.input = input;
        this.commentsBinding = champBinding;
        this.commentsList = commentsList;
        this.counter = counter;
        this.hint = hint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

}
