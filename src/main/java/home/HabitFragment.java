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
        View viewInflate = layoutInflater.inflate(R.layout.fragment_home_habit, viewGroup, false);
        this.habitList = (ListView) viewInflate.findViewById(R.id.lv_not_complet);
        this.notFoundLayout = (LinearLayout) viewInflate.findViewById(R.id.ll_main_not_found);
        // The final lists persist across view recreation and are cleared so rows are not appended
        // twice.
        this.ids.clear();
        this.completedFlags.clear();
        this.names.clear();
        this.counts.clear();
        this.targets.clear();
        Cursor cursorQueryHcChainByDate = this.database.queryHcChainByDate(AppUtils.todayDate);
        // All five lists receive one entry per row, so index i describes the same habit in each.
        // They take columns 0, 1, 2, 3 and 5; column 4 is not read.
        while (cursorQueryHcChainByDate.moveToNext()) {
            this.ids.add(cursorQueryHcChainByDate.getInt(0));
            this.completedFlags.add(cursorQueryHcChainByDate.getInt(1));
            this.names.add(cursorQueryHcChainByDate.getString(2));
            this.counts.add(cursorQueryHcChainByDate.getInt(3));
            this.targets.add(cursorQueryHcChainByDate.getInt(5));
        }
        HabitListAdapter habitListAdapter = new HabitListAdapter(MyHomeActivity.instance, this.ids, this.completedFlags, this.names, this.counts, this.targets, 2);
        this.habitList.setAdapter(habitListAdapter);
        // Visibility 0 shows and 8 removes from layout. The not-found view appears only when no
        // rows matched.
        if (this.ids.size() == 0) {
            this.notFoundLayout.setVisibility(0);
            this.habitList.setVisibility(8);
        } else {
            this.notFoundLayout.setVisibility(8);
            this.habitList.setVisibility(0);
        }
        return viewInflate;
    }
}
