/*
 * One click listener serves the add-reminder screen, and the constructor's mode chooses the
 * action: 0 goes back, 1 opens a date picker, and any other value validates and saves the
 * reminder. It reads and writes fields on the given activity and shared statics in AppUtils. The
 * picked date comes back through a DateSetListener that holds this listener, and the save branch
 * reads sqlDate and displayDate as they stand at click time.
 */
package app.forms;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.reminder.activites.AddReminderActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.dialog.DateSetListener;
import app.util.AppUtils;

public final class AddReminderClickListener implements View.OnClickListener
{
    public final int mode;
    public final AddReminderActivity activity;

    public AddReminderClickListener(AddReminderActivity activity,int mode)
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

                // MONTH is zero-based, as the picker takes it.
                activity.year = calendar.get(Calendar.YEAR);
                activity.month = calendar.get(Calendar.MONTH);
                activity.day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DateSetListener(this,3), activity.year,activity.month,activity.day);

                // In repeat mode the picker opens on the stored sqlDate instead of today. The date
                // is split as year-month-day and the month is made zero-based, so a month part of
                // 03 becomes index 2.
                if(AppUtils.reminderMode.equals("repeat")) {
                    String[] dateParts = activity.sqlDate.split("-");
                    datePickerDialog.updateDate(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]));
                }

                datePickerDialog.show();
            break;
            default:
                // Double and single quotes are stripped from the name, so an input of it's "x" is
                // stored as its x.
                String reminderName = activity.reminderInput.getText().toString().replace("\"","").replace("'","");

                if(reminderName.isEmpty())
                {
                    activity.reminderInput.setError("Please Enter Reminder Name");
                }
                else if (activity.sqlDate.equals(""))
                {
                    AppUtils.showToast(activity.getApplicationContext(), "Select today or future dates");
                    activity.dateText.setError("Select Today or Future Dates");
                }
                else
                {
                    AppUtils.reminderStatus = "";

                    // Both today and displayDate are parsed with this one dd-MM-yyyy pattern, so a
                    // displayDate in any other form throws and ends the click.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    try {
                        Date today = dateFormat.parse(AppUtils.getTodayDate());
                        Date selectDate = dateFormat.parse(activity.displayDate);

                        // The status stays empty for today and becomes "upcoming" only when the
                        // picked date is strictly after today.
                        if (selectDate.after(today))
                        {
                            AppUtils.reminderStatus = "upcoming";
                        }
                    } catch (ParseException e)
                    {
                        throw new RuntimeException(e);
                    }

                    // The row stores sqlDate, the year-month-day form, not the displayed date.
                    activity.dbHelper.insertReminder(reminderName, activity.sqlDate);

                    activity.reminderInput.setText("");
                    Toast.makeText(activity.getApplicationContext(), "Reminder Add Successfull", Toast.LENGTH_SHORT).show();

                    // RESULT_OK is returned to the screen that started this one for a result.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
        }
    }
}
