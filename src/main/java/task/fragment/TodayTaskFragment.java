/*
 * Builds the list of today's tasks. On each view creation it queries tasks for AppUtils.todayDate
 * and fills five parallel lists from the cursor. It then shows either the list or an empty-state
 * layout, and hands the lists to WorkListAdapter.
 */
package task.fragment;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.util.Helpers;
import app.ui.PageFragment;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;

import java.util.ArrayList;

import app.adapters.WorkListAdapter;
import app.db.TrackerDatabase;
import app.util.AppUtils;

public class TodayTaskFragment extends PageFragment {
	/**
	 * The five lists are parallel, so index i in each describes the same task row; they are only
	 * ever appended together.
	 */
	public final ArrayList<Long> ids = new ArrayList<>();
	public final ArrayList<String> titles = new ArrayList<>();
	public final ArrayList<String> texts = new ArrayList<>();
	public final ArrayList<Integer> statuses = new ArrayList<>();
	public final ArrayList<Integer> progresses = new ArrayList<>();
	public TrackerDatabase dbHelper;
	public ListView listView;
	public LinearLayout emptyLayout;

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_today_task, container, false);
		dbHelper = new TrackerDatabase(getActivity(), 10);

		listView = view.findViewById(R.id.lv_today_task);
		emptyLayout = view.findViewById(R.id.ll_main_not_found);

		// The lists are fields that outlive the view, so without clearing a re-created view would
		// show every task twice.
		ids.clear();
		titles.clear();
		texts.clear();
		statuses.clear();
		progresses.clear();

		// Load today's tasks from the database
		Cursor cursor = dbHelper.queryTaskByDate(AppUtils.todayDate);

		// Column mapping: 0 is the id and 1 the title (both via Helpers), 2 the text, 5 the status
		// and 6 the progress; columns 3 and 4 are not read.
		while (cursor.moveToNext()) {
			Helpers.addIdAndName(cursor, 0, ids, 1, titles);
			texts.add(cursor.getString(2));
			statuses.add(cursor.getInt(5));
			progresses.add(cursor.getInt(6));
		}
		// With no rows, the empty-state layout replaces the list.
		if (ids.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

        // Tomorrow's fragment passes 2 as the last argument where this one passes 1 (0 on the home).
        WorkListAdapter adapter = new WorkListAdapter(getActivity(), ids, titles, texts, statuses, progresses,
                getActivity() instanceof MyHomeActivity ? 0 : 1);
		listView.setAdapter(adapter);

		return view;
	}



}
