/*
 * Robolectric tests that open the settings screen from the home tile and work through each of its
 * rows. The name, password and weight-unit rows each open a dialog whose update button writes to
 * the screen's SharedPreferences and relabels the row. The lock-screen row flips a stored boolean.
 * The share, rate, privacy, help and notifications rows only start other activities, and the back
 * arrow finishes the screen with RESULT_OK. The click helper returns whatever dialog a row click
 * left showing.
 */
package com.zenvovio.mychainhabittracker.homes.activites;

import static com.zenvovio.mychainhabittracker.Screens.answer;
import static com.zenvovio.mychainhabittracker.Screens.idle;
import static com.zenvovio.mychainhabittracker.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings rows, opened from the home settings tile.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static SettingsActivity settings() throws Exception {
        // Passes the settings tile id and 113 to Screens.openFromHome, which returns the settings
        // screen that the tile leads to.
        return Screens.openFromHome(R.id.ll_settings, 113);
    }

    private static Dialog click(Activity screen, int row) {
        screen.findViewById(row).performClick();
        // The looper must run before the latest dialog is read, so that work posted by the click
        // has shown its dialog; otherwise an earlier dialog, or none, could come back.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void namePasswordLockScreenAndWeightUnitAreStored() throws Exception {
        SettingsActivity settings = settings();
        SharedPreferences prefs = settings.prefs;
        // Before any edit, the name row shows the default "Winner".
        assertEquals("Winner", text(settings, R.id.tv_user_name));

        Dialog name = click(settings, R.id.ll_user_name);
        ((EditText) name.findViewById(R.id.edt_d_name)).setText("Sam");
        name.findViewById(R.id.tv_d_update).performClick();
        // The update button both stores the name under "user_name" and refreshes the row's label,
        // so both are checked.
        assertEquals("Sam", prefs.getString("user_name", ""));
        assertEquals("Sam", text(settings, R.id.tv_user_name));

        Dialog password = click(settings, R.id.ll_password);
        // The old-password field comes filled with the current password, "0000" before any change.
        // The new and confirm fields are then both set to "4321".
        assertEquals("0000", ((EditText) password.findViewById(R.id.edt_old_password)).getText().toString());
        ((EditText) password.findViewById(R.id.edt_new_password)).setText("4321");
        ((EditText) password.findViewById(R.id.edt_confirma_password)).setText("4321");
        password.findViewById(R.id.tv_d_update).performClick();
        assertEquals("4321", prefs.getString("cur_password", ""));
        assertEquals("4321", text(settings, R.id.tv_password));

        assertEquals("Hide Password Screen", text(settings, R.id.tv_password_screen));
        settings.findViewById(R.id.ll_password_screen).performClick();
        // Turning the lock screen on asks for confirmation, and only the positive answer stores
        // true and switches the label to "Show Password Screen".
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("show_password_screen", false));
        assertEquals("Show Password Screen", text(settings, R.id.tv_password_screen));
        // Turning it off again needs no dialog: the click alone stores false. Reading with a
        // default of true means only a stored false passes.
        settings.findViewById(R.id.ll_password_screen).performClick();
        assertFalse(prefs.getBoolean("show_password_screen", true));
        assertEquals("Hide Password Screen", text(settings, R.id.tv_password_screen));

        assertEquals("Kg", text(settings, R.id.tv_weight_map));
        Dialog weight = click(settings, R.id.ll_weight_map);
        ((Spinner) weight.findViewById(R.id.spin_years)).setSelection(1);
        // Running the looper lets the spinner's selection of index 1 reach its listener before the
        // update button is pressed.
        idle();
        weight.findViewById(R.id.tv_d_update).performClick();
        // Spinner index 1 is stored as the int 1 and shown as "Lbs"; index 0, the default, shows
        // "Kg".
        assertEquals(1, prefs.getInt("weight_map", 0));
        assertEquals("Lbs", text(settings, R.id.tv_weight_map));
    }

    @Test
    public void shareRatePrivacyHelpNotificationsAndBackRows() throws Exception {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.ll_share).performClick();
        // Share goes through a chooser, so only the chooser action is checked, not the inner
        // intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        settings.findViewById(R.id.ll_rate).performClick();
        // The rate row opens the store page built from this app's package name.
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.ll_privacy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
        settings.findViewById(R.id.ll_help).performClick();
        // Help and notifications are checked by their component class names on the application's
        // queue of started activities.
        assertEquals(HelpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.ll_notifications).performClick();
        assertEquals(NotificationsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
        // Leaving by the back arrow reports RESULT_OK to the home screen that started settings.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }
}
