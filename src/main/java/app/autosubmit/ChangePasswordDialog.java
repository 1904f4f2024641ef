/*
 * Shows a modal change-password prompt with two password fields from the dialog_change_password
 * layout. The OK button hands this dialog and both fields to PasswordClickListener, which does the
 * work for that button, while Cancel only hides the soft keyboard for the first field.
 */
package app.autosubmit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welneria.app.R;
import com.welneria.app.gsv2.ui.common.validator.PasswordValidator;
import com.welneria.app.gsv2.ui.common.validator.RegexValidator;
import com.welneria.app.util.GuruUtil;

import app.ui.offers.BaseDialogFragment;

public class ChangePasswordDialog extends BaseDialogFragment {

    /**
     * Declared as the general RegexValidator type, so any RegexValidator subclass can be assigned
     * in place of PasswordValidator.
     */
    public RegexValidator validator = new PasswordValidator();

    public ChangePasswordDialog() {
        // Set in the constructor so it is in place before onCreateDialog runs, which stops back
        // presses and outside taps from closing the fragment.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent because the AlertDialog supplies its own container once setView
        // is called.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_password, null);

        // Declared final so the anonymous Cancel listener below can capture the first field.
        final EditText password1 = (EditText) view.findViewById(R.id.password1);
        final EditText password2 = (EditText) view.findViewById(R.id.password2);
        alertDialogBuilder.setTitle(R.string.change_password);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setPositiveButton(R.string.ok, new PasswordClickListener(this, password1, password2));
        alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passing false asks GuruUtil to hide the keyboard, with password1 as the view it
                // works from.
                GuruUtil.showHideKeyboard(false, password1);
            }
        });
        alertDialogBuilder.setCancelable(true);
        return alertDialogBuilder.create();
    }
}
