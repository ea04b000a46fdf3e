package app.reminder;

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
import app.list.HabitListAdapter;

/**
 * A page of the reminder screen: HabitListAdapter rows of the reminders its loadReminders picks,
 * with the empty view when there are none. The list reloads every time the page resumes, so it is
 * fresh after the add and update screens return.
 */
public abstract class ReminderPageFragment extends Fragment {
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
        ids.clear();
        names.clear();
        dates.clear();
        statuses.clear();
        loadReminders();
    }

    /**
     * Fills ids, names, dates and statuses (emptied before) with this page's reminders and shows
     * them.
     */
    public abstract void loadReminders();

    /**
     * Shows the rows loaded into ids, names, dates and statuses as HabitListAdapter viewType.
     */
    protected final void showReminders(int viewType) {
        emptyLayout.setVisibility(ids.size() == 0 ? View.VISIBLE : View.GONE);
        listView.setAdapter(new HabitListAdapter(requireContext(), ids, names, dates, statuses, viewType));
    }
}
