package appupdate;

import android.content.ClipData;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;
import com.zenvovio.mychainhabittracker.homes.activites.SpalashScreenActivity;

import app.tasks.OnSuccessListener;
import app.util.AppUpdateInfo;
import app.util.AppUtils;
import app.util.RequestKeys;

/**
 * Success listener of the splash's update-info task; target is the SpalashScreenActivity.
 */
public final class UpdateInfoListener implements OnSuccessListener {
    public final Object target;

    public UpdateInfoListener(Object obj) {
        this.target = obj;
    }

    @Override // app.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        SpalashScreenActivity activity = (SpalashScreenActivity) this.target;
        AppUpdateInfo appUpdateInfo1 = (AppUpdateInfo) obj;
        int i = SpalashScreenActivity.updateRequestCode;
        activity.getClass();
        // Leaves the launch flow unless availability is 2 and a pending intent exists for the
        // update type. Install status 11 completes the update first, then HomeActivity always
        // opens.
        if (appUpdateInfo1.updateAvailability != 2 || !(appUpdateInfo1.getPendingIntent(RequestKeys.updateType()) != null)) {
            if (appUpdateInfo1.installStatus == 11) {
                activity.completeUpdate();
            }
            AppUtils.openActivity(activity.getApplicationContext(), HomeActivity.class);
            return;
        }
        try {
            activity.appUpdateManager.getClass();
            RequestKeys updateType = RequestKeys.updateType();
            // Setting isStalenessKnown before the launch means this info object starts the update
            // intent only once. The result comes back under request code 123.
            if ((appUpdateInfo1.getPendingIntent(updateType) != null) && !appUpdateInfo1.isStalenessKnown) {
                appUpdateInfo1.isStalenessKnown = true;
                activity.startIntentSenderForResult(appUpdateInfo1.getPendingIntent(updateType).getIntentSender(), 123, null, 0, 0, 0, null);
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
