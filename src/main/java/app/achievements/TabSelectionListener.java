/*
 * Tab-change callback shared by three screens, where the screen code from construction decides
 * what the stored activity is cast to: 0 the habit screen, 1 the money screen, anything else the
 * reminder screen. Each branch first dims every tab and hides every indicator, then highlights
 * only the one at the given position, so at most one tab looks selected. The habit and reminder
 * branches also rewrite the title and subtitle and ask the pager adapter to redraw. The money
 * branch records the chosen category in a static field instead. Unselect and reselect events are
 * ignored.
 */
package app.achievements;

import android.view.View;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.ViewCurHabitActivity;
import com.zenvovio.mychainhabittracker.money.activites.ViewMoneyActivity;
import com.zenvovio.mychainhabittracker.reminder.activites.ViewReminderActivity;

import app.util.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import pager.TabChangeListener;

public final class TabSelectionListener implements TabChangeListener {
    public final int screen;
    public final AppCompatActivity activity;

    public TabSelectionListener(AppCompatActivity activity, int screen) {
        this.screen = screen;
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(int position) {
        // A screen code that does not match the real activity type fails with a ClassCastException
        // at the first tab change, not at construction.
        switch (this.screen) {
            case 0: {
                ViewCurHabitActivity habitActivity = (ViewCurHabitActivity) this.activity;
                // Resetting both tabs first is what removes the old highlight; without it the
                // previous and new tab would both look selected.
                habitActivity.todayTab.setTextColor(habitActivity.getResources().getColor(R.color.white_dull));
                habitActivity.upcomingTab.setTextColor(habitActivity.getResources().getColor(R.color.white_dull));
                habitActivity.todayIndicator.setVisibility(View.GONE);
                habitActivity.upcomingIndicator.setVisibility(View.GONE);
                // Positions other than 0 and 1 leave both tabs dimmed and the titles unchanged,
                // but the adapter is still notified below.
                if (position == 0) {
                    habitActivity.todayTab.setTextColor(habitActivity.getResources().getColor(R.color.white));
                    habitActivity.todayIndicator.setVisibility(View.VISIBLE);
                    habitActivity.titleText.setText("Today Habit");
                    // The date text is read from the static field at each switch, so it shows
                    // whatever value is stored at that moment.
                    habitActivity.subtitleText.setText(AppUtils.fullDateText);
                }
                if (position == 1) {
                    habitActivity.upcomingTab.setTextColor(habitActivity.getResources().getColor(R.color.white));
                    habitActivity.upcomingIndicator.setVisibility(View.VISIBLE);
                    habitActivity.titleText.setText("Upcoming Habit");
                    habitActivity.subtitleText.setText("Upcoming habit");
                }
                // The pager rebuilds its pages after every switch; this needs the pager to already
                // have an adapter, or it throws a NullPointerException.
                habitActivity.viewPager.getAdapter().notifyDataSetChanged();
                return;
            }
            case 1: {
                ViewMoneyActivity moneyActivity = (ViewMoneyActivity) this.activity;
                moneyActivity.expenseTabText.setTextColor(moneyActivity.getResources().getColor(R.color.white_dull));
                moneyActivity.wantsTabText.setTextColor(moneyActivity.getResources().getColor(R.color.white_dull));
                moneyActivity.savingsTabText.setTextColor(moneyActivity.getResources().getColor(R.color.white_dull));
                // These three labels are static fields of ViewMoneyActivity, unlike the tab texts,
                // so they are reached through the class rather than the instance.
                ViewMoneyActivity.expenseText.setTextColor(moneyActivity.getResources().getColor(R.color.white_dull));
                ViewMoneyActivity.needsText.setTextColor(moneyActivity.getResources().getColor(R.color.white_dull));
                ViewMoneyActivity.investmentText.setTextColor(moneyActivity.getResources().getColor(R.color.white_dull));
                moneyActivity.expenseIndicator.setVisibility(View.GONE);
                moneyActivity.wantsIndicator.setVisibility(View.GONE);
                moneyActivity.savingsIndicator.setVisibility(View.GONE);
                // The selected tab turns yellow while its label turns white. A position above 2
                // leaves every money tab dimmed and selectedType unchanged.
                if (position == 0) {
                    moneyActivity.expenseTabText.setTextColor(moneyActivity.getResources().getColor(R.color.yellow));
                    ViewMoneyActivity.expenseText.setTextColor(moneyActivity.getResources().getColor(R.color.white));
                    moneyActivity.expenseIndicator.setVisibility(View.VISIBLE);
                    // The amount field's hint names the category of the selected tab.
                    moneyActivity.amountInput.setHint("Expense");
                    // selectedType is static, so the last choice outlives this activity. The
                    // three values stored are "expense", "wants" and "saving".
                    ViewMoneyActivity.selectedType = "expense";
                }
                if (position == 1) {
                    moneyActivity.wantsTabText.setTextColor(moneyActivity.getResources().getColor(R.color.yellow));
                    ViewMoneyActivity.needsText.setTextColor(moneyActivity.getResources().getColor(R.color.white));
                    moneyActivity.wantsIndicator.setVisibility(View.VISIBLE);
                    moneyActivity.amountInput.setHint("Wants");
                    ViewMoneyActivity.selectedType = "wants";
                }
                if (position == 2) {
                    moneyActivity.savingsTabText.setTextColor(moneyActivity.getResources().getColor(R.color.yellow));
                    ViewMoneyActivity.investmentText.setTextColor(moneyActivity.getResources().getColor(R.color.white));
                    moneyActivity.savingsIndicator.setVisibility(View.VISIBLE);
                    moneyActivity.amountInput.setHint("Savings");
                    ViewMoneyActivity.selectedType = "saving";
                }
                return;
            }
            default: {
                // Any screen code other than 0 and 1 is treated as the reminder screen.
                ViewReminderActivity reminderActivity = (ViewReminderActivity) this.activity;
                reminderActivity.todayTab.setTextColor(reminderActivity.getResources().getColor(R.color.white_dull));
                reminderActivity.upcomingTab.setTextColor(reminderActivity.getResources().getColor(R.color.white_dull));
                reminderActivity.todayIndicator.setVisibility(View.GONE);
                reminderActivity.upcomingIndicator.setVisibility(View.GONE);
                if (position == 0) {
                    reminderActivity.todayTab.setTextColor(reminderActivity.getResources().getColor(R.color.white));
                    reminderActivity.todayIndicator.setVisibility(View.VISIBLE);
                    reminderActivity.titleText.setText("Today Reminder");
                    reminderActivity.subtitleText.setText(AppUtils.fullDateText);
                }
                if (position == 1) {
                    reminderActivity.upcomingTab.setTextColor(reminderActivity.getResources().getColor(R.color.white));
                    reminderActivity.upcomingIndicator.setVisibility(View.VISIBLE);
                    reminderActivity.titleText.setText("Upcoming Reminder");
                    reminderActivity.subtitleText.setText("Follow your reminder");
                }
                // As on the habit screen, the adapter must exist, and it is notified even for a
                // position outside 0 and 1.
                reminderActivity.viewPager.getAdapter().notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Only selection changes the UI; leaving a tab or tapping it again does nothing.
     */
    @Override
    public final void onTabUnselected() {
    }

    @Override
    public final void onTabReselected(int position) {
    }
}
