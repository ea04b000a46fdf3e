package app.reminder;

import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.util.AppUtils;

/**
 * Second page of the reminder screen: the reminders dated after today, earliest first, picked as
 * ViewReminderActivity.updateUpcomingCount counts them, shown as HabitListAdapter view type 3
 * (stored year-first dates). Reloads whenever the page resumes.
 */
public class UpcomingReminderFragment extends ReminderPageFragment {

    @Override
    public final void loadReminders() {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select * from reminder_table order by reminder_date asc", null);
        while (cursor.moveToNext()) {
            String[] parts = cursor.getString(2).split("-");
            try {
                if (formatter.parse(AppUtils.getTodayDate()).compareTo(formatter.parse(parts[2] + "-" + parts[1] + "-" + parts[0])) < 0) {
                    ids.add(cursor.getInt(0));
                    names.add(cursor.getString(1));
                    dates.add(cursor.getString(2));
                    statuses.add(cursor.getInt(3));
                }
            } catch (ParseException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        showReminders(3);
    }
}
