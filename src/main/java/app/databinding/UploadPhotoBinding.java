/*
 * Holds typed references to an upload photo screen: an avatar image, a rounded challenge image, a
 * button, several texts and a custom view of upload buttons, all rooted in a ConstraintLayout. The
 * constructor copies the views it keeps into final fields, and getRoot() returns the root.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView;
import com.welneria.app.gsv2.ui.upload.customviews.UploadPhotoBtnsCustomView;

public final class UploadPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final RoundCornerImageView ivChallenge;

    /**
     * ivNext is an AppCompatButton, so it takes text and click listeners rather than image calls.
     */
    @NonNull
    public final AppCompatButton ivNext;

    /**
     * The TextView parameters from tvCount through tvUntil sit next to each other in the
     * constructor, so their order alone decides which field gets which view, and a swap compiles
     * without error.
     */
    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvParticipants;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvUntil;

    @NonNull
    public final UploadPhotoBtnsCustomView uploadPhotoBtnCustomView;

    /**
     * ivAvatar and ivChallenge are separate image parameters; ivChallenge must be a
     * RoundCornerImageView, while ivAvatar accepts any ImageView.
     */
    public UploadPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
                               @NonNull ImageView ivAvatar,
                               @NonNull RoundCornerImageView ivChallenge,
                               @NonNull AppCompatButton ivNext, @NonNull TextView tvCount,
                               @NonNull TextView tvDescription, @NonNull TextView tvName,
                               @NonNull TextView tvParticipants, @NonNull TextView tvStatus,
                               @NonNull TextView tvUntil, @NonNull TextView tvLabel,
                               @NonNull UploadPhotoBtnsCustomView uploadPhotoBtnCustomView) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivChallenge = ivChallenge;
        this.ivNext = ivNext;
        this.tvCount = tvCount;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
        this.tvParticipants = tvParticipants;
        this.tvStatus = tvStatus;
        this.tvUntil = tvUntil;
        this.uploadPhotoBtnCustomView = uploadPhotoBtnCustomView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
