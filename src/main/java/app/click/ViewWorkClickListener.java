/*
 * Drives the buttons of the work overview screen. It either moves the activity's pager, goes back,
 * or starts another work screen for a result so the overview can react when it returns.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.zenvovio.mychainhabittracker.work.activites.AddWorkTaskActivity;
import com.zenvovio.mychainhabittracker.work.activites.ViewProjectActivity;
import com.zenvovio.mychainhabittracker.work.activites.ViewWorkActivity;
import com.zenvovio.mychainhabittracker.work.activites.WorkReportActivity;

import app.util.AppUtils;

/**
 * Actions 0 and 1 switch pager pages, 2 goes back, and 3 to 6 open screens with request code 101.
 * Other values do nothing.
 */
public final class ViewWorkClickListener implements View.OnClickListener {
    public final ViewWorkActivity activity;
    public final int action;
    public ViewWorkClickListener(ViewWorkActivity activity, int action) {
        this.action=action;
        this.activity=activity;
    }
    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                // Page 0 and page 1 are the two pager pages. Values outside the pager's range are
                // left to the pager to handle.
                activity.pager.setCurrentItem(0);
                return;
            }
            case 1: {
                activity.pager.setCurrentItem(1);
                return;
            }
            case 2: {
                activity.onBackPressed();
                return;
            }
            case 3: {
                activity.startActivityForResult(new Intent(activity.getApplicationContext(), WorkReportActivity.class), 101);
                return;
            }
            case 4: {
                activity.startActivityForResult(new Intent(activity.getApplicationContext(), ViewProjectActivity.class), 101);
                return;
            }
            case 6:
            case 5: {
                // Mode "add" makes AddWorkTaskClickListener take the date from
                // AppUtils.selectedTab, so a task added while tab 1 is active gets tomorrow's
                // date.
                AppUtils.mode="add";
                activity.startActivityForResult(new Intent(activity.getApplicationContext(), AddWorkTaskActivity.class), 101);
                return;
            }
            default:
        }
    }
}
