/*
 * Receives the date chosen in a DatePickerDialog and writes it back to one of five screens,
 * selected by kind. Each kind casts the stored listener to one specific click-listener type, so
 * kind and listener must be paired to match or the cast throws ClassCastException. The picker's
 * zero-based month is shifted to 1..12 and, except in kind 2, month and day are zero-padded to two
 * digits. The achievement and reminder kinds keep a yyyy-MM-dd string in one activity field and
 * show a day-first form. Kinds 2, 3 and every other value parse the pick and today with the
 * dd-MM-yyyy pattern and reject a day before today.
 */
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

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * 0 is add achievement, 1 update achievement, 2 habit start date, 3 add reminder, and any
     * other value update reminder.
     */
    public final int kind;
    public final View.OnClickListener listener;

    public DateSetListener(View.OnClickListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        switch (kind) {

            case 0: {
                StringBuilder monthBuilder = new StringBuilder();
                // The picker's month is zero-based. Month index 2 gives 3, padded to "03"; day 5
                // is padded to "05".
                int monthNumber = month + 1;
                String month_str = (monthNumber < 10 ? monthBuilder.append("0") : monthBuilder.append("")).append(monthNumber).toString();
                String day_str = (day < 10 ? new StringBuilder("0") : new StringBuilder(""))
                        .append(day).toString();

                AddAchievementClickListener clickListener = (AddAchievementClickListener) listener;
                AddAchievmentActivity activity = clickListener.activity;
                // The stored form is year-month-day, e.g. year-03-05, while the label at 112 shows
                // 05-03-year.
                String date = year + "-" + month_str + "-" + day_str;
                activity.achievementDate = date;
                String shownDate = day_str + "-" + month_str + "-" + year;
                activity.dateText.setText(shownDate);
            }
            break;

            case 1: {
                int monthNumber = month+1;
                StringBuilder monthBuilder = new StringBuilder();
                String month_str = (monthNumber < 10 ? monthBuilder.append("0") : monthBuilder.append(""))
                        .append(monthNumber).toString();
                String day_str = (day < 10 ? new StringBuilder("0") : new StringBuilder(""))
                        .append(day).toString();

                UpdateAchievementClickListener clickListener = (UpdateAchievementClickListener) listener;

                UpdateAchievementActivity activity = clickListener.activity;
                String date = year+"-"+month_str+"-"+day_str;
                activity.achievementDate = date;

                // month_str parses back to 1..12, so parsedMonth-1 indexes monthNames from 0.
                Integer parsedMonth = Integer.parseInt(month_str);

                 // For month "03" and day "05" this shows 05, then monthNames[2], then the year.
                 date = day_str+" "+AppUtils.monthNames[parsedMonth-1]+" "+year;
                 activity.dateText.setText(date);
            }
            break;

            case 2: {
                AddHabitClickListener habitListener = (AddHabitClickListener) listener;
                int monthNumber = month + 1;
                // Unlike the other kinds there is no padding here: day 5 and month index 2 give
                // 5-3-year. SimpleDateFormat still parses the unpadded numbers with the dd-MM-yyyy
                // pattern.
                String date = day + "-" + monthNumber + "-" + year;
                habitListener.activity.startDateText.setText(date);

                // Today's date from AppUtils.getTodayDate must be in dd-MM-yyyy form. Otherwise
                // the parse fails and is rethrown as a RuntimeException.
                String today = AppUtils.getTodayDate();
                Calendar todayCalendar = Calendar.getInstance();
                Calendar pickedCalendar = Calendar.getInstance();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    Date todayDate = sdf.parse(today);

                    // The date is read back from the view just set, so the parse sees exactly the
                    // text shown.
                    date = habitListener.activity.startDateText.getText().toString();
                    Date pickedDate = sdf.parse(date);

                    // past dates are not allowed
                    if(pickedDate.before(todayDate)){
                        habitListener.activity.startDateText.setText("");
                        AppUtils.showToast(habitListener.activity.getApplicationContext(), "Please Select Today or Future Dates...");
                    }
                }
                catch (ParseException parseException){
                    throw new RuntimeException(parseException);
                }
                // The error is cleared whether the pick was kept or rejected.
                habitListener.activity.startDateText.setError(null);
            }
            break;

            case 3: {
                StringBuilder monthBuilder = new StringBuilder();
                int monthNumber = month+1;
                String month_str = (monthNumber < 10 ? monthBuilder.append("0") : monthBuilder.append(""))
                        .append(monthNumber).toString();
                String day_str = (day < 10 ? new StringBuilder("0") : new StringBuilder(""))
                        .append(day).toString();


                AddReminderClickListener clickListener = (AddReminderClickListener) listener;

                String selected_date = year + "-" + month_str + "-" + day_str;
                // sqlDate holds the year-first form and displayDate the day-first form. The
                // comparison below parses displayDate.
                clickListener.activity.sqlDate = selected_date;

                selected_date = day_str + "-" + month_str + "-" + year;
                clickListener.activity.displayDate = selected_date;

                // The shared reminder status is reset on every pick, before the date is checked.
                AppUtils.reminderStatus = "";
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                try {
                    Date todayDate = sdf.parse(AppUtils.getTodayDate());
                    Date pickedDate = sdf.parse(clickListener.activity.displayDate);

                    if(pickedDate.before(todayDate)){
                        // A rejected day empties sqlDate and the label, but displayDate keeps the
                        // rejected value.
                        clickListener.activity.sqlDate = "";
                        AppUtils.showToast(clickListener.activity.getApplicationContext(), "Select today or future dates");
                        clickListener.activity.dateText.setText("");
                    }else{
                        // daysBetween receives the day-first string, and its result is shown in
                        // parentheses after the date, as in 05-03-year ( result ).
                        String daysLeft = AppUtils.daysBetween(selected_date);
                        clickListener.activity.dateText.setText(selected_date + " ( " + daysLeft + " )");
                    }
                }
                catch (ParseException parseException){
                    throw new RuntimeException(parseException);
                }
            }
            break;
            // Any kind above 3 lands here and mirrors kind 3, writing to originalDate and
            // formattedDate of the update-reminder screen.
            default: {
                int monthNumber =  month+1;
                StringBuilder monthBuilder = new StringBuilder();
                String month_str = (monthNumber < 10 ? monthBuilder.append("0") : monthBuilder.append(""))
                        .append(monthNumber).toString();
                String day_str = (day < 10 ? new StringBuilder("0") : new StringBuilder(""))
                        .append(day).toString();


                UpdateReminderClickListener clickListener = (UpdateReminderClickListener) listener;

                String selected_date = year+"-"+month_str+"-"+day_str;
                clickListener.activity.originalDate = selected_date;

                selected_date = day_str+"-"+month_str+"-"+year;
                clickListener.activity.formattedDate = selected_date;
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                try {
                    String date_str=AppUtils.getTodayDate();
                    Date todayDate = sdf.parse(date_str);

                    date_str = clickListener.activity.formattedDate;
                    Date pickedDate = sdf.parse(date_str);

                    if(pickedDate.before(todayDate)){
                        // On rejection only originalDate is emptied; formattedDate keeps the
                        // rejected day.
                        clickListener.activity.originalDate = "";
                        AppUtils.showToast(clickListener.activity.getApplicationContext(), "Select today or future dates");
                        clickListener.activity.dateText.setText("");
                    }else{
                        String daysLeft = AppUtils.daysBetween(selected_date);
                        clickListener.activity.dateText.setText(selected_date + " ( " + daysLeft + " )");
                    }
                }
                catch (ParseException parseException){
                    throw new RuntimeException(parseException);
                }
            }
        }
    }

}
