/*
 * Builds the list of today's chain days each time the view is created. It reads the rows for
 * today's date from TrackerDatabase into five parallel lists, hands them to HabitListAdapter in
 * mode 1, and shows a not-found panel instead of the list when nothing matches.
 */
package app.habit;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.db.TrackerDatabase;
import app.list.HabitListAdapter;
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.ViewCurHabitActivity;

import java.util.ArrayList;

/**
 * Page 0 of ViewCurHabitActivity: today's chain days, each row toggled done by HabitCheckListener.
 */
public class TodayHabitFragment extends Fragment {
    public final ArrayList ids = new ArrayList();
    public final ArrayList completedFlags = new ArrayList();
    public final ArrayList names = new ArrayList();
    public final ArrayList counts = new ArrayList();
    public final ArrayList chainIds = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_habit, container, false);
        ListView habitList = view.findViewById(R.id.lv_not_complet);
        LinearLayout notFoundLayout = view.findViewById(R.id.ll_main_not_found);
        // The lists are fields that outlive the view, so they are cleared first or a recreated
        // view would append to the old rows.
        ids.clear();
        completedFlags.clear();
        names.clear();
        counts.clear();
        chainIds.clear();
        // Columns: 0 id, 1 completed, 2 date, 3 day number, 5 the chain's hp_chain_id.
        Cursor cursor = new TrackerDatabase(getActivity(), 3).queryHcChainByDate(AppUtils.getTodayDate());
        // Index i of every list describes the same row, so the five adds must stay together and in
        // step.
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
            completedFlags.add(cursor.getInt(1));
            names.add(cursor.getString(2));
            counts.add(cursor.getInt(3));
            chainIds.add(cursor.getInt(5));
        }
        // The cast requires this fragment to be hosted by ViewCurHabitActivity.
        habitList.setAdapter(new HabitListAdapter((ViewCurHabitActivity) getActivity(), ids, completedFlags, names, counts, chainIds, 1));
        // An empty cursor (ids.size() == 0) shows ll_main_not_found and hides the list; any row
        // reverses that.
        notFoundLayout.setVisibility(ids.size() == 0 ? View.VISIBLE : View.GONE);
        habitList.setVisibility(ids.size() == 0 ? View.GONE : View.VISIBLE);
        return view;
    }
}
