/*
 * Builds the home exercise page. createView collects today's exercises into the parallel ids and
 * weights lists, hands them to a TrackerAdapter, and shows either the list or a not-found layout.
 * The database handle, prefs and weightText stay in fields so HomeWeightClickListener and
 * showLatestWeight can use them later, which means createView must run first. The add-weight area
 * opens a weight dialog through HomeWeightClickListener kind 0, and the weight-control area opens
 * WeightActivity through kind 1.
 */
package home;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Helpers;
import app.ui.PageFragment;

import app.db.TrackerDatabase;
import app.list.TrackerAdapter;
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;

import java.util.ArrayList;

public class ExerciseFragment extends PageFragment {

    public SharedPreferences prefs;
    public LinearLayout notFoundLayout;
    public RelativeLayout addWeightLayout;

    public ListView taskList;
    public LinearLayout weightControlLayout;
    public TextView weightText;
    public TrackerDatabase database;
    /**
     * Runs parallel to weights: entry i of each list comes from the same exercise row, column 0
     * here and column 10 there.
     */
    public final ArrayList ids = new ArrayList();
    public final ArrayList weights = new ArrayList();
    public final ArrayList extras = new ArrayList();

    /**
     * For each of today's weight rows, passes column 2 and a space to Helpers.appendAndShow for
     * weightText. The unit comes from AppUtils.weightUnits at the saved "weight_map" index, or
     * index 0 when that is unset. With no row for today, weightText is not touched.
     */
    public final void showLatestWeight() {
        Cursor weightCursor = this.database.queryWeightByDate(AppUtils.getTodayDate());
        while (weightCursor.moveToNext()) {
            Helpers.appendAndShow(new StringBuilder("").append(weightCursor.getString(2)).append(" "), AppUtils.weightUnits[this.prefs.getInt("weight_map", 0)], this.weightText);
        }
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.prefs = getActivity().getSharedPreferences("Chain Habit Tracker", Context.MODE_PRIVATE);
        this.prefs.edit();
        View view = layoutInflater.inflate(R.layout.fragment_home_exercise, viewGroup, false);
        this.database = new TrackerDatabase(getActivity(), 2);
        this.notFoundLayout = (LinearLayout) view.findViewById(R.id.ll_main_not_found);
        this.taskList = (ListView) view.findViewById(R.id.lv_today_task);
        this.addWeightLayout = (RelativeLayout) view.findViewById(R.id.rel_add_weight);
        this.weightControlLayout = (LinearLayout) view.findViewById(R.id.ll_wight_control);
        this.weightText = (TextView) view.findViewById(R.id.edt_weight);
        RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.rel_main_layout);
        // These lists are fields that outlive a view, so they are emptied before refilling;
        // otherwise a rebuilt view would list each exercise twice.
        this.ids.clear();
        this.weights.clear();
        this.extras.clear();
        String dayName = AppUtils.getDayName(AppUtils.getTodayDate());
        // The lookup takes two steps: each position row for today's day name holds an exercise id
        // in column 2, and that exercise is then fetched by itself.
        Cursor posCursor = this.database.queryExercisePosByDay(dayName);
        while (posCursor.moveToNext()) {
            Cursor exerciseCursor = this.database.queryExerciseById(posCursor.getInt(2));
            while (exerciseCursor.moveToNext()) {
                this.ids.add(exerciseCursor.getInt(0));
                this.weights.add(exerciseCursor.getInt(10));
            }
        }
        // With no exercises only the
        // not-found layout is shown.
        if (this.ids.size() == 0) {
            this.notFoundLayout.setVisibility(View.VISIBLE);
            this.taskList.setVisibility(View.GONE);
        } else {
            this.notFoundLayout.setVisibility(View.GONE);
            this.taskList.setVisibility(View.VISIBLE);
        }
        this.taskList.setAdapter(new TrackerAdapter(getActivity(), this.ids, this.weights, 4));
        this.addWeightLayout.setOnClickListener(new HomeWeightClickListener(this, 0));
        this.weightControlLayout.setOnClickListener(new HomeWeightClickListener(this, 1));
        showLatestWeight();
        return view;
    }
}
