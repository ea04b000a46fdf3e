package app.reminder;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenvovio.mychainhabittracker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.db.TrackerDatabase;
import app.list2.HabitListAdapter;
import app.util2.AppUtils;

/**
 * Second page of the reminder screen: the reminders dated after today, earliest first, picked as
 * ViewReminderActivity.updateUpcomingCount counts them, shown as HabitListAdapter view type 3
 * (stored year-first dates). Reloads whenever the page resumes.
 */
public class UpcomingReminderFragment extends Fragment {
    public final ArrayList<Integer> ids = new ArrayList<>();
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<String> dates = new ArrayList<>();
    public final ArrayList<Integer> statuses = new ArrayList<>();
    public TrackerDatabase dbHelper;
    public ListView listView;
    public LinearLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder, container, false);
        dbHelper = new TrackerDatabase(requireContext(), 7);
        listView = view.findViewById(R.id.lv_reminder);
        emptyLayout = view.findViewById(R.id.ll_main_not_found);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadReminders();
    }

    public final void loadReminders() {
        ids.clear();
        names.clear();
        dates.clear();
        statuses.clear();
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
        emptyLayout.setVisibility(ids.size() == 0 ? View.VISIBLE : View.GONE);
        listView.setAdapter(new HabitListAdapter(requireContext(), ids, names, dates, statuses, 3));
    }
}
