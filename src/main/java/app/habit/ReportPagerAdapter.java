package app.habit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.reminder.TodayReminderFragment;
import app.reminder.UpcomingReminderFragment;

import home.ExerciseFragment;
import home.HabitFragment;
import home.MoneyFragment;

import task.fragment.TodayTaskFragment;
import task.fragment.TomorrowTaskFragment;

import app.money.MoneyPageFragment;

/**
 * Pages of the tabbed screens; pageSet picks the screen's page set: 0 today/upcoming habits, 1
 * the tabbed home's habit, work, exercise and money pages, 2 the money screen's expense, wants and
 * savings pages, 3 today/upcoming reminders, 4 the today/tomorrow work pages.
 */
public final class ReportPagerAdapter extends FragmentPagerAdapter {

    public final int pageSet;
    public final int itemCount;

    /**
     * Argument order is itemCount before pageSet. getCount() returns itemCount exactly as passed.
     */
    public ReportPagerAdapter(FragmentManager fragmentManager, int itemCount, int pageSet) {
        super(fragmentManager);
        this.pageSet = pageSet;
        this.itemCount = itemCount;
    }

    @Override
    public final int getCount() {
        return itemCount;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (pageSet) {
            case 0:
                return position == 0 ? new TodayHabitFragment() : new UpcomingHabitFragment();
            case 3:
                return position == 0 ? new TodayReminderFragment() : new UpcomingReminderFragment();
            case 1:
                switch (position) {
                    case 0:
                        return new HabitFragment();
                    case 1:
                        return new TodayTaskFragment();
                    case 2:
                        return new ExerciseFragment();
                    default:
                        return new MoneyFragment();
                }
            case 2:
                return MoneyPageFragment.newInstance(position);
            case 4:
                return position == 0 ? new TodayTaskFragment() : new TomorrowTaskFragment();
            default:
                return null;
        }
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so a refresh reloads the lists.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
