package com.zenvovio.mychainhabittracker.homes.activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import appupdate.DeferredAction;

import com.zenvovio.mychainhabittracker.R;

import appupdate.UpdateManager;

import androidx.appcompat.app.AppCompatActivity;

import appupdate.SplashInstallListener;
import app.util.AppUtils;

/**
 * The launcher. After a short pause DeferredAction case 9 runs: offline it opens HomeActivity; online
 * it asks the update service, and UpdateInfoListener either opens HomeActivity or starts the
 * update flow, whose result comes back here under updateRequestCode.
 */
public class SpalashScreenActivity extends AppCompatActivity {
    public static int updateRequestCode = 123;
    public UpdateManager appUpdateManager;
    public SplashInstallListener updateListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalash_screen);
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(9, this), 2000);
    }

    /**
     * Asks the update service to install the update it has downloaded.
     */
    public final void completeUpdate() {
        appUpdateManager.completeUpdate();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == updateRequestCode) {
            AppUtils.openActivity(getApplicationContext(), HomeActivity.class);
        }
    }
}
