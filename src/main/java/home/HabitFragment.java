/*
 * Shows today's habit chain entries on the home page. createView reads each matching row into five
 * parallel lists, passes them to a HabitListAdapter, and shows either the list or a not-found
 * layout. Index i in every list belongs to the same row.
 */
package home;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.ui.PageFragment;

import app.db.TrackerDatabase;
import app.list.HabitListAdapter;
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;

import java.util.ArrayList;

public class HabitFragment extends PageFragment {
    public ListView habitList;
    public TrackerDatabase database;
    public LinearLayout notFoundLayout;
    public final ArrayList ids = new ArrayList();
    public final ArrayList completedFlags = new ArrayList();
    public final ArrayList names = new ArrayList();
    public final ArrayList counts = new ArrayList();
    public final ArrayList targets = new ArrayList();

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.database = new TrackerDatabase(getActivity(), 3);
        View view = layoutInflater.inflate(R.layout.fragment_home_habit, viewGroup, false);
        this.habitList = (ListView) view.findViewById(R.id.lv_not_complet);
        this.notFoundLayout = (LinearLayout) view.findViewById(R.id.ll_main_not_found);
        // These lists are final fields that survive a rebuilt view, so they are cleared first;
        // otherwise rows would be duplicated.
        this.ids.clear();
        this.completedFlags.clear();
        this.names.clear();
        this.counts.clear();
        this.targets.clear();
        Cursor cursor = this.database.queryHcChainByDate(AppUtils.todayDate);
        while (cursor.moveToNext()) {
            // Columns 0, 1, 2, 3 and 5 feed the lists in that order, and column 4 is not read.
            this.ids.add(cursor.getInt(0));
            this.completedFlags.add(cursor.getInt(1));
            this.names.add(cursor.getString(2));
            this.counts.add(cursor.getInt(3));
            this.targets.add(cursor.getInt(5));
        }
        // The adapter gets MyHomeActivity.instance as its context, not getActivity().
        HabitListAdapter habitListAdapter = new HabitListAdapter(MyHomeActivity.instance, this.ids, this.completedFlags, this.names, this.counts, this.targets, 2);
        this.habitList.setAdapter(habitListAdapter);
        // The not-found view appears only when no
        // rows matched.
        if (this.ids.size() == 0) {
            this.notFoundLayout.setVisibility(View.VISIBLE);
            this.habitList.setVisibility(View.GONE);
        } else {
            this.notFoundLayout.setVisibility(View.GONE);
            this.habitList.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
