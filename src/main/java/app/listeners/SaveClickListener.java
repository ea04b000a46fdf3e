/*
 * Saves one of two forms, chosen by the constructor that built the listener. In mode 0, the
 * exercise editor writes the edited name, sets, reps and duration back to the exercise row. In
 * mode 1, the settings password dialog checks the old password and replaces it. The host and
 * target fields are typed loosely so both forms can share them, and each branch casts them back,
 * so a listener works only with the activity type its constructor accepted.
 */
package app.listeners;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.zenvovio.mychainhabittracker.exercise.activites.UpdateExerciseActivity;
import com.zenvovio.mychainhabittracker.homes.activites.SettingsActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

public final class SaveClickListener implements View.OnClickListener {
    /**
     * It is 0 from the exercise constructor and 1 from the settings one, and any value other than
     * 0 takes the password path.
     */
    public final int mode;
    public final AppCompatActivity host;
    /**
     * Holds an AutoCompleteTextView in mode 0 or a Dialog in mode 1; both implement
     * KeyEvent.Callback, which lets one field hold either.
     */
    public final KeyEvent.Callback target;

    public final EditText secondInput; // New password or exercise reps
    public final EditText firstInput;  // Old password or exercise sets
    public final EditText thirdInput;  // Confirm password or exercise duration

    public SaveClickListener(UpdateExerciseActivity activity, AutoCompleteTextView nameInput, EditText setsInput, EditText repsInput, EditText durationInput) {
        this.mode = 0;
        this.host = activity;
        this.target = nameInput;
        this.firstInput = setsInput;
        this.secondInput = repsInput;
        this.thirdInput = durationInput;
    }

    @Override
    public final void onClick(View v) {
        final String firstText;
        switch (this.mode) {
            case 0:
                firstText = ((AutoCompleteTextView) this.target).getText().toString();
                String sets = this.firstInput.getText().toString();
                String reps = this.secondInput.getText().toString();
                String duration = this.thirdInput.getText().toString();
                // Both quote marks are stripped from the name, so a name made only of quotes
                // counts as empty and is rejected.
                String cleanName = firstText.replace("\"", "").replace("'", "");
                if (!cleanName.isEmpty()) {
                    UpdateExerciseActivity activity = (UpdateExerciseActivity) this.host;
                    SQLiteOpenHelper dbHelper = activity.exerciseDbHelper;
                    int exerciseId = AppUtils.selectedExerciseId;
                    try {
                        // The four values are bound to the ? placeholders in order, and only the
                        // integer id is joined into the text. The row comes from the shared
                        // AppUtils.selectedExerciseId, which must already point at the exercise
                        // being edited.
                        dbHelper.getWritableDatabase().execSQL(
                                "UPDATE exercise_f_table SET exercise_name=?,exercise_sets=?,exercise_reps=?,exercise_duration=? WHERE exercise_id=" + exerciseId,
                                new Object[]{cleanName, sets, reps, duration});
                    } catch (SQLiteDatabaseLockedException e) {
                        // A locked database skips the update
                    }
                    AppUtils.showToast(activity.getApplicationContext(), "Update Successfully.");
                    // Records "update" in the shared AppUtils.lastAction before the back action
                    // returns to the previous screen.
                    AppUtils.lastAction = "update";
                    activity.onBackPressed();
                    return;
                }
                ((AutoCompleteTextView) this.target).setError("Fill Habit Name");
                return;
            default:
                firstText = this.firstInput.getText().toString();
                String newPassword = this.secondInput.getText().toString();
                String confirmPassword = this.thirdInput.getText().toString();
                // Checks run in a fixed order and stop at the first failure: empty old, empty new,
                // empty confirm, wrong old password, then mismatch. So at most one problem is
                // reported per click.
                if (firstText.isEmpty()) {
                    this.firstInput.setError("Please enter old password.");
                    return;
                } else if (newPassword.isEmpty()) {
                    this.secondInput.setError("Please enter new password.");
                    return;
                } else if (confirmPassword.isEmpty()) {
                    this.thirdInput.setError("Please enter confirm passowrd.");
                    return;
                } else if (!firstText.equals(((SettingsActivity) this.host).prefs.getString("cur_password", "0000"))) {
                    this.firstInput.setError("Old password is incorrect.");
                    return;
                } else if (newPassword.equals(confirmPassword)) {
                    SettingsActivity activity = (SettingsActivity) this.host;
                    activity.prefsEditor.putString("cur_password", newPassword);
                    // commit writes before returning, so the read just below already sees the new
                    // value.
                    activity.prefsEditor.commit();
                    ((Dialog) this.target).dismiss();
                    // Shows the value read back from preferences, not the typed text.
                    activity.passwordView.setText(activity.prefs.getString("cur_password", "0000"));
                    return;
                } else {
                    // On a mismatch the dialog stays open and no field is marked; only a toast
                    // reports it.
                    AppUtils.showToast(((SettingsActivity) this.host).getApplicationContext(), "Not Match Confirm Password");
                    return;
                }
        }
    }

    /**
     * The dialog is stored as target so that a successful change can dismiss it.
     */
    public SaveClickListener(SettingsActivity activity, EditText oldPasswordInput, EditText newPasswordInput, EditText confirmPasswordInput, Dialog changePasswordDialog) {
        this.mode = 1;
        this.host = activity;
        this.firstInput = oldPasswordInput;
        this.secondInput = newPasswordInput;
        this.thirdInput = confirmPasswordInput;
        this.target = changePasswordDialog;
    }
}
