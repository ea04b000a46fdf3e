/*
 * Unlocks the home screen's password dialog as the user types. When the field holds exactly four
 * characters, they are compared with the stored password; a match cancels the dialog and a
 * mismatch sets an error.
 */
package app.home;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;

public final class PasswordWatcher implements TextWatcher {
    public final HomeActivity home;
    public final EditText passwordField;
    public final Dialog dialog;

    public PasswordWatcher(HomeActivity home, EditText passwordField, Dialog dialog) {
        this.home = home;
        this.passwordField = passwordField;
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        final String pass = passwordField.getText().toString();
        // Shorter or longer input is ignored, so no error shows before the fourth character. When
        // no "cur_password" is stored, "0000" is expected.
        if (pass.length() == 4) {
            if (home.prefs.getString("cur_password", "0000").equals(pass)) {
                // cancel() also runs any cancel listener set on the dialog.
                dialog.cancel();
            } else {
                passwordField.setError("Enter Correct Password");
            }
        }
    }
}
