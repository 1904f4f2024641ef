/*
 * Validates and saves a new password when a ChangePasswordDialog button is pressed, checking the
 * entry against the dialog's validator pattern first and then against the confirmation field. Each
 * failure shows its own message and leaves the dialog open.
 */
package app.autosubmit;

import android.content.DialogInterface;
import android.widget.EditText;

import com.welneria.app.R;
import com.welneria.app.fragments.more.SettingsFragment;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.util.MessageToUser;

public final class PasswordClickListener implements DialogInterface.OnClickListener {
    public final ChangePasswordDialog dialog;
    public final EditText passwordField;
    public final EditText confirmField;

    public PasswordClickListener(ChangePasswordDialog dialog, EditText passwordField, EditText confirmField) {
        this.dialog = dialog;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChangePasswordDialog passwordDialog = this.dialog;
        GuruUtil.showHideKeyboard(false, passwordField);
        // matches() requires the whole entry to fit the pattern; an entry that fails it gets the
        // length error even if the two fields also differ.
        if (passwordDialog.validator.getPattern().matcher(passwordField.getText().toString()).matches()) {
            if (passwordField.getText().toString().equals(confirmField.getText().toString())) {
                ((SettingsFragment) passwordDialog.getParentFragment()).savePassword(passwordField.getText().toString());
                passwordDialog.dismiss();
                return;
            }
            MessageToUser.showMessage(R.string.same_password_error, passwordDialog.getActivity());
            return;
        }
        MessageToUser.showMessage(R.string.error_password_lenght, passwordDialog.getActivity());
    }
}
