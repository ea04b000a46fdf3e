/*
 * Handles the edit-reminder screen's clicks by mode: 0 goes back, 1 opens a date picker, 2
 * validates and writes the edited reminder, and any other value asks before deleting. The save
 * branch updates the row whose id is AppUtils.selectedReminderId. It stores originalDate and runs
 * the upcoming check on formattedDate, and both are read from the activity at save time. The
 * picker hands its result back through a DateSetListener that holds this listener.
 */
package app.forms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.reminder.activites.UpdateReminderActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.dialog.DateSetListener;
import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;
import app.util.AppUtils;

public final class UpdateReminderClickListener implements View.OnClickListener
{
    public final int mode;
    public final UpdateReminderActivity activity;

    public UpdateReminderClickListener(UpdateReminderActivity activity,int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
                activity.onBackPressed();
            break;
            case 1:
                Calendar calendar = Calendar.getInstance();

                // Unlike the add screen, the picker always starts on today.
                activity.year = calendar.get(Calendar.YEAR);
                activity.month = calendar.get(Calendar.MONTH);
                activity.day = calendar.get(Calendar.DAY_OF_MONTH);

                new DatePickerDialog(activity, new DateSetListener(this,4), activity.year, activity.month, activity.day).show();
            break;
            case 2:
                // Quotes are removed as on the add screen, so a saved name holds neither ' nor ".
                String reminderName = activity.reminderInput.getText().toString().replace("\"","").replace("'","");

                if(reminderName.isEmpty())
                {
                    activity.reminderInput.setError("Please Enter Reminder Name");
                }
                else if (activity.originalDate.equals(""))
                {
                    AppUtils.showToast(activity.getApplicationContext(), "Select today or future dates");
                    activity.dateText.setError("Select Today or Future Dates");
                }
                else
                {
                    SQLiteOpenHelper helper = activity.dbHelper;
                    try {
                        // Name, date and id are bound as arguments rather than spliced into the
                        // SQL text; an id that matches no row changes nothing and raises no error.
                        helper.getWritableDatabase()
                                .execSQL("UPDATE reminder_table SET reminder_name=?,reminder_date=? WHERE reminder_id=?",
                                        new Object[]{reminderName, activity.originalDate, AppUtils.selectedReminderId});
                    } catch (SQLiteDatabaseLockedException e)
                    {
                        // a locked database leaves the reminder unchanged
                    }

                    // The status is reset before the check so that an earlier "upcoming" does not
                    // carry over when the new date is today.
                    AppUtils.reminderStatus = "";

                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    try {
                        Date today = dateFormat.parse(AppUtils.getTodayDate());
                        // formattedDate must be in dd-MM-yyyy form; a parse failure is rethrown
                        // unchecked and ends the click.
                        Date selectDate = dateFormat.parse(activity.formattedDate);

                        if (selectDate.after(today))
                        {
                            AppUtils.reminderStatus = "upcoming";
                        }
                    } catch (ParseException e)
                    {
                        throw new RuntimeException(e);
                    }

                    activity.reminderInput.setText("");

                    Toast.makeText(activity.getApplicationContext(), "Reminder Update Successfull", Toast.LENGTH_SHORT).show();

                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            break;
            default:
                // The delete itself runs in DeleteConfirmListener on "Yes"; because the dialog is
                // cancelable, the back button dismisses it without deleting.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure to delete this Reminder.");
                builder.setTitle("Delete Reminder !");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DeleteConfirmListener(activity, 13));
                builder.setNegativeButton("No", new DeleteCancelListener(15));
                builder.create().show();
        }
    }
}
