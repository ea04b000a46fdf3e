package app.listeners;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.zenvovio.mychainhabittracker.exercise.activites.AddDietActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.AddExerciseActivity;
import com.zenvovio.mychainhabittracker.money.activites.ReportMoneyYearlyActivity;
import com.zenvovio.mychainhabittracker.routine.activities.ReportRoutineActivity;
import com.zenvovio.mychainhabittracker.routine.activities.ReportSpecificRoutineActivity;

import java.util.Calendar;

import app.habit.MixedListAdapter;

import app.util.AppUtils;

/**
 * Spinner selection listener told apart by kind: 2 the day of AddDietActivity, 3 the day of
 * AddExerciseActivity, 4 the year of ReportMoneyYearlyActivity, 5 the year of
 * ReportRoutineActivity, 6 the month of ReportSpecificRoutineActivity.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int kind;

    public final Object activity;

    public SpinnerSelectionListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2: {
                // The chosen weekday becomes the day the diet plan is edited for, and its stored
                // meal fills the field ("" when that day has no row yet).
                AddDietActivity diet = (AddDietActivity) activity;
                diet.selectedDay = position;
                diet.today = AppUtils.dayNames[position];
                diet.selectDaysText.setText(diet.today);
                String meal = "";
                Cursor cursor = diet.db.queryDietByDay(diet.today);
                while (cursor.moveToNext()) {
                    meal = cursor.getString(2);
                }
                diet.mealEdit.setText(meal);
                break;
            }
            case 3: {
                // The chosen weekday becomes AppUtils.currentDay, which the title, the list and the
                // add and title screens all read; then that day's plan is loaded.
                AddExerciseActivity exercise = (AddExerciseActivity) activity;
                exercise.selectedDay = position;
                AppUtils.currentDay = AppUtils.dayNames[position];
                exercise.selectDaysText.setText(AppUtils.currentDay);
                exercise.loadTitle();
                exercise.loadExercises();
                exercise.setupList();
                break;
            }
            case 4: {
                // The chosen year becomes the report's "-yyyy" filter, which matches every
                // "MM-yyyy" income key and every dd-MM-yyyy entry of that year.
                ReportMoneyYearlyActivity yearly = (ReportMoneyYearlyActivity) activity;
                yearly.selectedYearIndex = position;
                AppUtils.selectedDate = "-" + AppUtils.years[position];
                yearly.yearLabel.setText((CharSequence) yearly.yearItems.get(position));
                yearly.subtitleText.setText(AppUtils.years[position] + " Money Report");
                yearly.loadSummary();
                break;
            }
            case 5: {
                // The chosen year filters the routine list: the routines followed that year, each
                // with its follow count for the year (MixedListAdapter mode 1).
                ReportRoutineActivity routines = (ReportRoutineActivity) activity;
                ReportRoutineActivity.lastSelected = AppUtils.years[position];
                AppUtils.selectedYear = AppUtils.years[position];
                routines.selectYearView.setText(routines.distinctRoutineLabels.get(position));
                routines.titleView.setText(AppUtils.years[position] + " Routine Report");
                routines.routineNames.clear();
                Cursor names = routines.dbHelper.getReadableDatabase().rawQuery(
                        "select distinct(r_follow_name) from r_follow_table where r_follow_date like ?",
                        new String[]{"%" + AppUtils.selectedYear + "%"});
                while (names.moveToNext()) {
                    routines.routineNames.add(names.getString(0));
                }
                routines.routineList.setAdapter(new MixedListAdapter(routines, routines.routineNames, 1));
                break;
            }
            case 6: {
                // The chosen month of AppUtils.selectedYear: its day grid from the 1st and the
                // days the routine was followed in it.
                ReportSpecificRoutineActivity routine = (ReportSpecificRoutineActivity) activity;
                routine.monthIndex = position;
                String monthKey = (position < 9 ? "0" : "") + (position + 1) + "-" + AppUtils.selectedYear;
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(Integer.parseInt(AppUtils.selectedYear), position, 1);
                routine.showRoutineDays("01-" + monthKey, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                int followed = 0;
                Cursor cursor = routine.dbHelper.sumRFollowByNameAndDate(AppUtils.routineName, monthKey);
                while (cursor.moveToNext()) {
                    followed = cursor.getInt(0);
                }
                routine.curMonthView.setText(followed + " days");
                routine.selectYearView.setText(routine.monthItems.get(position));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
