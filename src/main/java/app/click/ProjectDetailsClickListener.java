/*
 * Routes clicks on the project details screen by the action fixed at construction. Actions 1 and 2
 * both set the static AppUtils.mode to "details" and then open AddWorkTaskActivity with request
 * code 101, so tasks added there are dated today. Action 3 asks for confirmation before deleting
 * the project and its works. Any other action opens a rename dialog filled from the database and
 * handed to ExerciseDialogClickListener with action 8.
 */
package app.click;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.work.activites.AddWorkTaskActivity;
import com.zenvovio.mychainhabittracker.work.activites.ProjectDetailsActivity;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;
import app.listeners.ExerciseDialogClickListener;
import app.util.AppUtils;
import app.dialog.CancelClickListener;

public final class ProjectDetailsClickListener implements View.OnClickListener {
    public final ProjectDetailsActivity activity;
    public final int action;
    public ProjectDetailsClickListener(ProjectDetailsActivity activity, int action) {
        this.action=action;
        this.activity=activity;
    }
    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            case 1: {
                // Mode must be set before the activity starts, because AddWorkTaskClickListener
                // reads it when saving to choose the date.
                AppUtils.mode="details";
                activity.startActivityForResult(new Intent(activity.getApplicationContext(), AddWorkTaskActivity.class), 101);
                return;
            }
            case 2: {
                AppUtils.mode="details";
                activity.startActivityForResult(new Intent(activity.getApplicationContext(), AddWorkTaskActivity.class), 101);
                return;
            }
            case 3: {
                // Built on the static ProjectDetailsActivity.instance rather than on the activity
                // field.
                AlertDialog.Builder builder=new AlertDialog.Builder(ProjectDetailsActivity.instance);
                builder.setMessage("Are you sure to delete this project with related all works.");
                builder.setTitle("Delete Project Alert !");
                // With cancel turned off, the dialog closes only through Yes or No. 16 and 18 are
                // the action codes passed to those listeners.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DeleteConfirmListener(activity, 16));
                builder.setNegativeButton("No", new DeleteCancelListener(18));
                builder.create().show();
                return;
            }
            default:
                // Reuses the add-project layout and changes its title, button and hint text for
                // renaming.
                Dialog dialog=new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_add_project);
                final TextView cancel=dialog.findViewById(R.id.tv_d_cancel);
                final TextView update=dialog.findViewById(R.id.tv_d_update);
                final TextView title=dialog.findViewById(R.id.tv_d_title);
                final EditText name=dialog.findViewById(R.id.edt_d_name);
                title.setText("Update Project Name");
                update.setText("Update");
                name.setHint("Enter Project Name");
                cancel.setOnClickListener(new CancelClickListener(activity, 8, dialog));
                // Fills the field from column 1 of the rows for AppUtils.selectedProjectId. With several
                // rows the last one wins, and with none the field stays empty.
                Cursor projects=ProjectDetailsActivity.dbHelper.queryProject(AppUtils.selectedProjectId);
                while (projects.moveToNext()) {
                    name.setText(projects.getString(1));
                }
                // The update listener gets the same EditText, so it reads whatever the user
                // changed in the filled-in name.
                update.setOnClickListener(new ExerciseDialogClickListener(activity, name, dialog, 8));
                dialog.show();
        }
    }
}
