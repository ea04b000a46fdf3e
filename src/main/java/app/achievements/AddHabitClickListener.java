/*
 * Handles every click on the add-habit screen, with the branch chosen by the action code fixed at
 * construction: going back, opening the day spinner, the start-date picker, the two time pickers,
 * or, for any other code, validating and saving the habit. Before each picker opens, the current
 * date or time is written into the activity's picker fields, and the picker's callback gets this
 * listener so it can reach the same activity. The save path reads the form, strips quotes, flags
 * the first empty field and stops there. Otherwise it records name, place and reward when they are
 * new, inserts the chain row, reads back the highest chain id and inserts one chain-day row per
 * day before finishing with RESULT_OK.
 */
package app.achievements;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.habit_tracker.activites.AddNewHabitActivity;

import app.dialog.DateSetListener;
import app.util.AppUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class AddHabitClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 goes back, 1 opens the day spinner, 2 the start-date
     * picker, 3 the "when" time picker, 4 the duration picker, and any other value saves the
     * habit.
     */
    public final int action;

    /**
     * Screen whose views, picker fields and database helper every branch uses; TimeSetListener
     * also reaches it through this field after casting the listener.
     */
    public final AddNewHabitActivity activity;

    public AddHabitClickListener(AddNewHabitActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // Opens the spinner's dropdown as if the user had tapped the spinner itself.
                activity.daySpinner.performClick();
                break;
            case 2:
                // Get Current Date
                final Calendar calendar = Calendar.getInstance();
                // The picker fields are seeded with today's date so the dialog opens on it; the
                // chosen date goes to a DateSetListener built with action 2 and this listener.
                activity.pickerYear = calendar.get(Calendar.YEAR);
                activity.pickerMonth = calendar.get(Calendar.MONTH);
                activity.pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DateSetListener(this, 2), activity.pickerYear, activity.pickerMonth, activity.pickerDay);
                datePickerDialog.show();
                break;
            case 3:
                // Get Current Time
                final Calendar whenTime = Calendar.getInstance();
                // Seeded with the current time, 24-hour; TimeSetListener action 0 writes the
                // chosen time into whenText as zero-padded HH:mm.
                activity.pickerHour = whenTime.get(Calendar.HOUR_OF_DAY);
                activity.pickerMinute = whenTime.get(Calendar.MINUTE);

                TimePickerDialog whenPicker = new TimePickerDialog(activity,  new TimeSetListener(this, 0), activity.pickerHour, activity.pickerMinute, true);
                whenPicker.show();
                break;
            case 4:
                // Get Current Time
                final Calendar durationTime = Calendar.getInstance();
                // TimeSetListener action 1 writes the chosen time into durationText, with a
                // "Minute" suffix when the hour is 0 and "Hours" otherwise.
                activity.pickerHour = durationTime.get(Calendar.HOUR_OF_DAY);
                activity.pickerMinute = durationTime.get(Calendar.MINUTE);

                TimePickerDialog durationPicker = new TimePickerDialog(activity,  new TimeSetListener(this, 1), activity.pickerHour, activity.pickerMinute, true);
                durationPicker.show();
                break;
            default:
                String habitName = activity.habitNameInput.getText().toString();
                String startDate = activity.startDateText.getText().toString();
                // selectedDays becomes its string form here and is parsed back with
                // Integer.parseInt further down as the number of chain days.
                String day = String.valueOf(activity.selectedDays);
                String duration = activity.durationText.getText().toString();
                String when = activity.whenText.getText().toString();
                String where = activity.placeInput.getText().toString();
                String rewards = activity.rewardInput.getText().toString();

                // Double and single quotes are removed from name, place and reward before the
                // empty checks, so a value made only of quotes counts as empty. Example: 'Run' is
                // stored as Run.
                habitName = habitName.replace("\"", "");
                habitName = habitName.replace("'", "");
                where = where.replace("\"", "");
                where = where.replace("'", "");
                rewards = rewards.replace("\"", "");
                rewards = rewards.replace("'", "");

                // The checks run in this order and only the first empty field gets an error
                // marker; nothing is written to the database until every field passes.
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
                    // habitStatus is shared static state, so it is reset first so that an earlier
                    // "upcoming" does not carry over. It becomes "upcoming" only when the start
                    // date is strictly after today, and a start of today leaves it empty.
                    AppUtils.habitStatus = "";
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    try {
                        Date today = dateFormat.parse(AppUtils.getTodayDate());
                        Date selectedDate = dateFormat.parse(startDate);
                        if (selectedDate.after(today)) {
                            AppUtils.habitStatus = "upcoming";
                        }
                    } catch (ParseException e) {
                        // A date string that does not parse as dd-MM-yyyy ends the save with an
                        // unchecked exception before any row is written.
                        throw new RuntimeException(e);
                    }

                    // Habit name
                    Cursor nameCursor = activity.dbHelper.findHabitName(habitName);
                    // Name, place and reward each go into their own store only when the lookup
                    // returns no rows, so a value entered again is not added twice.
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

                    Toast.makeText(activity.getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
                    // Create end date
                    DateFormat startFormat = new SimpleDateFormat("dd-MM-yyyy");
                    Date start = null;
                    try {
                        start = startFormat.parse(startDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Get day step
                    int nextDay = Integer.parseInt(day);

                    // The chain's end date is the activity's formatDateOffset applied to the start
                    // date with the day count as offset.
                    String endDate = activity.formatDateOffset(start, nextDay);

                    // Add habit in database
                    activity.dbHelper.insertHpChain(habitName, startDate, nextDay, endDate, duration, when, where, rewards);


                    // Get the id of the newest chain
                    int chainId = 0;
                    SQLiteOpenHelper helper = activity.dbHelper;
                    Cursor chainCursor = null;
                    try {
                        // Ordering by id descending with limit 1 returns at most one row, the
                        // highest id; a locked-database exception is caught and ignored here.
                        chainCursor = helper.getReadableDatabase()
                                .rawQuery("select hp_chain_id from hp_chain_table order by hp_chain_id desc limit 1", null);
                    } catch (SQLiteDatabaseLockedException e) {
                    }
                    while (chainCursor.moveToNext()) {
                        chainId = chainCursor.getInt(0);
                    }

                    Date date = null;
                    // habitNote serves as a running date string: it starts as the form's start
                    // date, and each pass parses it and stores the next date back into it.
                    activity.habitNote = activity.startDateText.getText().toString();
                    // Day 1 applies offset 0 to the start date, and each later day applies offset
                    // 1 to the previous day's string. Example: nextDay = 3 inserts days 1, 2 and 3
                    // with offsets 0, 1 and 1 chained; a count of 0 inserts no days.
                    for (int i = 1; i <= nextDay; i++) {
                        if(i==1){
                            SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy");
                            try {
                                date = sourceFormat.parse(activity.habitNote);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            activity.habitNote = activity.formatDateOffset(date, 0);

                        }else{
                            SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy");
                            try {
                                date = sourceFormat.parse(activity.habitNote);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            activity.habitNote = activity.formatDateOffset(date, 1);
                        }

                        // Add one chain day in database
                        activity.dbHelper.insertHcChain(i, chainId, activity.habitNote, when);
                    }

                    AppUtils.showToast(activity.getApplicationContext(), "Habit Add Successfully");
                    // RESULT_OK tells the calling screen that a habit was saved before this screen
                    // closes.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
        }
    }
}
