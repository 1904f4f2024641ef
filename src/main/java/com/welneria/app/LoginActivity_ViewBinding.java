/*
 * Connects the nine view fields of LoginActivity to views found by id under a source view, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws when a view is missing or has
 * the wrong type.
 */
package com.welneria.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.views.NoSwipeViewPager;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", NoSwipeViewPager.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", Button.class);
    target.igloginButton = Utils.findRequiredViewAsType(source, R.id.iglogin_button, "field 'igloginButton'", TextView.class);
    target.emButton = Utils.findRequiredViewAsType(source, R.id.emlogin_button, "field 'emButton'", TextView.class);
    target.fbloginButton = Utils.findRequiredViewAsType(source, R.id.fblogin_button, "field 'fbloginButton'", TextView.class);
    target.switchTo = Utils.findRequiredViewAsType(source, R.id.switchto, "field 'switchTo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a call that fails partway still
    // counts as unbound.
    this.target = null;

    target.email = null;
    target.password = null;
    target.login = null;
    target.viewPager = null;
    target.loginButton = null;
    target.igloginButton = null;
    target.emButton = null;
    target.fbloginButton = null;
    target.switchTo = null;
  }
}
