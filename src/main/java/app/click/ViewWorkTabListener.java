/*
 * Restyles the today and tomorrow header each time a tab is chosen. It also records the choice in
 * the static AppUtils.selectedTab, which the add-work screen reads to date new tasks. The two
 * subtitle strings are fixed when the listener is built, and the unselect and reset callbacks do
 * nothing.
 */
package app.click;

import android.view.View;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.work.activites.ViewWorkActivity;

import app.tabs.TabSelectionListener;
import app.util.AppUtils;

public final class ViewWorkTabListener implements TabSelectionListener {
    public final ViewWorkActivity activity;
    public final String todayText;
    public final String tomorrowText;

    public ViewWorkTabListener(ViewWorkActivity activity, String todayText, String tomorrowText) {
        this.activity=activity;
        this.todayText=todayText;
        this.tomorrowText=tomorrowText;
    }
    @Override
    public final void onTabUnselected(int position) {
    }
    @Override
    public final void onTabReset() {
    }
    @Override
    public final void onTabSelected(int position) {
        // Both tabs are dimmed and both indicators hidden first, then only the chosen tab is
        // highlighted. Without this reset, the previously chosen tab would stay lit.
        activity.todayTab.setTextColor(activity.getResources().getColor(R.color.white_dull));
        activity.tomorrowTab.setTextColor(activity.getResources().getColor(R.color.white_dull));
        activity.todayDateView.setTextColor(activity.getResources().getColor(R.color.white_dull));
        activity.tomorrowDateView.setTextColor(activity.getResources().getColor(R.color.white_dull));
        activity.todayIndicator.setVisibility(View.GONE);
        activity.tomorrowIndicator.setVisibility(View.GONE);
        // Only positions 0 and 1 are handled. Any other position leaves both tabs dimmed and
        // AppUtils.selectedTab unchanged.
        if(position==0) {
            activity.todayTab.setTextColor(activity.getResources().getColor(R.color.white));
            activity.todayDateView.setTextColor(activity.getResources().getColor(R.color.white));
            activity.todayIndicator.setVisibility(View.VISIBLE);
            activity.titleView.setText("Today Work");
            activity.subtitleView.setText(this.todayText);
            // 0 means today. AddWorkTaskClickListener then uses today's date even in "add" mode.
            AppUtils.selectedTab=0;
        }
        if(position==1) {
            activity.tomorrowTab.setTextColor(activity.getResources().getColor(R.color.white));
            activity.tomorrowDateView.setTextColor(activity.getResources().getColor(R.color.white));
            activity.tomorrowIndicator.setVisibility(View.VISIBLE);
            activity.titleView.setText("Tomorrow Work");
            activity.subtitleView.setText(this.tomorrowText);
            // 1 means tomorrow. It leads to AppUtils.tomorrowDate only when the mode is not
            // "details".
            AppUtils.selectedTab=1;
        }
    }
}
