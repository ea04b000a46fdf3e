/*
 * Decides, once the update-info task succeeds, whether the splash screen starts a flexible in-app
 * update or moves on to HomeActivity. When updateAvailability is not 2 or no flexible pending
 * intent exists, it calls completeUpdate if installStatus is 11 and then opens HomeActivity.
 * Otherwise it starts the update intent and stays on the splash.
 */
package appupdate;

import android.content.IntentSender;

import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;
import com.zenvovio.mychainhabittracker.homes.activites.SpalashScreenActivity;

import app.tasks.OnSuccessListener;
import app.util.AppUpdateInfo;
import app.util.AppUpdateOptions;
import app.util.AppUtils;

/**
 * Success listener of the splash's update-info task; target is the SpalashScreenActivity.
 */
public final class UpdateInfoListener implements OnSuccessListener {
    public final Object target;

    public UpdateInfoListener(Object target) {
        this.target = target;
    }

    @Override // app.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        SpalashScreenActivity activity = (SpalashScreenActivity) this.target;
        AppUpdateInfo updateInfo = (AppUpdateInfo) result;
        // The update path needs both the availability code and a non-null flexible intent.
        if (updateInfo.updateAvailability != 2 || updateInfo.getPendingIntent(AppUpdateOptions.flexible()) == null) {
            if (updateInfo.installStatus == 11) {
                activity.completeUpdate();
            }
            AppUtils.openActivity(activity.getApplicationContext(), HomeActivity.class);
            return;
        }
        try {
            AppUpdateOptions options = AppUpdateOptions.flexible();
            // Setting updateFlowStarted before the launch means this info object starts the update
            // intent only once. The result comes back under SpalashScreenActivity.updateRequestCode.
            if ((updateInfo.getPendingIntent(options) != null) && !updateInfo.updateFlowStarted) {
                updateInfo.updateFlowStarted = true;
                activity.startIntentSenderForResult(updateInfo.getPendingIntent(options).getIntentSender(), SpalashScreenActivity.updateRequestCode, null, 0, 0, 0, null);
            }
        } catch (IntentSender.SendIntentException e) {
            // On a failed launch only the stack trace is printed; HomeActivity is not opened from
            // this path.
            e.printStackTrace();
        }
    }
}
