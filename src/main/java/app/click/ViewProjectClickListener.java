/*
 * Action 0 goes back from the project list. Every other action asks the activity to show its
 * add-project dialog.
 */
package app.click;

import android.view.View;

import com.zenvovio.mychainhabittracker.work.activites.ViewProjectActivity;

public final class ViewProjectClickListener implements View.OnClickListener {
    public final ViewProjectActivity activity;
    public final int action;
    public ViewProjectClickListener(ViewProjectActivity activity, int action) {
        this.action=action;
        this.activity=activity;
    }
    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            default:
                // Everything apart from action 0 falls here, including values no button uses.
                activity.showAddProjectDialog();
        }
    }
}
