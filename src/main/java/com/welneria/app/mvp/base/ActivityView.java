package com.welneria.app.mvp.base;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.welneria.app.R;
import com.welneria.app.util.GuruUtil;

import app.injection.PermissionActivity;

/**
 * Base of the legacy screens (splash, login, share, vote): a PermissionActivity whose layout comes
 * from getLayoutId() (0 sets none; PermissionActivity sets and binds it in onCreate, so subclasses
 * use their bound views right after super.onCreate). Fragments are pushed with addFragment, which
 * reports each one to onAttachFragment.
 */
public abstract class ActivityView extends PermissionActivity {

    public abstract int getLayoutId();

    @Override
    public int layoutId() {
        return getLayoutId();
    }

    /**
     * Adds the fragment over the content, on the back stack under its tag.
     */
    @Override
    public void addFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, tag).addToBackStack(tag).commit();
        onAttachFragment(fragment, tag);
    }

    public void onAttachFragment(Fragment fragment, String tag) {
    }

    /**
     * True while the activity can still show a dialog (not finishing or destroyed).
     */
    public boolean canShowDialog() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * True when the network is available. Otherwise a message offers to reload
     * (onReloadRequested) or to close (onCloseRequested), and false is returned.
     */
    protected boolean checkConnection() {
        if (GuruUtil.isNetworkAvailable()) {
            return true;
        }
        if (canShowDialog()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.intercom_no_network_connection)
                    .setCancelable(false)
                    .setPositiveButton(R.string.connection_reload, (dialog, which) -> onReloadRequested())
                    .setNegativeButton(R.string.connection_close, (dialog, which) -> onCloseRequested())
                    .show();
        }
        return false;
    }

    protected void onRetry() {
    }

    protected void onReloadRequested() {
    }

    protected void onCloseRequested() {
    }
}
