/*
 * Routes clicks on the add-exercise screen by action code: 0 goes back, 1 opens a dialog to rename
 * the exercise title of AppUtils.currentDay, 2 opens the day spinner, and 3 or any other code
 * starts EditExerciseActivity for a result under request code 102. EditExerciseActivity answers
 * that request with RESULT_OK after it saves a new exercise. The rename dialog's update button
 * goes to ExerciseDialogClickListener with action 0, which writes the new title and calls the
 * activity's loadTitle.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.exercise.activites.AddExerciseActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.EditExerciseActivity;

import app.util.AppUtils;
import app.dialog.CancelClickListener;

public class AddExerciseClickListener implements View.OnClickListener {

    public final AddExerciseActivity activity;
    public final int action;

    public AddExerciseClickListener(AddExerciseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (action){
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                updateTodayTitle();
                break;
            case 2:
                // performClick opens the spinner's drop-down as if the spinner itself were tapped.
                activity.daySpinner.performClick();
                break;
            // Code 3 and the default branch start the same screen with the same request code.
            case 3:
                activity.startActivityForResult(
                        new Intent(activity.getApplicationContext(), EditExerciseActivity.class),
                        102
                );
                break;
            default:
                activity.startActivityForResult(
                        new Intent(activity.getApplicationContext(), EditExerciseActivity.class),
                        102
                );
                break;
        }
    }

    /**
     * Builds the rename dialog for AppUtils.currentDay. The field is prefilled with column 2 of
     * the last matching row, or "No Title" when there are no rows.
     */
    private void updateTodayTitle() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_project);
        TextView tv_d_cancel = (TextView) dialog.findViewById(R.id.tv_d_cancel);
        TextView tv_d_update = (TextView) dialog.findViewById(R.id.tv_d_update);
        TextView tv_d_title = (TextView) dialog.findViewById(R.id.tv_d_title);
        EditText edt_d_name = (EditText) dialog.findViewById(R.id.edt_d_name);
        // The dialog_add_project layout is used here, so its title, button label and hint are set
        // for the exercise rename; the title names the day, for example Update Monday Exercise
        // Title if currentDay held Monday.
        tv_d_title.setText("Update " + AppUtils.currentDay + " Exercise Title");
        tv_d_update.setText("Update");
        edt_d_name.setHint("Enter Day Exercise Name");
        String title = "No Title";
        Cursor cursor = activity.db.queryExerciseDTitlesByDay(AppUtils.currentDay);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                title = cursor.getString(2);
            }
        }
        edt_d_name.setText(title);
        tv_d_cancel.setOnClickListener(new CancelClickListener(activity, 2, dialog));
        // The EditText and dialog are passed along, so ExerciseDialogClickListener reads the typed
        // title and closes this dialog after writing it; an empty field keeps the dialog open with
        // an error.
        tv_d_update.setOnClickListener(new ExerciseDialogClickListener(activity,edt_d_name,dialog,0));
        dialog.show();
    }
}
