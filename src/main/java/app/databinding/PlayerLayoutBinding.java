/*
 * Binds a video player layout: the ExoPlayer PlayerView, a thumbnail image, a caption, the
 * controls container and the nested binding for those controls. The outer ConstraintLayout is
 * stored in the public root field and is also what getRoot returns.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

public final class PlayerLayoutBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView caption;

    @NonNull
    public final ConstraintLayout controls;
    /**
     * Nested binding for the controls layout, kept apart from the controls container view itself.
     */
    @NonNull
    public final PlayerControlsBinding controlsBinding;

    @NonNull
    public final PlayerView player;
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView thumbnail;

    public PlayerLayoutBinding(@NonNull ConstraintLayout layout, @NonNull ConstraintLayout controls, @NonNull PlayerControlsBinding controlsBinding, @NonNull AppCompatImageView thumbnail, @NonNull PlayerView player, @NonNull AppCompatTextView caption) {
        this.root = layout;
        this.controls = controls;
        this.controlsBinding = controlsBinding;
        this.thumbnail = thumbnail;
        this.player = player;
        this.caption = caption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
