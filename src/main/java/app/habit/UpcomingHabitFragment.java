/*
 * Lists the chains that have not started yet. It scans every row of hp_chain_table, keeps the ids
 * whose start date in column 2 parses to a day after today, passes them to MixedListAdapter in
 * mode 0, and swaps in a not-found panel when none qualify.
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
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Page 1 of ViewCurHabitActivity: the chains whose start date is after today, newest first, the
 * same test as the activity's upcoming badge.
 */
public class UpcomingHabitFragment extends Fragment {
    public final ArrayList<Integer> chainIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_habit, container, false);
        ListView habitList = view.findViewById(R.id.lv_not_complet);
        LinearLayout notFoundLayout = view.findViewById(R.id.ll_main_not_found);
        // The field outlives the view, so it is cleared before each rebuild.
        chainIds.clear();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Cursor cursor = new TrackerDatabase(getActivity(), 3).getReadableDatabase()
                .rawQuery("select * from hp_chain_table order by hp_chain_id desc", null);
        while (cursor.moveToNext()) {
            try {
                // Parsed dates are compared rather than dd-MM-yyyy strings, which would not sort
                // by time; after is strict, so a chain starting today is left out.
                if (df.parse(cursor.getString(2)).after(df.parse(AppUtils.getTodayDate()))) chainIds.add(cursor.getInt(0));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        habitList.setAdapter(new MixedListAdapter(getActivity(), chainIds, 0));
        notFoundLayout.setVisibility(chainIds.size() == 0 ? View.VISIBLE : View.GONE);
        habitList.setVisibility(chainIds.size() == 0 ? View.GONE : View.VISIBLE);
        return view;
    }
}
