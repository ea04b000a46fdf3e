/*
 * Carries out the settings row picked by a fixed index: share the app, go back, open
 * notifications, edit the user name, change the password, toggle the password screen, pick a
 * weight unit, or open web pages and help. The dialog rows only build and show their dialogs.
 * Their buttons are handed to other listeners, which work through state shared on the activity:
 * prefs, prefsEditor, weightIndex and the labels and icons shown in the settings view. The
 * weight-unit flow needs an order: this method loads weightIndex, the spinner listener changes it,
 * and the update button saves it.
 */
package app.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.homes.activites.HelpActivity;
import com.zenvovio.mychainhabittracker.homes.activites.NotificationsActivity;
import com.zenvovio.mychainhabittracker.homes.activites.SettingsActivity;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;
import app.listeners.ExerciseDialogClickListener;
import app.listeners.SaveClickListener;
import app.util.AppUtils;
import app.dialog.CancelClickListener;

/**
 * Runs the settings row chosen by index; the default branch handles the help row.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Row selector; negative values and values above 8 reach the help branch.
     */
    public final int index;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // A plain-text send intent lets any sharing app take the message, which is built
                // from the app name and a store link ending in this package's name.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Try this awesome application for Manage your daily routine and habit " +
                                this.activity.getResources().getString(R.string.app_name) + " .click the link to download now "
                                + "http://play.google.com/store/apps/details?id=" + this.activity.getPackageName());

                // Wrapping in a chooser makes the user pick a target each time instead of reusing
                // a default app.
                this.activity.startActivity(Intent.createChooser(shareIntent, "Share using"));
                break;
            case 1:
                this.activity.onBackPressed();
                break;
            case 2:
                // Opened with the application context through AppUtils rather than for a result,
                // so no result comes back here.
                AppUtils.openActivity(activity.getApplicationContext(), NotificationsActivity.class);
                break;
            case 3:
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Reuses the add-project dialog layout, with its title, hint and button text
                // overwritten below to suit a user name.
                dialog.setContentView(R.layout.dialog_add_project);

                final TextView cancelButton = dialog.findViewById(R.id.tv_d_cancel);
                final TextView updateButton = dialog.findViewById(R.id.tv_d_update);

                final TextView title = dialog.findViewById(R.id.tv_d_title);
                final EditText nameInput = dialog.findViewById(R.id.edt_d_name);

                title.setText("Change User Name");
                nameInput.setHint("Enter User Name");
                updateButton.setText("Change");

                // When no user name is stored, the field starts with "Winner".
                nameInput.setText(activity.prefs.getString("user_name", "Winner"));

                // Selector 0 in SettingsDialogClickListener only dismisses the dialog.
                cancelButton.setOnClickListener(new SettingsDialogClickListener(activity, dialog, 0));
                // The dialog's update button is handled by ExerciseDialogClickListener with
                // selector 3.
                updateButton.setOnClickListener(new ExerciseDialogClickListener(activity, nameInput, dialog, 3));

                dialog.show();
                break;
            case 4:
                final Dialog passwordDialog = new Dialog(activity);
                passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The password dialog has three fields: old, new and confirm.
                passwordDialog.setContentView(R.layout.dialog_change_password);

                final TextView cancelPassword = passwordDialog.findViewById(R.id.tv_d_cancel);
                final TextView updatePassword = passwordDialog.findViewById(R.id.tv_d_update);

                final TextView titlePassword = passwordDialog.findViewById(R.id.tv_d_title);

                final EditText oldPassword = passwordDialog.findViewById(R.id.edt_old_password);
                final EditText newPassword = passwordDialog.findViewById(R.id.edt_new_password);
                final EditText confirmPassword = passwordDialog.findViewById(R.id.edt_confirma_password);

                // The old-password field is prefilled with the stored password, or "0000" when
                // none is stored.
                oldPassword.setText(activity.prefs.getString("cur_password", "0000"));
                // Selector 1 also only dismisses, so nothing typed here is saved on cancel.
                cancelPassword.setOnClickListener(new SettingsDialogClickListener(activity, passwordDialog, 1));
                // SaveClickListener gets all three fields and the dialog, so reading and checking
                // the passwords happens there.
                updatePassword.setOnClickListener(new SaveClickListener(activity, oldPassword, newPassword, confirmPassword, passwordDialog));

                passwordDialog.show();
                break;
            case 5:
                // The icon is cleared before it is set, so the image resource is always reapplied.
                activity.passwordToggleIcon.setImageResource(0);
                activity.passwordToggleIcon.setImageResource(R.mipmap.iv_s_off);

                // Turning the screen off happens at once. Turning it on goes through a
                // confirmation dialog that shows the current password.
                if (activity.prefs.getBoolean("show_password_screen", false)) {
                    // Only staged in the editor; the commit after the if/else writes it.
                    activity.prefsEditor.putBoolean("show_password_screen", false);

                    // Label and icon are set to the off state to match the value just staged.
                    activity.passwordToggleLabel.setText("Hide Password Screen");
                    activity.passwordToggleIcon.setImageResource(R.mipmap.iv_s_off);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Are you sure to show password screen when application is open."
                            + "\n\nPassword : " + activity.prefs.getString("cur_password", "0000"));
                    builder.setTitle("Show Password Screen !");
                    builder.setCancelable(true);

                    // Confirmation is passed to DeleteConfirmListener with selector 9 and refusal
                    // to DeleteCancelListener with selector 11.
                    builder.setPositiveButton("Yes",
                            new DeleteConfirmListener(
                                    activity,
                                    9
                            )
                    );

                    builder.setNegativeButton("No",
                            new DeleteCancelListener(11));

                    AlertDialog alert = builder.create();
                    alert.show();
                }
                // This runs on both paths. On the dialog path this method has put nothing, so
                // there is no change from here to write.
                activity.prefsEditor.commit();
                break;
            case 6:
                final Dialog unitDialog = new Dialog(activity);
                unitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A separate dialog lets the user pick the weight unit from a spinner.
                unitDialog.setContentView(R.layout.dialog_weight_map);
                final TextView cancel = unitDialog.findViewById(R.id.tv_d_cancel);
                final TextView update = unitDialog.findViewById(R.id.tv_d_update);

                final RelativeLayout spinnerLayout = unitDialog.findViewById(R.id.ll_hp_years);
                final Spinner unitSpinner = unitDialog.findViewById(R.id.spin_years);

                final TextView label = unitDialog.findViewById(R.id.tv_select_year);

                // Taps on the layout around the spinner go to CancelClickListener with selector 4,
                // which is given the spinner itself.
                spinnerLayout.setOnClickListener(new CancelClickListener(activity, 4, unitSpinner));

                // The saved index is loaded into the activity so the spinner listener can change
                // it and the update button can save it. It must fall within weightUnits.
                activity.weightIndex = activity.prefs.getInt("weight_map", 0);
                // With nothing stored the index is 0, so the label shows weightUnits[0].
                label.setText(AppUtils.weightUnits[activity.weightIndex]);

                // Built straight from weightUnits, so spinner positions equal indices into that
                // array, which SettingsSpinnerListener relies on.
                ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, AppUtils.weightUnits);
                unitAdapter.setDropDownViewResource(R.layout.raw_item_spinner);

                unitSpinner.setAdapter(unitAdapter);
                // The selection is applied before the listener is attached, so it starts from the
                // saved index.
                unitSpinner.setSelection(activity.weightIndex);
                // SettingsSpinnerListener then keeps weightIndex and this label in step with each
                // selection.
                unitSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(activity, label));

                // Cancel only closes the dialog; the saved preference stays as it was even if the
                // spinner changed weightIndex.
                cancel.setOnClickListener(new SettingsDialogClickListener(activity, unitDialog, 2));
                // Selector 3 reaches the default branch of SettingsDialogClickListener, which
                // commits weightIndex under "weight_map" and updates the settings screen's
                // weightMapLabel.
                update.setOnClickListener(new SettingsDialogClickListener(activity, unitDialog, 3));

                unitDialog.show();
                break;
            case 7:
                // Opens this package's store details page with a view intent.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                break;
            case 8:
                // Opens the privacy-policy page through a view intent, so a browser or other
                // handler of the link shows it.
                final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://apps.example/p/privacy-policy.html"));
                activity.startActivity(browserIntent);
                break;
            default:
                // Help opens only when there is an active, connected network. A null active
                // network counts as offline.
                final ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // Asked through the application context's connectivity service; it returns null
                // when there is no active network.
                final NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                final boolean isConnected = activeNetwork != null &&
                        activeNetwork.isConnected();
                final Context context = activity.getApplicationContext();
                if (isConnected) {
                    // For example, with Wi-Fi connected the help screen opens; in airplane mode
                    // the toast shows instead.
                    AppUtils.openActivity(context, HelpActivity.class);
                } else {
                    AppUtils.showToast(context, "Please on Your Internet Connection");
                }
                break;
        }
    }
}
