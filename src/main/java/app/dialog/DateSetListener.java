package app.dialog;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.zenvovio.mychainhabittracker.achievements.activites.AddAchievmentActivity;
import com.zenvovio.mychainhabittracker.achievements.activites.UpdateAchievementActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.achievements.AddHabitClickListener;
import app.forms.AddReminderClickListener;
import app.forms.UpdateReminderClickListener;
import app.util.AppUtils;

/**
 * Takes the picked date and routes it by kind: 0 add achievement, 1 update achievement, 2 add
 * habit, 3 add reminder, any other kind update reminder. The listener must be the matching
 * click-listener class, or the cast throws ClassCastException.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final View.OnClickListener listener;

    public DateSetListener(View.OnClickListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        int kind = this.kind;
        View.OnClickListener listener_obj = listener;
        switch (kind) {

            case 0: {
                StringBuilder m = new StringBuilder();
                // DatePicker months are zero-based, so 1 is added. Both parts are then padded to
                // two digits, so month index 2 and day 5 become "03" and "05".
                int temp2 = month + 1;
                String month_str = (temp2 < 10 ? m.append("0") : m.append("")).append(temp2).toString();
                String day_str = (day < 10 ? new StringBuilder("0") : new StringBuilder(""))
                        .append(day).toString();

                AddAchievementClickListener obj = (AddAchievementClickListener) listener_obj;
                AddAchievmentActivity activity = obj.activity;
                // The stored form is year-month-day, and the shown form is day-month-year.
                String date = year + "-" + month_str + "-" + day_str;
                activity.achievementDate = date;
                String date_only = day_str + "-" + month_str + "-" + year;
                activity.dateText.setText(date_only);
            }
            break;

            case 1: {
                int temp = month+1;
                StringBuilder m = new StringBuilder();
                String month_str = (temp < 10 ? m.append("0") : m.append(""))
                        .append(temp).toString();
                String day_str = (day < 10 ? new StringBuilder("0") : new StringBuilder(""))
                        .append(day).toString();

                UpdateAchievementClickListener obj = (UpdateAchievementClickListener) listener_obj;

                UpdateAchievementActivity activity = obj.activity;
                String date = year+"-"+month_str+"-"+day_str;
                activity.achievementDate = date;

                // month_str parses back to 1..12, so int_m-1 indexes monthNames from 0.
                Integer int_m = Integer.parseInt(month_str);

                 date = day_str+" "+AppUtils.monthNames[int_m-1]+" "+year;
                 activity.dateText.setText(date);
            }
            break;

            case 2: {
                AddHabitClickListener habitListener = (AddHabitClickListener) listener_obj;
                int temp_m = month + 1;
                // This value is not zero-padded, so month index 2 and day 5 give "5-3-" plus the
                // year. The dd-MM-yyyy parse still reads it, because the dashes separate the
                // fields.
                String date = day + "-" + temp_m + "-" + year;
                habitListener.activity.startDateText.setText(date);

                String date_now = AppUtils.getTodayDate();
                Calendar currentuser_date = Calendar.getInstance();
                Calendar valid_date = Calendar.getInstance();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    // A todayDate() value not in dd-MM-yyyy form raises ParseException. It is
                    // rethrown unchecked, which ends the callback with a RuntimeException.
                    Date current_day_obj = sdf.parse(date_now);

                    date = habitListener.activity.startDateText.getText().toString();
                    Date user_date_obj = sdf.parse(date);

                    // past dates are not allowed
                    if(user_date_obj.before(current_day_obj)){
                        habitListener.activity.startDateText.setText("");
                        AppUtils.showToast(habitListener.activity.getApplicationContext(), "Please Select Today or Future Dates...");
                    }
                }
                catch (ParseException parseException){
                    throw new RuntimeException(parseException);
                }
                // The error mark is cleared even when a past date has just emptied the field.
                habitListener.activity.startDateText.setError(null);
            }
            break;

            case 3: {
                StringBuilder m = new StringBuilder();
                int temp_address = month+1;
                String month_str = (temp_address < 10 ? m.append("0") : m.append(""))
                        .append(temp_address).toString();
                String day_str = (day < 10 ? new StringBuilder("0") : new StringBuilder(""))
                        .append(day).toString();


                AddReminderClickListener obj = (AddReminderClickListener) listener_obj;

                String selected_date = year + "-" + month_str + "-" + day_str;
                obj.activity.sqlDate = selected_date;

                selected_date = day_str + "-" + month_str + "-" + year;
                obj.activity.displayDate = selected_date;

                // Each new date pick resets any earlier reminder selection.
                AppUtils.reminderStatus = "";
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                try {
                    Date current_date_obj = sdf.parse(AppUtils.getTodayDate());
                    Date parse_obj = sdf.parse(obj.activity.displayDate);

                    // Both dates parse to midnight, and equal dates are not "before" each other,
                    // so the same day as todayDate() is accepted.
                    if(parse_obj.before(current_date_obj)){
                        // A rejected date clears selectedDate but leaves selectedDateText holding
                        // the picked value.
                        obj.activity.sqlDate = "";
                        AppUtils.showToast(obj.activity.getApplicationContext(), "Select today or future dates");
                        obj.activity.dateText.setText("");
                    }else{
                        // daysBetween receives the day-month-year form.
                        String day_between = AppUtils.daysBetween(selected_date);
                        obj.activity.dateText.setText(selected_date + " ( " + day_between + " )");
                    }
                }
                catch (ParseException parseException){
                    throw new RuntimeException(parseException);
                }
            }
            break;
            default: {
                int temp_day =  month+1;
                StringBuilder m = new StringBuilder();
                String month_str = (temp_day < 10 ? m.append("0") : m.append(""))
                        .append(temp_day).toString();
                String day_str = (day < 10 ? new StringBuilder("0") : new StringBuilder(""))
                        .append(day).toString();


                UpdateReminderClickListener obj = (UpdateReminderClickListener) listener_obj;

                String selected_date = year+"-"+month_str+"-"+day_str;
                obj.activity.originalDate = selected_date;

                // originalDate keeps the year-month-day form and formattedDate the day-month-year
                // form. A past date clears only originalDate and the label.
                selected_date = day_str+"-"+month_str+"-"+year;
                obj.activity.formattedDate = selected_date;
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                try {
                    String date_str=AppUtils.getTodayDate();
                    Date current_date_obj = sdf.parse(date_str);

                    date_str = obj.activity.formattedDate;
                    Date user_date = sdf.parse(date_str);

                    if(user_date.before(current_date_obj)){
                        obj.activity.originalDate = "";
                        AppUtils.showToast(obj.activity.getApplicationContext(), "Select today or future dates");
                        obj.activity.dateText.setText("");
                    }else{
                        String day_between = AppUtils.daysBetween(selected_date);
                        obj.activity.dateText.setText(selected_date + " ( " + day_between + " )");
                    }
                }
                catch (ParseException parseException){
                    throw new RuntimeException(parseException);
                }
            }
        }
    }

}
