/*
 * Finds the toolbar, empty image, invite button, Facebook login text and photo grid inside the
 * root view and stores them in the fragment's fields. unbind clears those fields and can run only
 * once.
 */
package com.welneria.app.mvp.challenges.top;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;
import com.welneria.app.views.GuruButton;

public class BaseTopFragment_ViewBinding implements Unbinder {
    public BaseTopFragment target;

    /**
     * Each lookup is required and type-checked, so a missing id or a mismatched view type stops
     * binding with an exception.
     */
    public BaseTopFragment_ViewBinding(BaseTopFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
        target.invite_button = Utils.findRequiredViewAsType(source, R.id.invite_button, "field 'invite_button'", GuruButton.class);
        target.fbloginButton = Utils.findRequiredViewAsType(source, R.id.fblogin_button, "field 'fbloginButton'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseTopFragment target = this.target;
        // Clearing target before the fields makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.emptyView = null;
        target.invite_button = null;
        target.fbloginButton = null;
        target.mRecyclerView = null;
    }
}
