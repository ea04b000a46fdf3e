package app.report;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.zenvovio.mychainhabittracker.habit_tracker.activites.HabitReportActivity;
import com.zenvovio.mychainhabittracker.work.activites.AddWorkTaskActivity;
import com.zenvovio.mychainhabittracker.work.activites.UpdateTodayWorkActivity;

import app.util.AppUtils;

/**
 * Item click of a picker dialog's list: takes the picked row into the owner screen, then closes
 * the dialog. kind 2 picks a habit chain in HabitReportActivity, 3 a project in
 * AddWorkTaskActivity, 4 a project in UpdateTodayWorkActivity.
 */
public final class ReportItemClickListener implements AdapterView.OnItemClickListener {

    public final Object owner;

    public final int kind;

    public final Dialog dialog;

    public ReportItemClickListener(Object owner, int kind, Dialog dialog) {
        this.owner = owner;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2: {
                HabitReportActivity activity = (HabitReportActivity) owner;
                // The dialog lists the year's chains that ReportClickListener put in pickerChainIds
                // (ids as text), pickerChainNames (names) and pickerChainDays (day counts).
                AppUtils.selectedHabitId = Integer.parseInt((String) HabitReportActivity.pickerChainIds.get(position));
                AppUtils.selectedHabitName = (String) HabitReportActivity.pickerChainNames.get(position);
                AppUtils.selectedHabitTarget = (Integer) HabitReportActivity.pickerChainDays.get(position);
                activity.selectedChainNameText.setText(AppUtils.selectedHabitName);
                activity.loadDays(AppUtils.selectedHabitId);
                break;
            }
            case 3: {
                AddWorkTaskActivity activity = (AddWorkTaskActivity) owner;
                activity.selectedProjectId = activity.projectIds.get(position);
                activity.projectNameText.setText(activity.projectNames.get(position).toUpperCase());
                break;
            }
            case 4: {
                UpdateTodayWorkActivity activity = (UpdateTodayWorkActivity) owner;
                activity.selectedProjectId = activity.projectIdList.get(position);
                activity.projectNameView.setText(activity.projectNameList.get(position).toUpperCase());
                break;
            }
            default:
                break;
        }
        dialog.dismiss();
    }
}
