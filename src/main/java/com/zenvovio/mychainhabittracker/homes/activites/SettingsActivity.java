/*
 * Reads the user name, password, password-screen flag and weight unit from the "Chain Habit
 * Tracker" preferences into labels, then gives each of ten rows a SettingsClickListener built from
 * this activity and the row's index. The preferences, editor and labels are public fields, so a
 * listener holding the activity can reach them. Leaving by back reports RESULT_OK to the caller.
 */
package com.zenvovio.mychainhabittracker.homes.activites;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.home.SettingsClickListener;
import app.util.AppUtils;

/**
 * Settings rows 0 to 9, each handled by SettingsClickListener with its row index.
 */
public class SettingsActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ImageView passwordToggleIcon;
    public TextView passwordToggleLabel, weightMapLabel, nameText, passwordView;
    /** Index into AppUtils.weightUnits chosen in the weight-unit dialog, saved as "weight_map". */
    public int weightIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        prefs = getSharedPreferences("Chain Habit Tracker", MODE_PRIVATE);
        // One editor is made here and kept for the activity's life.
        prefsEditor = prefs.edit();

        nameText = findViewById(R.id.tv_user_name);
        passwordView = findViewById(R.id.tv_password);
        passwordToggleIcon = findViewById(R.id.iv_password_screen);
        passwordToggleLabel = findViewById(R.id.tv_password_screen);
        weightMapLabel = findViewById(R.id.tv_weight_map);

        // Absent keys fall back to "Winner" for the name and "0000" for the password.
        nameText.setText(prefs.getString("user_name", "Winner"));
        passwordView.setText(prefs.getString("cur_password", "0000"));
        // The stored weight_map is an index into AppUtils.weightUnits, so it must lie within that
        // array; absent, it is 0, the first unit.
        weightMapLabel.setText(AppUtils.weightUnits[prefs.getInt("weight_map", 0)]);
        // True shows the on icon with "Show Password Screen"; false or absent shows the off icon
        // with "Hide Password Screen".
        if (prefs.getBoolean("show_password_screen", false)) {
            passwordToggleLabel.setText("Show Password Screen");
            passwordToggleIcon.setImageResource(R.mipmap.iv_s_on);
        } else {
            passwordToggleLabel.setText("Hide Password Screen");
            passwordToggleIcon.setImageResource(R.mipmap.iv_s_off);
        }

        // Each id's place in this array is the index its listener gets: 0 share, 1 back, 2
        // notifications, and so on to 9 help. Reordering it changes which action a row runs.
        int[] rows = {R.id.ll_share, R.id.iv_back, R.id.ll_notifications, R.id.ll_user_name, R.id.ll_password,
                R.id.ll_password_screen, R.id.ll_weight_map, R.id.ll_rate, R.id.ll_privacy, R.id.ll_help};
        for (int i = 0; i < rows.length; i++) {
            ((LinearLayout) findViewById(rows[i])).setOnClickListener(new SettingsClickListener(this, i));
        }
    }

    @Override
    public final void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
