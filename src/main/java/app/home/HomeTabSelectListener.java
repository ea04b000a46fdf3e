/*
 * Updates the home screen header when a tab is selected. It records the position as the activity's
 * current tab, dims every tab label and hides every tab icon. It then highlights only the chosen
 * tab and sets its title and date text. Finally it tells the pager adapter its data changed so the
 * pages redraw. index and labels are fixed at construction and used only for the money tab's date
 * line. Reset and reselect do nothing.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;

import app.tabs.TabSelectionListener;
import app.util.AppUtils;
import app.util.Helpers;

public final class HomeTabSelectListener implements TabSelectionListener {
    public final MyHomeActivity activity;
    /**
     * Used as an index into AppUtils.monthNames, so it must lie within that array.
     */
    public final int index;
    /**
     * Must hold at least three entries, since the money tab reads labels[2].
     */
    public final String[] labels;

    public HomeTabSelectListener(MyHomeActivity activity, int index, String[] labels) {
        this.activity = activity;
        this.index = index;
        this.labels = labels;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onTabSelected(int position) {
        activity.curTab = position;
        // All five labels and icons are reset first, so only the selected tab stays highlighted
        // whichever tab was active before.
        activity.habitTabLabel.setTextColor(activity.getResources().getColor(R.color.white_dull));
        activity.workTabLabel.setTextColor(activity.getResources().getColor(R.color.white_dull));
        activity.moneyTabLabel.setTextColor(activity.getResources().getColor(R.color.white_dull));
        activity.exerciseTabLabel.setTextColor(activity.getResources().getColor(R.color.white_dull));
        activity.goalsTabLabel.setTextColor(activity.getResources().getColor(R.color.white_dull));
        activity.habitTabIcon.setVisibility(View.GONE);
        activity.workTabIcon.setVisibility(View.GONE);
        activity.moneyTabIcon.setVisibility(View.GONE);
        activity.exerciseTabIcon.setVisibility(View.GONE);
        activity.goalsTabIcon.setVisibility(View.GONE);
        if (position == 0) {
            // Positions 0 to 2 all show today's text as the date line.
            activity.titleText.setText("My Habit");
            activity.dateText.setText(activity.todayText);
            activity.habitTabLabel.setTextColor(activity.getResources().getColor(R.color.white));
            activity.habitTabIcon.setVisibility(View.VISIBLE);
        }
        if (position == 1) {
            activity.titleText.setText("My Work");
            activity.dateText.setText(activity.todayText);
            activity.workTabLabel.setTextColor(activity.getResources().getColor(R.color.white));
            activity.workTabIcon.setVisibility(View.VISIBLE);
        }
        if (position == 2) {
            activity.titleText.setText("My Exercise");
            activity.dateText.setText(activity.todayText);
            activity.exerciseTabLabel.setTextColor(activity.getResources().getColor(R.color.white));
            activity.exerciseTabIcon.setVisibility(View.VISIBLE);
        }
        if (position == 3) {
            activity.titleText.setText("My Money Manager");
            TextView dateView = activity.dateText;
            // The builder holds the month name for index followed by a space; it is passed with
            // labels[2] and the date view, so the month comes before that label.
            Helpers.appendAndShow(new StringBuilder("").append(AppUtils.monthNames[index]).append(" "), labels[2], dateView);
            activity.moneyTabLabel.setTextColor(activity.getResources().getColor(R.color.white));
            activity.moneyTabIcon.setVisibility(View.VISIBLE);
        }
        if (position == 4) {
            // Position 4 changes only the highlight, so the title and date keep the text of the
            // previous tab.
            activity.goalsTabLabel.setTextColor(activity.getResources().getColor(R.color.white));
            activity.goalsTabIcon.setVisibility(View.VISIBLE);
        }
        // This runs for every position, including values outside 0 to 4, which leave every tab
        // dimmed.
        activity.pager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onTabReselected(int position) {
    }
}
