/*
 * Receives the time chosen in a TimePickerDialog and writes it as zero-padded HH:mm into a text
 * field on the screen that opened the picker, then clears that field's error marker. The action
 * code picks both the field and the class the stored listener is cast to: 0 and 1 for adding a
 * habit, 2 and 3 for editing a habit, 4 and 5 for AddRoutineClickListener, 6 and any other value
 * for DeleteRoutineClickListener. In each pair the first fills the "when" field and the second the
 * duration field. Duration text ends in "Minute" when the hour is 0 and in "Hours" otherwise.
 */
package app.achievements;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import ui.routine.click.AddRoutineClickListener;
import ui.routine.click.DeleteRoutineClickListener;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    /**
     * Must match the class of the listener passed in, as listed for each case, or the cast in
     * onTimeSet throws ClassCastException.
     */
    public final int action;
    /**
     * The click listener that opened the picker; it is only used, after a cast, to reach its
     * activity field.
     */
    public final View.OnClickListener listener;

    public TimeSetListener(View.OnClickListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        switch (action) {
            case 0:
                String habitWhenMinute;
                String habitWhenHour;

                habitWhenMinute = minute + "";
                habitWhenHour = hourOfDay + "";

                // Single digits get a leading zero. Example: hour 7 and minute 5 give "07:05",
                // while 14 and 30 stay "14:30".
                if(hourOfDay < 10){
                    habitWhenHour = "0" + hourOfDay;
                }
                if(minute < 10){
                    habitWhenMinute = "0" + minute;
                }
                ((AddHabitClickListener)listener).activity.whenText.setText(habitWhenHour + ":" + habitWhenMinute);
                ((AddHabitClickListener)listener).activity.whenText.setError(null);
                break;
            case 1:
                String habitDurationMinute;
                String habitDurationHour;

                habitDurationMinute = minute + "";
                habitDurationHour = hourOfDay + "";
                if(hourOfDay < 10){
                    habitDurationHour = "0" + hourOfDay;
                }
                if(minute < 10){
                    habitDurationMinute = "0" + minute;
                }
                // Hour 0 is shown as minutes. Example: 0 h 45 m gives "00:45 Minute", and 1 h 30 m
                // gives "01:30 Hours".
                if (hourOfDay == 0) {
                    ((AddHabitClickListener)listener).activity.durationText.setText(habitDurationHour + ":" + habitDurationMinute + " Minute");
                } else {
                    ((AddHabitClickListener)listener).activity.durationText.setText(habitDurationHour + ":" + habitDurationMinute + " Hours");
                }
                ((AddHabitClickListener)listener).activity.durationText.setError(null);
                break;
            // Edit-habit "when" field; the listener must be an EditHabitClickListener.
            case 2:
                String editWhenMinute;
                String editWhenHour;

                editWhenMinute = minute + "";
                editWhenHour = hourOfDay + "";

                if(hourOfDay < 10){
                    editWhenHour = "0" + hourOfDay;
                }
                if(minute < 10){
                    editWhenMinute = "0" + minute;
                }
                ((EditHabitClickListener)listener).activity.whenText.setText(editWhenHour + ":" + editWhenMinute);
                ((EditHabitClickListener)listener).activity.whenText.setError(null);
                break;
            // Edit-habit duration, with the same suffix rule as case 1.
            case 3:
                String editDurationMinute;
                String editDurationHour;

                editDurationMinute = minute + "";
                editDurationHour = hourOfDay + "";

                if(hourOfDay < 10){
                    editDurationHour = "0" + hourOfDay;
                }
                if(minute < 10){
                    editDurationMinute = "0" + minute;
                }
                if (hourOfDay == 0) {
                    ((EditHabitClickListener)listener).activity.durationText.setText(editDurationHour + ":" + editDurationMinute + " Minute");
                } else {
                    ((EditHabitClickListener)listener).activity.durationText.setText(editDurationHour + ":" + editDurationMinute + " Hours");
                }
                ((EditHabitClickListener)listener).activity.durationText.setError(null);
                break;
            // Routine "when" field, reached through AddRoutineClickListener's activity.
            case 4:
                String routineWhenMinute;
                String routineWhenHour;

                routineWhenMinute = minute + "";
                routineWhenHour = hourOfDay + "";

                if(hourOfDay < 10){
                    routineWhenHour = "0" + hourOfDay;
                }
                if(minute < 10){
                    routineWhenMinute = "0" + minute;
                }
                ((AddRoutineClickListener)listener).activity.whenText.setText(routineWhenHour + ":" + routineWhenMinute);
                ((AddRoutineClickListener)listener).activity.whenText.setError(null);
                break;
            // Routine duration, with the same padding and Minute/Hours rule as the habit duration
            // cases.
            case 5:
                String routineDurationMinute;
                String routineDurationHour;

                routineDurationMinute = minute + "";
                routineDurationHour = hourOfDay + "";
                if(hourOfDay < 10){
                    routineDurationHour = "0" + hourOfDay;
                }
                if(minute < 10){
                    routineDurationMinute = "0" + minute;
                }
                if (hourOfDay == 0) {
                    ((AddRoutineClickListener)listener).activity.durationText.setText(routineDurationHour + ":" + routineDurationMinute + " Minute");
                } else {
                    ((AddRoutineClickListener)listener).activity.durationText.setText(routineDurationHour + ":" + routineDurationMinute + " Hours");
                }
                ((AddRoutineClickListener)listener).activity.durationText.setError(null);
                break;
            // Routine edit screen; the listener must be a DeleteRoutineClickListener.
            case 6:
                String editRoutineWhenMinute;
                String editRoutineWhenHour;

                editRoutineWhenMinute = minute + "";
                editRoutineWhenHour = hourOfDay + "";

                if(hourOfDay < 10){
                    editRoutineWhenHour = "0" + hourOfDay;
                }
                if(minute < 10){
                    editRoutineWhenMinute = "0" + minute;
                }
                ((DeleteRoutineClickListener)listener).activity.whenText.setText(editRoutineWhenHour + ":" + editRoutineWhenMinute);
                ((DeleteRoutineClickListener)listener).activity.whenText.setError(null);
                break;
            // Covers code 7 and every other code not matched above, so any unknown code lands here
            // and casts to DeleteRoutineClickListener.
            default:
                String editRoutineDurationMinute;
                String editRoutineDurationHour;

                editRoutineDurationMinute = minute + "";
                editRoutineDurationHour = hourOfDay + "";
                if(hourOfDay < 10){
                    editRoutineDurationHour = "0" + hourOfDay;
                }
                if(minute < 10){
                    editRoutineDurationMinute = "0" + minute;
                }
                if (hourOfDay == 0) {
                    ((DeleteRoutineClickListener)listener).activity.durationText.setText(editRoutineDurationHour + ":" + editRoutineDurationMinute + " Minute");
                } else {
                    ((DeleteRoutineClickListener)listener).activity.durationText.setText(editRoutineDurationHour + ":" + editRoutineDurationMinute + " Hours");
                }
                ((DeleteRoutineClickListener)listener).activity.durationText.setError(null);
                break;
        }
    }
}
