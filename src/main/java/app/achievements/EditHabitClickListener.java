/*
 * Handles clicks on the habit edit screen, chosen by the action code: the "when" and duration time
 * pickers, going back, validating and updating the habit, or, for any other code, asking to
 * confirm deletion. The pickers seed the activity's picker fields with the current time and pass
 * this listener to TimeSetListener (codes 2 and 3), which writes the result back through this
 * listener's activity field. The update path uses the same quote stripping, first-empty
 * validation, status marking and name/place/reward lookup inserts as adding a habit. It then
 * rewrites the existing chain row in place, without creating chain-day rows, and closes with
 * RESULT_OK.
 */
package app.achievements;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.habit_tracker.activites.DeleteHabitActivity;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;
import app.util.AppUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class EditHabitClickListener implements View.OnClickListener {

    /**
     * Selects the branch: 0 opens the "when" picker, 1 the duration picker, 2 goes back, 3 saves
     * the changes, and any other value shows the delete confirmation.
     */
    public final int action;

    /**
     * Edit screen holding the form views, picker fields and database helper; TimeSetListener casts
     * the listener back to this class to reach this field.
     */
    public final DeleteHabitActivity activity;

    public EditHabitClickListener(DeleteHabitActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Get Current Time
                final Calendar whenTime = Calendar.getInstance();
                // Seeded with the current 24-hour time; TimeSetListener action 2 puts the result
                // in whenText as zero-padded HH:mm.
                activity.pickerHour = whenTime.get(Calendar.HOUR_OF_DAY);
                activity.pickerMinute = whenTime.get(Calendar.MINUTE);

                TimePickerDialog whenPicker = new TimePickerDialog(activity,  new TimeSetListener(this, 2), activity.pickerHour, activity.pickerMinute, true);
                whenPicker.show();
                break;
            case 1:
                // Get Current Time
                final Calendar durationTime = Calendar.getInstance();
                // TimeSetListener action 3 puts the result in durationText, ending in "Minute"
                // when the hour is 0 and "Hours" otherwise.
                activity.pickerHour = durationTime.get(Calendar.HOUR_OF_DAY);
                activity.pickerMinute = durationTime.get(Calendar.MINUTE);

                TimePickerDialog durationPicker = new TimePickerDialog(activity,  new TimeSetListener(this, 3), activity.pickerHour, activity.pickerMinute, true);
                durationPicker.show();
                break;
            case 2:
                activity.onBackPressed();
                break;
            case 3:
                String habitName = activity.habitNameInput.getText().toString();
                String startDate = activity.startDateText.getText().toString();
                // defaultDays is only used here for the empty check; the day count is not part of
                // the update below.
                String day = String.valueOf(activity.defaultDays);
                String duration = activity.durationText.getText().toString();
                String when = activity.whenText.getText().toString();
                String where = activity.placeInput.getText().toString();
                String rewards = activity.rewardInput.getText().toString();

                // Quotes are removed from name, place and reward before the checks and the update,
                // so a value made only of quotes fails validation.
                habitName = habitName.replace("\"", "");
                habitName = habitName.replace("'", "");
                where = where.replace("\"", "");
                where = where.replace("'", "");
                rewards = rewards.replace("\"", "");
                rewards = rewards.replace("'", "");

                // Only the first empty field in this order gets an error marker, and the database
                // is not touched until all fields pass.
                if (habitName.isEmpty()) {
                    activity.habitNameInput.setError("Fill Habit Name");
                } else if (startDate.isEmpty()) {
                    activity.startDateText.setError("Please select date");
                } else if (day.isEmpty()) {
                    activity.daysInput.setError("fill Day");
                } else if (duration.isEmpty()) {
                    activity.durationText.setError("fill duration time");
                } else if (when.isEmpty()) {
                    activity.whenText.setError("fill duration time");
                } else if (where.isEmpty()) {
                    activity.placeInput.setError("fill duration time");
                } else if (rewards.isEmpty()) {
                    activity.rewardInput.setError("fill duration time");
                } else {
                    // habitStatus is shared static state; it is reset and then set to "upcoming"
                    // only when the start date is strictly after today, and an unparseable date
                    // throws before any write.
                    AppUtils.habitStatus = "";
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    try {
                        Date today = dateFormat.parse(AppUtils.getTodayDate());
                        Date selectedDate = dateFormat.parse(startDate);
                        if (selectedDate.after(today)) {
                            AppUtils.habitStatus = "upcoming";
                        }
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }

                    // Habit name
                    Cursor nameCursor = activity.dbHelper.findHabitName(habitName);
                    // Each of name, place and reward is inserted into its own store only when the
                    // lookup finds no row, so values already stored are not duplicated.
                    if (nameCursor.getCount() <= 0) {
                        activity.dbHelper.insertHabitName(habitName);
                    }

                    // Where place
                    Cursor placeCursor = activity.dbHelper.findPlace(where);
                    if (placeCursor.getCount() <= 0) {
                        activity.dbHelper.insertPlace(where);
                    }

                    // Reward
                    Cursor rewardCursor = activity.dbHelper.findReward(rewards);
                    if (rewardCursor.getCount() <= 0) {
                        activity.dbHelper.insertReward(rewards);
                    }

                    // Parse the start date; a failure is only logged
                    DateFormat startFormat = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        startFormat.parse(startDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    SQLiteOpenHelper helper = activity.dbHelper;
                    // selectedHabitId must already hold the chain being edited. If no row has that
                    // id, the UPDATE changes nothing and the success toast still shows.
                    int chainId = AppUtils.selectedHabitId;
                    try {
                        // Parameters bind in order to name, when, duration, where, rewards and the
                        // id; start date and day count are not changed. A locked-database
                        // exception is ignored, and the toast and finish below still run.
                        helper.getWritableDatabase()
                                .execSQL("UPDATE hp_chain_table SET hp_chain_name=?,hp_chain_when=?,hp_chain_duration=?,hp_chain_where=?,hp_chain_rewards=? WHERE hp_chain_id=?",
                                        new Object[]{habitName, when, duration, where, rewards, chainId});
                    } catch (SQLiteDatabaseLockedException e) {
                    }

                    Toast.makeText(activity.getApplicationContext(), "Update Successfully .", Toast.LENGTH_SHORT).show();
                    // RESULT_OK lets the calling screen know the edit finished.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
            default:
                // This confirmation can be cancelled; Yes goes to DeleteConfirmListener with code
                // 4 and No to DeleteCancelListener with code 6.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure to delete this Habit.");
                builder.setTitle("Delete Habit !");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DeleteConfirmListener(activity, 4));
                builder.setNegativeButton("No", new DeleteCancelListener(6));
                builder.create().show();
                break;
        }
    }
}
