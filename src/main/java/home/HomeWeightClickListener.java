/*
 * Handles the two weight entries on the exercise page, chosen by kind. Kind 0 opens a dialog to
 * add or update today's weight, and any other value starts WeightActivity from MyHomeActivity with
 * request code 101. The dialog reads through the fragment's database, so
 * ExerciseFragment.createView must have run first.
 */
package home;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.listeners.ExerciseDialogClickListener;
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.exercise.activites.WeightActivity;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;
import app.dialog.CancelClickListener;

public final class HomeWeightClickListener implements View.OnClickListener {

    public final int kind;
    public final ExerciseFragment fragment;

    public HomeWeightClickListener(ExerciseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0: {
                fragment.getClass();
                Dialog dialog = new Dialog(MyHomeActivity.instance);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_add_weight);
                TextView cancelButton = (TextView) dialog.findViewById(R.id.tv_d_cancel);
                TextView updateButton = (TextView) dialog.findViewById(R.id.tv_d_update);
                TextView titleView = (TextView) dialog.findViewById(R.id.tv_d_title);
                EditText weightInput = (EditText) dialog.findViewById(R.id.edt_d_name);
                cancelButton.setOnClickListener(new CancelClickListener(fragment, 5, dialog));
                Cursor weightCursor = fragment.database.queryWeightByDate(AppUtils.getTodayDate());
                // Only the row count picks the wording. With no weight stored today the labels say
                // "Add", and with one or more rows they say "Update".
                if (weightCursor.getCount() == 0) {
                    updateButton.setText("Add");
                    titleView.setText("Add Your Current Weight");
                    weightInput.setHint("Add Weight");
                } else {
                    updateButton.setText("Update");
                    titleView.setText("Update Your Current Weight");
                    weightInput.setHint("Update Weight");
                }
                // Each row overwrites the input text, so with several rows the last row's column 2
                // is prefilled. With no rows the field stays empty and only the hint shows.
                while (weightCursor.moveToNext()) {
                    weightInput.setText("" + weightCursor.getString(2));
                }
                // This method never reads weightInput back. The field and the dialog are handed to
                // ExerciseDialogClickListener for the update button.
                updateButton.setOnClickListener(new ExerciseDialogClickListener(fragment, weightInput, dialog, 4));
                dialog.show();
                return;
            }
            default:
                MyHomeActivity.instance.startActivityForResult(new Intent(MyHomeActivity.instance, WeightActivity.class), 101);
                return;
        }
    }
}
