/*
 * Saves a new exercise from the editor that AddExerciseClickListener starts with request code 102.
 * It reads the name, sets, reps and duration fields. It adds the name to e_habit_table when no
 * stored name starts with it, copies the day's title into AppUtils.exerciseTitle and inserts the
 * exercise row. It then records the position for AppUtils.currentDay using the newest exercise_id,
 * returns RESULT_OK and finishes the activity.
 */
package app.listeners;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.view.View;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.exercise.activites.EditExerciseActivity;

import app.util.AppUtils;

/**
 * Action 0 goes back; any other action validates and saves a new exercise for
 * AppUtils.currentDay.
 */
public class EditExerciseClickListener implements View.OnClickListener {

    public final EditExerciseActivity activity;
    public final int action;

    public EditExerciseClickListener(EditExerciseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                String name = activity.nameEdit.getText().toString();
                String sets = activity.setsEdit.getText().toString();
                String reps = activity.repsEdit.getText().toString();
                String duration = activity.durationEdit.getText().toString();
                // Quotes are stripped before the empty check, so a name made only of quote marks
                // counts as empty and shows the error.
                name = name.replace("\"", "").replace("'", "");

                int exerciseId = 0;
                // Only the name is checked; sets, reps and duration are stored exactly as typed,
                // including empty strings.
                if (name.isEmpty()) {
                    activity.nameEdit.setError("Fill Exercuse Name");
                } else {
                    Cursor cursor = null;
                    try {
                        cursor = activity.habitDb.getReadableDatabase()
                                .rawQuery("select e_habit_name from e_habit_table where e_habit_name like ? limit 3", new String[]{name + "%"});
                    } catch (SQLException e) {
                    }
                    // The LIKE pattern is the name followed by %, a prefix match: typing Push
                    // finds an existing Push ups row, so no new habit is inserted.
                    if (cursor.getCount() <= 0) {
                        activity.habitDb.insertEHabit(name);
                    }
                    cursor = activity.exerciseDb.queryExerciseDTitlesByDay(AppUtils.currentDay);
                    // When the day has no title rows, AppUtils.exerciseTitle keeps whatever value
                    // it held before, and that value is stored with the exercise.
                    while (cursor.moveToNext()) {
                        AppUtils.exerciseTitle = cursor.getString(2);
                    }

                    activity.exerciseDb.insertExercise(AppUtils.getTodayDate(), AppUtils.currentDay, name, reps, sets, AppUtils.exerciseTitle, "", duration, "");
                    cursor = null;
                    try {
                        // The row with the highest exercise_id is taken as the one just inserted.
                        // If no row is found, exerciseId stays 0.
                        cursor = activity.exerciseDb.getReadableDatabase()
                                .rawQuery("select * from exercise_f_table order by exercise_id desc limit 1", null);
                    } catch (SQLException e) {
                    }
                    while (cursor.moveToNext()) {
                        exerciseId = cursor.getInt(0);
                    }
                    activity.exerciseDb.insertExercisePos(AppUtils.currentDay, exerciseId);
                    Toast.makeText(activity.getApplicationContext(), "Exercise Add Successfull", Toast.LENGTH_SHORT).show();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
        }
    }
}
