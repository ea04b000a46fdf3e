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

/**
 * One listener serves several views, and action picks what a click does: 0 goes back, 1 opens the
 * day spinner, 2 the start-date picker, 3 the "when" time picker, 4 the duration picker, and any
 * other value saves the habit.
 */
public final class AddHabitClickListener implements View.OnClickListener {

    public final int action;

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
                activity.daySpinner.performClick();
                break;
            case 2:
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                activity.pickerYear = c.get(Calendar.YEAR);
                activity.pickerMonth = c.get(Calendar.MONTH);
                activity.pickerDay = c.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the
                // picker opens on today.
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DateSetListener(this, 2), activity.pickerYear, activity.pickerMonth, activity.pickerDay);
                datePickerDialog.show();
                break;
            case 3:
                // Get Current Time
                final Calendar ct = Calendar.getInstance();
                activity.pickerHour = ct.get(Calendar.HOUR_OF_DAY);
                activity.pickerMinute = ct.get(Calendar.MINUTE);

                // Action 0 of TimeSetListener writes a zero-padded "HH:mm" into whenText. The
                // picker runs in 24-hour mode.
                TimePickerDialog timePickerDialog1 = new TimePickerDialog(activity,  new TimeSetListener(this, 0), activity.pickerHour, activity.pickerMinute, true);
                timePickerDialog1.show();
                break;
            case 4:
                // Get Current Time
                final Calendar ct3 = Calendar.getInstance();
                activity.pickerHour = ct3.get(Calendar.HOUR_OF_DAY);
                activity.pickerMinute = ct3.get(Calendar.MINUTE);

                // Action 1 of TimeSetListener writes the picked value into durationText.
                TimePickerDialog timePickerDialog3 = new TimePickerDialog(activity,  new TimeSetListener(this, 1), activity.pickerHour, activity.pickerMinute, true);
                timePickerDialog3.show();
                break;
            default:
                String habitname = activity.habitNameInput.getText().toString();
                String startDate = activity.startDateText.getText().toString();
                String day = String.valueOf(activity.selectedDays);
                String duration = activity.durationText.getText().toString();
                String when = activity.whenText.getText().toString();
                String where = activity.placeInput.getText().toString();
                String rewards = activity.rewardInput.getText().toString();

                habitname = habitname.replace("\"", "");
                habitname = habitname.replace("'", "");
                where = where.replace("\"", "");
                where = where.replace("'", "");
                rewards = rewards.replace("\"", "");
                rewards = rewards.replace("'", "");

                // Only the first empty field gets an error and nothing is saved. The checks run on
                // the values after quotes are removed, so a name made only of quotes counts as
                // empty.
                if (habitname.isEmpty()) {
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
                    // The status is reset on every save, so an "upcoming" value left from an
                    // earlier save does not carry over. Only a start date strictly after today
                    // sets "upcoming"; today stays "". Both dates use dd-MM-yyyy, so if either
                    // fails to parse, the RuntimeException ends the save before any database
                    // write.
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
                    Cursor cursor_name = activity.dbHelper.findHabitName(habitname);
                    // A name is added to the lookup table only when no matching row exists, which
                    // keeps duplicates out.
                    if (cursor_name.getCount() <= 0) {
                        activity.dbHelper.insertHabitName(habitname);
                    }

                    // Where place
                    Cursor cursor_where = activity.dbHelper.findPlace(where);
                    if (cursor_where.getCount() <= 0) {
                        activity.dbHelper.insertPlace(where);
                    }

                    // Reward
                    Cursor cursor_reward = activity.dbHelper.findReward(rewards);
                    if (cursor_reward.getCount() <= 0) {
                        activity.dbHelper.insertReward(rewards);
                    }

                    // This shows before the per-day inserts below, which run once for each day.
                    Toast.makeText(activity.getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
                    // Create end date
                    DateFormat sourceFormat2 = new SimpleDateFormat("dd-MM-yyyy");
                    Date date2 = null;
                    try {
                        date2 = sourceFormat2.parse(startDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Get day step
                    int nextDay = Integer.parseInt(day);

                    // The end date is the start date offset by the full day count.
                    String enddate = activity.formatDateOffset(date2, nextDay);

                    // Add habit in database
                    activity.dbHelper.insertHpChain(habitname, startDate, nextDay, enddate, duration, when, where, rewards);


                    // Get the id of the newest chain
                    int chain_id = 0;
                    SQLiteOpenHelper helper = activity.dbHelper;
                    Cursor chain_cursor = null;
                    try {
                        chain_cursor = helper.getReadableDatabase()
                                .rawQuery("select hp_chain_id from hp_chain_table order by hp_chain_id desc limit 1", null);
                    } catch (SQLiteDatabaseLockedException e) {
                    }
                    while (chain_cursor.moveToNext()) {
                        chain_id = chain_cursor.getInt(0);
                    }

                    Date date = null;
                    // habitNote carries the date of the previous chain day. Day 1 uses offset 0 on
                    // the start date, and each later day steps one from the day before. For a day
                    // count of 3 the rows get start, start+1 and start+2. A count of 0 or less
                    // inserts no chain days.
                    activity.habitNote = activity.startDateText.getText().toString();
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
                        activity.dbHelper.insertHcChain(i, chain_id, activity.habitNote, when);
                    }

                    AppUtils.showToast(activity.getApplicationContext(), "Habit Add Successfully");
                    // Reports success to the activity that started this screen before it closes.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
        }
    }
}
