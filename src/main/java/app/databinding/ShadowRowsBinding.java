/*
 * Holds typed references to a layout built from ShadowLayout containers, three LinearLayout
 * sections, a close icon and a confirmation text, all under a LinearLayout root. Construction only
 * copies references into final fields, and getRoot() returns the root.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.welneria.app.gsv2.ui.common.views.helpers.ShadowLayout;

public final class ShadowRowsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * llBody, llConfirmation and llReason are all LinearLayout parameters, so their order at the
     * constructor call alone decides which field gets which view.
     */
    @NonNull
    public final LinearLayout llBody;

    @NonNull
    public final LinearLayout llConfirmation;

    @NonNull
    public final LinearLayout llReason;

    /**
     * shadowCloseBg and srlBody are both ShadowLayout parameters, so the same ordering rule
     * applies to them.
     */
    @NonNull
    public final ShadowLayout shadowCloseBg;

    @NonNull
    public final ShadowLayout srlBody;

    @NonNull
    public final TextView tvConfirmation;

    public ShadowRowsBinding(@NonNull LinearLayout rootView,
                              @NonNull AppCompatImageView ivClose,
                              @NonNull LinearLayout llBody,
                              @NonNull LinearLayout llConfirmation,
                              @NonNull LinearLayout llReason,
                              @NonNull ShadowLayout shadowContainer,
                              @NonNull ShadowLayout shadowCloseBg,
                              @NonNull ShadowLayout srlBody,
                              @NonNull TextView tvConfirmation) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llBody = llBody;
        this.llConfirmation = llConfirmation;
        this.llReason = llReason;
        this.shadowCloseBg = shadowCloseBg;
        this.srlBody = srlBody;
        this.tvConfirmation = tvConfirmation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
