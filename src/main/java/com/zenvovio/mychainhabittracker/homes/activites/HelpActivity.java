package com.zenvovio.mychainhabittracker.homes.activites;

import android.os.Bundle;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Help screen, opened from the settings help row when a network is connected.
 */
public class HelpActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
