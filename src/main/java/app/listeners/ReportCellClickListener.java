/*
 * Reacts to taps on report grids and lists by casting activity to the screen that its kind names
 * and then reading and writing that screen's fields directly. Kinds 1 and 3 query the tapped date
 * and fill the detail views under the grid in place, while kind 2 stores the routine in static
 * state and starts another screen. A kind with no case, or a blank date cell, changes nothing.
 */
package app.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenvovio.mychainhabittracker.exercise.activites.ReportExerciseActivity;
import com.zenvovio.mychainhabittracker.routine.activities.ReportRoutineActivity;
import com.zenvovio.mychainhabittracker.routine.activities.ReportSpecificRoutineActivity;
import com.zenvovio.mychainhabittracker.todo.activites.ReportToDoActivity;

import java.util.ArrayList;

import app.list.HabitListAdapter;

import app.util.AppUtils;

/**
 * Item click listener told apart by kind: 1 a date cell of ReportExerciseActivity, 2 a routine of
 * ReportRoutineActivity, 3 a date cell of ReportToDoActivity.
 */
public final class ReportCellClickListener implements AdapterView.OnItemClickListener {

    public final Object activity;

    public final int kind;

    public ReportCellClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 1: {
                // A date cell opens that date's details: the day's title, how many of its exercises
                // were done, and their names. The blank cells before the 1st do nothing.
                ReportExerciseActivity report = (ReportExerciseActivity) activity;
                // routineDates is indexed like the grid, so position maps straight to that cell's
                // date string.
                String date = (String) report.routineDates.get(position);
                if (date.isEmpty()) {
                    break;
                }
                // Both queries below are keyed by the date and its weekday name together.
                String day = AppUtils.getDayName(date);
                int count = 0, done = 0;
                String title = null;
                Cursor summary = report.dbHelper.queryExerciseSummary(date, day);
                // If the summary has several rows the last one wins; with no row, count and done
                // stay 0 and title stays null, which shows as No Title.
                while (summary.moveToNext()) {
                    count = summary.getInt(0);
                    done = summary.getInt(1);
                    title = summary.getString(2);
                }
                ArrayList<String> names = new ArrayList<>();
                Cursor exercises = report.dbHelper.queryExerciseByDayAndDate(day, date);
                while (exercises.moveToNext()) {
                    // Column 3 of each matching exercise row is the text listed under the date.
                    names.add(exercises.getString(3));
                }
                report.titleView.setText(title == null ? "No Title" : title);
                report.dayDateView.setText(date + " ( " + day + " )");
                // Example: 2 done of 5 reads "2 / 5 Completed".
                report.completeStatusView.setText(done + " / " + count + " Completed");
                report.distinctRoutineList.setAdapter(new ArrayAdapter<>(report, android.R.layout.simple_list_item_1, names));
                report.distinctRoutineList.setExpanded(true);
                report.dateDetailsLayout.setVisibility(View.VISIBLE);
                report.distinctRoutineList.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                // The picked routine's own report; its details are read from today's follow row.
                ReportRoutineActivity report = (ReportRoutineActivity) activity;
                // The routine name and the date travel only through statics, set before the start,
                // because the intent carries no extras.
                AppUtils.routineName = report.routineNames.get(position);
                ReportSpecificRoutineActivity.currentFollowDate = AppUtils.getTodayDate();
                report.startActivity(new Intent(report, ReportSpecificRoutineActivity.class));
                break;
            }
            case 3: {
                // The picked day's to-dos, shown read-only under the grid (HabitListAdapter view
                // type 5). The blank cells before the 1st list nothing.
                ReportToDoActivity report = (ReportToDoActivity) activity;
                // cells holds one string per grid cell, so position indexes it directly.
                String date = report.cells.get(position);
                if (date.isEmpty()) {
                    break;
                }
                ArrayList<Integer> ids = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                ArrayList<String> dates = new ArrayList<>();
                ArrayList<Integer> statuses = new ArrayList<>();
                Cursor cursor = report.dbHelper.getReadableDatabase()
                        .rawQuery("select * from todo_table where todo_date=?", new String[]{date});
                // Columns 0 to 3 are read as id, name, date and status into four lists kept in
                // step by index.
                while (cursor.moveToNext()) {
                    ids.add(cursor.getInt(0));
                    names.add(cursor.getString(1));
                    dates.add(cursor.getString(2));
                    statuses.add(cursor.getInt(3));
                }
                // A day without to-dos still gets an empty adapter and a visible list, which
                // replaces the previous day's rows.
                report.distinctList.setAdapter(new HabitListAdapter(report, ids, names, dates, statuses, 5));
                report.distinctList.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }
}
