/*
 * Maps four action codes on the affirmation list screen: 0 goes back, 1 and 2 both open
 * AddAffirmationActivity with request code 101 and leave the mode as it is. Any other value first
 * sets AppUtils.affirmationMode to 1 and then opens the same screen through the static
 * ViewAffirmationActivity.instance.
 */
package app.affirmation;

import android.content.Intent;
import android.view.View;

import com.zenvovio.mychainhabittracker.affirmation.activites.AddAffirmationActivity;
import com.zenvovio.mychainhabittracker.affirmation.activites.ViewAffirmationActivity;

import app.util.AppUtils;

public final class ViewAffirmationClickListener implements View.OnClickListener {
    public final int action;
    public final ViewAffirmationActivity activity;

    public ViewAffirmationClickListener(ViewAffirmationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            this.activity.onBackPressed();
        } else if (action == 1) {
            this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), AddAffirmationActivity.class), 101);
        } else if (action == 2) {
            this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), AddAffirmationActivity.class), 101);
        } else {
            // Setting the mode before the start makes AddAffirmationClickListener insert with flag
            // 1 and record the new id through insertPosNo.
            AppUtils.affirmationMode = 1;
            Intent intent = new Intent(ViewAffirmationActivity.instance, AddAffirmationActivity.class);
            ViewAffirmationActivity.instance.startActivityForResult(intent, 101);
        }
    }
}
