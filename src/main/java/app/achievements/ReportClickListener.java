/*
 * Handles clicks on the habit report screen, chosen by the action code: opening the year spinner,
 * going back, listing chains in a dialog, or, for any other code, asking to confirm deletion. The
 * listing branch queries chains whose start date contains the selected year and fills static id,
 * name and day lists on HabitReportActivity. It shows them in a dialog through a TrackerAdapter,
 * with item clicks going to ReportItemClickListener. The database helper, activity instance, lists
 * and adapter are all static fields of HabitReportActivity, shared with the other code that reads
 * them.
 */
package app.achievements;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.HabitReportActivity;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;
import app.list.TrackerAdapter;
import app.report.ReportItemClickListener;

public final class ReportClickListener implements View.OnClickListener {

    /**
     * 0 opens the year spinner, 1 goes back, 2 shows the chain list dialog, and any other value
     * shows the delete confirmation.
     */
    public final int action;

    public final HabitReportActivity activity;

    public ReportClickListener(HabitReportActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.yearSpinner.performClick();
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                SQLiteOpenHelper helper = HabitReportActivity.dbHelper;
                // LIKE with % on both sides matches any start-date string containing the selected
                // year text anywhere, newest chain id first. Columns are then read by position
                // from select *: 0 as id, 1 as name, 3 as day count.
                Cursor cursor = helper.getReadableDatabase()
                        .rawQuery("select * from hp_chain_table where hp_chain_s_date like ? order by hp_chain_id desc",
                                new String[]{"%" + activity.selectedYear + "%"});
                // These lists are static and shared, so they are cleared before refilling;
                // otherwise each opening of the dialog would append the same chains again.
                HabitReportActivity.pickerChainIds.clear();
                HabitReportActivity.pickerChainNames.clear();
                HabitReportActivity.pickerChainDays.clear();
                while (cursor.moveToNext()) {
                    HabitReportActivity.pickerChainIds.add(cursor.getString(0));
                    HabitReportActivity.pickerChainNames.add(cursor.getString(1));
                    HabitReportActivity.pickerChainDays.add(cursor.getInt(3));
                }

                HabitReportActivity.pickerAdapter = new TrackerAdapter(activity.getApplicationContext(), HabitReportActivity.reportIdList,
                        HabitReportActivity.reportNameList, HabitReportActivity.reportValueList, 3);

                // Built on the static activity instance; the layout must contain lv_hv_list_data,
                // ll_save and ll_cancle or the lookups below return null.
                final Dialog dialog = new Dialog(HabitReportActivity.instance);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_hc_listdata);


                ListView lv_hv_list_data = (ListView) dialog.findViewById(R.id.lv_hv_list_data);

                LinearLayout ll_save = (LinearLayout) dialog.findViewById(R.id.ll_save);
                LinearLayout ll_cancle = (LinearLayout) dialog.findViewById(R.id.ll_cancle);

                // Adapter over the freshly filled picker lists, stored in the static field before
                // it is attached to the list view.
                HabitReportActivity.pickerAdapter = new TrackerAdapter(HabitReportActivity.instance, HabitReportActivity.pickerChainIds,
                        HabitReportActivity.pickerChainNames, HabitReportActivity.pickerChainDays, 3);
                lv_hv_list_data.setAdapter(HabitReportActivity.pickerAdapter);
                // The item listener gets the dialog with action 2.
                lv_hv_list_data.setOnItemClickListener(new ReportItemClickListener(activity, 2, dialog));
                // Save and cancel both just close the dialog, since DialogDismissListener
                // dismisses for every action code.
                ll_save.setOnClickListener(new DialogDismissListener(dialog, 0));
                ll_cancle.setOnClickListener(new DialogDismissListener(dialog, 1));
                dialog.show();
                break;
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure to delete this Habit.");
                builder.setTitle("Delete Habit !");
                // Not cancelable, so the user must pick Yes (DeleteConfirmListener code 5) or No
                // (DeleteCancelListener code 7).
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DeleteConfirmListener(activity, 5));
                builder.setNegativeButton("No", new DeleteCancelListener(7));
                builder.create().show();
                break;
        }
    }
}
