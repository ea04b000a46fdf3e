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

import java.util.ArrayList;

import app.db.TrackerDatabase;
import app.list2.HabitListAdapter;
import app.util2.AppUtils;

/**
 * First page of the reminder screen: the reminders dated today (the rows today's badge counts),
 * shown as HabitListAdapter view type 4 with the dates turned day-first. The list reloads every
 * time the page resumes, so it is fresh after the add and update screens return.
 */
public class TodayReminderFragment extends Fragment {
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
        emptyLayout.setVisibility(ids.size() == 0 ? View.VISIBLE : View.GONE);
        listView.setAdapter(new HabitListAdapter(requireContext(), ids, names, dates, statuses, 4));
    }
}
