package home;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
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

    public HomeWeightClickListener(ExerciseFragment fragment, int i9) {
        this.kind = i9;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0: {
                ExerciseFragment exerciseFragment = this.fragment;
                exerciseFragment.getClass();
                // The dialog is built on the shared MyHomeActivity instance, so that activity must
                // exist before this runs.
                Dialog dialog = new Dialog(MyHomeActivity.instance);
                // Window feature 1 removes the dialog's title bar.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_add_weight);
                TextView textView = (TextView) dialog.findViewById(R.id.tv_d_cancel);
                TextView textView2 = (TextView) dialog.findViewById(R.id.tv_d_update);
                TextView textView3 = (TextView) dialog.findViewById(R.id.tv_d_title);
                EditText editText = (EditText) dialog.findViewById(R.id.edt_d_name);
                textView.setOnClickListener(new CancelClickListener(exerciseFragment, 5, dialog));
                Cursor cursorQueryWeightByDate = exerciseFragment.database.queryWeightByDate(AppUtils.getTodayDate());
                // The button, title and hint read Add when no weight row exists for today, and
                // Update when one does.
                if (cursorQueryWeightByDate.getCount() == 0) {
                    textView2.setText("Add");
                    textView3.setText("Add Your Current Weight");
                    editText.setHint("Add Weight");
                } else {
                    textView2.setText("Update");
                    textView3.setText("Update Your Current Weight");
                    editText.setHint("Update Weight");
                }
                // If several rows match today, the field ends up holding column 2 of the last one.
                while (cursorQueryWeightByDate.moveToNext()) {
                    editText.setText("" + cursorQueryWeightByDate.getString(2));
                }
                textView2.setOnClickListener(new ExerciseDialogClickListener(exerciseFragment, editText, dialog, 4));
                dialog.show();
                return;
            }
            default:
                // Every kind other than 0 opens WeightActivity with request code 101.
                MyHomeActivity.instance.startActivityForResult(new Intent(MyHomeActivity.instance, WeightActivity.class), 101);
                return;
        }
    }
}
