package app.reminder;

import android.database.Cursor;

import app.util.AppUtils;

/**
 * First page of the reminder screen: the reminders dated today (the rows today's badge counts),
 * shown as HabitListAdapter view type 4 with the dates turned day-first. The list reloads every
 * time the page resumes, so it is fresh after the add and update screens return.
 */
public class TodayReminderFragment extends ReminderPageFragment {

    @Override
    public final void loadReminders() {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "select * from reminder_table where reminder_date like ?",
                new String[]{"%" + AppUtils.todaySql() + "%"});
        while (cursor.moveToNext()) {
            String[] parts = cursor.getString(2).split("-");
            ids.add(cursor.getInt(0));
            names.add(cursor.getString(1));
            dates.add(parts[2] + "-" + parts[1] + "-" + parts[0]);
            statuses.add(cursor.getInt(3));
        }
        showReminders(4);
    }
}
