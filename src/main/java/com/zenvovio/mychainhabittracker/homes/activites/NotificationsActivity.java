/*
 * Shows the activity_notifications layout and nothing else; it keeps no state, reads no data and
 * sets no result on leaving.
 */
package com.zenvovio.mychainhabittracker.homes.activites;

import android.os.Bundle;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Notifications screen, opened from the settings notifications row.
 */
public class NotificationsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
    }
}
