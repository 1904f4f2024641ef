/*
 * Shows alert dialogs and a network-error notice to the user. Most public entry points return
 * early when the activity is null or finishing, resolve string resource ids, and hand off to
 * constructDialog, which builds a non-cancelable dialog with a neutral button and an optional
 * negative button. constructDialog also records the activity in a weak reference, and
 * showConnectionNotification later uses that reference to find a root view for a Snackbar, falling
 * back to a Toast on the application instance. The String-and-activity showMessage builds its own
 * dialog and does not update that reference.
 */
package com.welneria.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.welneria.app.AppManager;
import com.welneria.app.R;

import java.lang.ref.WeakReference;

public class MessageToUser {

	/**
	 * Shared bar so repeated network errors reuse one Snackbar; the dismiss callback sets it back
	 * to null.
	 */
	private static Snackbar sSnackbar;
	/**
	 * Activity of the last dialog built by constructDialog, held weakly so this static field does
	 * not keep the activity alive.
	 */
	private static WeakReference<Activity> activityRef;

	/**
	 * A title of -1 means no title and 0 means the default attention label; a button text of 0
	 * means the default label. The first listener goes to the neutral button and the second to the
	 * negative button; any further listeners are ignored.
	 */
	private static void constructDialog(final String text,
			final int title, final Activity activity,
			final int negativeButtonText, final int neutralButtonText, OnClickListener... clicksListeners){
		if (activity == null) {
			return;
		}
		if (activity.isFinishing() || activity.isDestroyed()){
			return;
		}
		final Builder builder = new Builder(activity);
		// Recorded before showing so showConnectionNotification can anchor its Snackbar to this
		// activity's root view.
		activityRef = new WeakReference<>(activity);
		if(title != -1){
			builder.setTitle(title == 0 ? R.string.attention_label : title);
		}
		builder.setMessage(text);
		// Example: two listeners with texts 0 and 0 give a neutral "ok" button bound to the first
		// and a negative "cancel" button bound to the second.
		if(clicksListeners.length != 0){
			builder.setNeutralButton(neutralButtonText == 0 ? R.string.ok : neutralButtonText , clicksListeners[0]);
			if(clicksListeners.length > 1){
				builder.setNegativeButton(negativeButtonText == 0 ? R.string.cancel : negativeButtonText , clicksListeners[1]);
			}
		} else {
			// With no listeners there is a single OK button that only dismisses.
			builder.setNeutralButton(R.string.ok, null);
		}
		// The dialog can only be closed by one of its buttons, not by back or an outside tap.
		builder.setCancelable(false);
		// Any exception from show is printed and swallowed, so callers never see it.
		try {
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showConnectionNotification() {
		// Requires a remembered activity that is still reachable and has a view with id root.
		if (activityRef!= null && activityRef.get() != null && activityRef.get().findViewById(R.id.root) != null) {
			if (sSnackbar == null) {
				sSnackbar = Snackbar.make(activityRef.get().findViewById(R.id.root),
						R.string.network_error, Snackbar.LENGTH_LONG);
			}
			// A callback is added on every call, including when the bar is reused; on dismiss it
			// clears the field, so the next call builds a fresh Snackbar.
			sSnackbar.addCallback(new Snackbar.Callback() {

				@Override
				public void onDismissed(Snackbar snackbar, int event) {
					sSnackbar = null;
				}

			});
			// Keeps an already visible bar from being shown again.
			if (!sSnackbar.isShown()) {
				sSnackbar.show();
			}
		} else {
			// Uses the application instance, so this works with no activity.
			Toast.makeText(AppManager.instance,
					R.string.network_error, Toast.LENGTH_LONG).show();
		}

	}

	public static void showDefaultErrorMessage(Activity act){
		if (act == null){
			return;
		}
		showMessage(R.string.error_try_again, act);
	}

	/**
	 * There is no null check here, so act must be non-null for getString.
	 */
	public static void showMessage(int stringId, Activity act) {
		showMessage(act.getString(stringId), act);
	}


    /**
     * title follows constructDialog's rules (-1 none, 0 default), and buttonText labels the
     * neutral button.
     */
    public static void showMessageWithButton(int title, int stringId, int buttonText,  Activity act,
				 OnClickListener... clicksListeners) {
		if(act == null){
			return;
		}
		// Only isFinishing is checked here; constructDialog also checks isDestroyed.
		if (act.isFinishing()){
			return;
		}
		constructDialog(act.getString(stringId), title, act, 0, buttonText, clicksListeners);
    }

	/**
	 * Builds the dialog directly: it always has the attention title and one OK button, stays
	 * cancelable by default, does not update activityRef, and lets exceptions from show propagate.
	 */
	public static void showMessage(String message, final Activity act) {
		if(act == null){
			return;
		}
		if (act.isFinishing() || act.isDestroyed()){
			return;
		}
		new AlertDialog.Builder(act).
				setNeutralButton(R.string.ok, null)
				.setTitle(R.string.attention_label)
				.setMessage(message).show();
	}

	public static void showMessage(final int message, final Activity act, OnClickListener clickListener) {
		if(act == null){
			return;
		}
		if (act.isFinishing()){
			return;
		}
		// Title 0 selects the default attention label.
		constructDialog(act.getString(message), 0, act, 0, 0, clickListener);
	}

	public static void showMessage(final int message, final Activity act, OnClickListener clickListener,
			OnClickListener secondClickListener) {
		if(act == null){
			return;
		}
		if (act.isFinishing()){
			return;
		}
		// The second listener is bound to a negative "cancel" button.
		constructDialog(act.getString(message), 0, act, 0, 0, clickListener, secondClickListener);
	}

	public static void showMessage(int message, int title, Activity act, OnClickListener... clickListener) {
		if(act == null){
			return;
		}
		if (act.isFinishing()){
			return;
		}
		constructDialog(act.getString(message), title, act, 0, 0, clickListener);
	}

	public static void showMessage(String message, Activity act, OnClickListener clickListener) {
		if(act == null){
			return;
		}
		if (act.isFinishing()){
			return;
		}
		constructDialog(message, 0, act, 0, 0, clickListener);
	}

	public static void showMessage(int message, int title, Activity act) {
		if(act == null){
			return;
		}
		if (act.isFinishing()){
			return;
		}
		// With no listeners the dialog gets a single dismissing OK button.
		constructDialog(act.getString(message), title, act, 0, 0);
	}

}
