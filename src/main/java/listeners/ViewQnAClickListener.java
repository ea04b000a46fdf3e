package listeners;

import android.content.Intent;
import android.view.View;

import com.zenvovio.mychainhabittracker.q_and_a.activites.AddQnAActivity;
import com.zenvovio.mychainhabittracker.q_and_a.activites.ReportQnAActivity;
import com.zenvovio.mychainhabittracker.q_and_a.activites.ViewQnAActivity;

import app.util.AppUtils;

/**
 * Buttons of the Q&A screen: 0 goes back, 1 opens the report, and 2 (the fab) or 3 opens the add
 * screen with request code 101, the code ViewQnAActivity reloads on.
 */
public final class ViewQnAClickListener implements View.OnClickListener {
    public final int action;
    public final ViewQnAActivity activity;

    public ViewQnAClickListener(ViewQnAActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                this.activity.onBackPressed();
                break;
            case 1:
                AppUtils.openActivity(this.activity.getApplicationContext(), ReportQnAActivity.class);
                break;
            default:
                Intent addQna = new Intent(this.activity.getApplicationContext(), AddQnAActivity.class);
                this.activity.startActivityForResult(addQna, 101);
                break;
        }
    }
}
