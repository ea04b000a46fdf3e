/*
 * Dispatches clicks from the exercise screen by an action code fixed at construction. Most codes
 * launch another screen, either through startActivityForResult with request 101 or through a plain
 * startActivity. Code 1 instead builds an inline dialog for today's weight: it reads any weight
 * already stored for today through the activity's dbHelper, switches its wording between add and
 * update, and passes the edit field to ExerciseDialogClickListener. Several branches start from
 * the static ViewExerciseActivity.instance rather than the held activity, so that static must be
 * set before those codes are clicked.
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
import com.zenvovio.mychainhabittracker.exercise.activites.AddDietActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.AddExerciseActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ReportExerciseActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ViewDietReportActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ViewExerciseActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.WeightActivity;

import app.util.AppUtils;
import app.dialog.CancelClickListener;

/**
 * Actions 0 and the default both open AddExerciseActivity with request code 101. Action 0 starts
 * it from ViewExerciseActivity.instance, the default from this listener's activity. Action 2 opens
 * WeightActivity with the same code, 3 goes back, and 4 opens the report without waiting for a
 * result.
 * Action 6 opens the weekday diet plan and 7 the diet report.
 */
public final class ExerciseMenuClickListener implements View.OnClickListener {
    /**
     * Supplies dbHelper for the weight lookup and is the context for codes 3, 4, 6, 7 and the
     * default.
     */
    public final ViewExerciseActivity activity;
    public final int action;

    public ExerciseMenuClickListener(ViewExerciseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // Launches from the static instance, so the result for request 101 goes to
                // whatever screen that field holds, which need not be this.activity.
                Intent addExerciseIntent = new Intent(ViewExerciseActivity.instance, AddExerciseActivity.class);
                ViewExerciseActivity.instance.startActivityForResult(addExerciseIntent, 101);
                return;
            case 1:
                // The dialog is built on the static instance too, while the cancel and update
                // listeners receive this.activity.
                final Dialog dialog = new Dialog(ViewExerciseActivity.instance);
                // The system title bar is removed because the layout carries its own title view,
                // which is filled in below.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_add_weight);
                TextView cancelBtn = (TextView) dialog.findViewById(R.id.tv_d_cancel);
                TextView updateBtn = (TextView) dialog.findViewById(R.id.tv_d_update);
                TextView dialogTitle = (TextView) dialog.findViewById(R.id.tv_d_title);
                final EditText weightEdit = (EditText) dialog.findViewById(R.id.edt_d_name);
                cancelBtn.setOnClickListener(new CancelClickListener(this.activity, 3, dialog));
                // Only the row count for today's date decides whether the dialog reads as Add or
                // Update.
                Cursor resultCursor = this.activity.dbHelper.queryWeightByDate(AppUtils.getTodayDate());
                if (resultCursor.getCount() == 0) {
                    updateBtn.setText("Add");
                    dialogTitle.setText("Add Your Current Weight");
                    weightEdit.setHint("Add Weight");
                } else {
                    updateBtn.setText("Update");
                    dialogTitle.setText("Update Your Current Weight");
                    weightEdit.setHint("Update Weight");
                }
                // Each row overwrites the field with its third column (index 2), so with several
                // rows for today the last one wins; with no rows the field stays empty and only
                // the hint shows.
                while (resultCursor.moveToNext()) {
                    weightEdit.setText("" + resultCursor.getString(2));
                }
                // The handler gets the same edit field and dialog, and the dialog is shown only
                // after both buttons are wired.
                updateBtn.setOnClickListener(new ExerciseDialogClickListener(this.activity, weightEdit, dialog, 1));
                dialog.show();
                return;
            case 2:
                Intent weightIntent = new Intent(ViewExerciseActivity.instance, WeightActivity.class);
                ViewExerciseActivity.instance.startActivityForResult(weightIntent, 101);
                return;
            case 3:
                this.activity.onBackPressed();
                return;
            case 4:
                AppUtils.openActivity(this.activity.getApplicationContext(), ReportExerciseActivity.class);
                return;
            case 6:
                this.activity.startActivity(new Intent(this.activity, AddDietActivity.class));
                return;
            case 7:
                this.activity.startActivity(new Intent(this.activity, ViewDietReportActivity.class));
                return;
            // Catches 5 and every code not listed above; unlike action 0, it launches from
            // this.activity and builds the intent with the application context.
            default:
                this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), AddExerciseActivity.class), 101);
                return;
        }
    }
}
