package app.achievements;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import ui.routine.click.AddRoutineClickListener;
import ui.routine.click.DeleteRoutineClickListener;

/**
 * One callback for every time picker. action decides both which listener class to cast to and
 * which field to fill: 0/1 AddHabit, 2/3 EditHabit, 4/5 AddRoutine, 6/default DeleteRoutine. Even
 * actions fill "when" and the others fill duration. Pairing an action with the wrong listener type
 * throws ClassCastException.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final int action;
    public final View.OnClickListener listener;

    public TimeSetListener(View.OnClickListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        switch (action) {
            case 0:
                String minute_string;
                String hour_string;

                minute_string = minute + "";
                hour_string = hourOfDay + "";

                // Pads values below 10 to two digits. For example, 7 and 5 give "07:05", and 14
                // and 30 stay "14:30".
                if(hourOfDay < 10){
                    hour_string = "0" + hourOfDay;
                }
                if(minute < 10){
                    minute_string = "0" + minute;
                }
                ((AddHabitClickListener)listener).activity.whenText.setText(hour_string + ":" + minute_string);
                ((AddHabitClickListener)listener).activity.whenText.setError(null);
                break;
            case 1:
                String minute_string1;
                String hour_string1;

                minute_string1 = minute + "";
                hour_string1 = hourOfDay + "";
                if(hourOfDay < 10){
                    hour_string1 = "0" + hourOfDay;
                }
                if(minute < 10){
                    minute_string1 = "0" + minute;
                }
                // A zero hour is labelled as minutes, for example "00:45 Minute". Any other hour
                // is labelled as hours, for example "01:30 Hours".
                if (hourOfDay == 0) {
                    ((AddHabitClickListener)listener).activity.durationText.setText(hour_string1 + ":" + minute_string1 + " Minute");
                } else {
                    ((AddHabitClickListener)listener).activity.durationText.setText(hour_string1 + ":" + minute_string1 + " Hours");
                }
                ((AddHabitClickListener)listener).activity.durationText.setError(null);
                break;
            case 2:
                String minute_string2;
                String hour_string2;

                minute_string2 = minute + "";
                hour_string2 = hourOfDay + "";

                if(hourOfDay < 10){
                    hour_string2 = "0" + hourOfDay;
                }
                if(minute < 10){
                    minute_string2 = "0" + minute;
                }
                ((EditHabitClickListener)listener).activity.whenText.setText(hour_string2 + ":" + minute_string2);
                ((EditHabitClickListener)listener).activity.whenText.setError(null);
                break;
            case 3:
                String minute_string3;
                String hour_string3;

                minute_string3 = minute + "";
                hour_string3 = hourOfDay + "";

                if(hourOfDay < 10){
                    hour_string3 = "0" + hourOfDay;
                }
                if(minute < 10){
                    minute_string3 = "0" + minute;
                }
                if (hourOfDay == 0) {
                    ((EditHabitClickListener)listener).activity.durationText.setText(hour_string3 + ":" + minute_string3 + " Minute");
                } else {
                    ((EditHabitClickListener)listener).activity.durationText.setText(hour_string3 + ":" + minute_string3 + " Hours");
                }
                ((EditHabitClickListener)listener).activity.durationText.setError(null);
                break;
            case 4:
                String minute_string4;
                String hour_string4;

                minute_string4 = minute + "";
                hour_string4 = hourOfDay + "";

                if(hourOfDay < 10){
                    hour_string4 = "0" + hourOfDay;
                }
                if(minute < 10){
                    minute_string4 = "0" + minute;
                }
                ((AddRoutineClickListener)listener).activity.whenText.setText(hour_string4 + ":" + minute_string4);
                ((AddRoutineClickListener)listener).activity.whenText.setError(null);
                break;
            case 5:
                String minute_string5;
                String hour_string5;

                minute_string5 = minute + "";
                hour_string5 = hourOfDay + "";
                if(hourOfDay < 10){
                    hour_string5 = "0" + hourOfDay;
                }
                if(minute < 10){
                    minute_string5 = "0" + minute;
                }
                if (hourOfDay == 0) {
                    ((AddRoutineClickListener)listener).activity.durationText.setText(hour_string5 + ":" + minute_string5 + " Minute");
                } else {
                    ((AddRoutineClickListener)listener).activity.durationText.setText(hour_string5 + ":" + minute_string5 + " Hours");
                }
                ((AddRoutineClickListener)listener).activity.durationText.setError(null);
                break;
            case 6:
                String minute_string6;
                String hour_string6;

                minute_string6 = minute + "";
                hour_string6 = hourOfDay + "";

                if(hourOfDay < 10){
                    hour_string6 = "0" + hourOfDay;
                }
                if(minute < 10){
                    minute_string6 = "0" + minute;
                }
                ((DeleteRoutineClickListener)listener).activity.whenText.setText(hour_string6 + ":" + minute_string6);
                ((DeleteRoutineClickListener)listener).activity.whenText.setError(null);
                break;
            // Every action other than 0 to 6, including negative values, is handled as the
            // DeleteRoutine duration.
            default:
                String minute_string7;
                String hour_string7;

                minute_string7 = minute + "";
                hour_string7 = hourOfDay + "";
                if(hourOfDay < 10){
                    hour_string7 = "0" + hourOfDay;
                }
                if(minute < 10){
                    minute_string7 = "0" + minute;
                }
                if (hourOfDay == 0) {
                    ((DeleteRoutineClickListener)listener).activity.durationText.setText(hour_string7 + ":" + minute_string7 + " Minute");
                } else {
                    ((DeleteRoutineClickListener)listener).activity.durationText.setText(hour_string7 + ":" + minute_string7 + " Hours");
                }
                ((DeleteRoutineClickListener)listener).activity.durationText.setError(null);
                break;
        }
    }
}
