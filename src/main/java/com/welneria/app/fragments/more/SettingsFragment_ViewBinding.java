/*
 * Connects SettingsFragment's view fields to views inside a given root view and later releases
 * them. The constructor assigns 17 fields: text inputs, two spinners, two plain container views,
 * arrow images, switches, the Facebook connect row and its label, and two radio buttons. Each
 * lookup is by id and cast to the field's declared type. unbind nulls all 17 fields and its own
 * target reference in the same order, and throws if it is called again.
 */
package com.welneria.app.fragments.more;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; it is the sole marker of whether the
   * bindings are still live.
   */
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Each lookup checks that the id exists and casts the view to the given class; the quoted
    // field name identifies the field if that fails.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", EditText.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    // location and state are bound as Spinners, not text fields, so the fragment reads them
    // through spinner selection.
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", Spinner.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", Spinner.class);
    // Both containers are bound as plain Views because their fields need no more specific type.
    target.switchesContainer = Utils.findRequiredView(source, R.id.switchesContainer, "field 'switchesContainer'");
    target.emailContainer = Utils.findRequiredView(source, R.id.emailContainer, "field 'emailContainer'");
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.email_arrow = Utils.findRequiredViewAsType(source, R.id.email_arrow, "field 'email_arrow'", ImageView.class);
    // The field names here differ from their ids: toggleVibration is bound to R.id.vibration and
    // toggleAdult to R.id.adult.
    target.toggleVibration = Utils.findRequiredViewAsType(source, R.id.vibration, "field 'toggleVibration'", SwitchCompat.class);
    target.toggleAdult = Utils.findRequiredViewAsType(source, R.id.adult, "field 'toggleAdult'", SwitchCompat.class);
    target.appsFlyerTracking = Utils.findRequiredViewAsType(source, R.id.appsFlyerTracking, "field 'appsFlyerTracking'", SwitchCompat.class);
    target.facebookConnect = Utils.findRequiredViewAsType(source, R.id.facebookConnect, "field 'facebookConnect'", LinearLayout.class);
    target.tvFbConnect = Utils.findRequiredViewAsType(source, R.id.tvFbConnect, "field 'tvFbConnect'", TextView.class);
    // The two radio buttons are bound separately, with no RadioGroup field.
    target.rbScrollMethod = Utils.findRequiredViewAsType(source, R.id.rbScrollMethod, "field 'rbScrollMethod'", RadioButton.class);
    target.rbSwipeMethod = Utils.findRequiredViewAsType(source, R.id.rbSwipeMethod, "field 'rbSwipeMethod'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A repeated unbind throws IllegalStateException instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds none of the bound views, so none of these fields
    // can be used until they are bound again.
    target.firstName = null;
    target.lastName = null;
    target.userName = null;
    target.email = null;
    target.location = null;
    target.state = null;
    target.switchesContainer = null;
    target.emailContainer = null;
    target.arrow = null;
    target.email_arrow = null;
    target.toggleVibration = null;
    target.toggleAdult = null;
    target.appsFlyerTracking = null;
    target.facebookConnect = null;
    target.tvFbConnect = null;
    target.rbScrollMethod = null;
    target.rbSwipeMethod = null;
  }
}
