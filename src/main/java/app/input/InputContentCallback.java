package app.input;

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
import app.util2.AppUpdateInfo;
import app.util2.AppUtils;
import app.util2.RequestKeys;

import app.compat.ContentPayload;

import app.view.ClipDataBuilder;
import app.view.ClipDataBuilderApi31;
import app.view.ClipDataBuilderLegacy;
import app.view.ViewContentCompat;

import app.inputmethod.CommitContentListener;

/**
 * One callback with two roles. As a CommitContentListener, target must be a View; as an
 * OnSuccessListener, it must be a SpalashScreenActivity. The wrong role gives a
 * ClassCastException.
 */
public final class InputContentCallback implements OnSuccessListener, CommitContentListener {
    public final Object target;

    public InputContentCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final boolean commitInputContent(ContentPayload contentPayload, int flags, Bundle opts) {
        View v = (View) this.target;
        // On API 25+, flag bit 1 means the IME asks the app to request read permission on the
        // content URI. If that request fails, the commit is refused and nothing is inserted.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentInfoSource) contentPayload.source).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) ((InputContentInfoSource) contentPayload.source).getInputContentInfo();
            // A copy is made so the caller's opts bundle is not modified when the content info is
            // added.
            Bundle extras = opts == null ? new Bundle() : new Bundle(opts);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
            opts = extras;
        }
        ClipData clip2 = new ClipData(((InputContentInfoSource) contentPayload.source).getDescription(), new ClipData.Item(((InputContentInfoSource) contentPayload.source).getContentUri()));
        ClipDataBuilder builder2 = Build.VERSION.SDK_INT >= 31 ? new ClipDataBuilderApi31(clip2, 2) : new ClipDataBuilderLegacy(clip2, 2);
        builder2.setLinkUri(((InputContentInfoSource) contentPayload.source).getLinkUri());
        builder2.setExtras(opts);
        // Returns true only when the view consumed all of the content, which means no remainder
        // came back.
        return ViewContentCompat.performReceiveContent(v, builder2.build()) == null;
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
