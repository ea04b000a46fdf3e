/*
 * Handles clicks on the edit-work screen, and the action fixed at construction picks the branch.
 * Actions 1 to 3 manage project choice as on the add screen, except that clearing the project also
 * blanks the shown project name. Action 4 rewrites the task's name and project reference with a
 * parameterized UPDATE and then finishes with RESULT_OK. Action 5 asks before deleting the work.
 * Other values open an add-project dialog tied to ExerciseDialogClickListener with action 9.
 */
package app.click;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.work.activites.UpdateTodayWorkActivity;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;
import app.listeners.ExerciseDialogClickListener;
import app.util.AppUtils;

public final class UpdateTodayWorkClickListener implements View.OnClickListener {
    public final UpdateTodayWorkActivity activity;
    public final int action;
    public UpdateTodayWorkClickListener(UpdateTodayWorkActivity activity, int action) {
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
                // 0 marks no project, and action 4 writes it as task_p_ref_id.
                activity.selectedProjectId=0;
                activity.selectProjectLayout.setVisibility(View.GONE);
                activity.addProjectLayout.setVisibility(View.GONE);
                // Blanking the name keeps the screen from showing a project that is no longer
                // selected.
                activity.projectNameView.setText("");
                activity.nonImage.setImageResource(R.mipmap.iv_s_check);
                activity.projectImage.setImageResource(R.mipmap.iv_s_uncheck);
                return;
            }
            case 2: {
                activity.showProjectPicker();
                activity.selectProjectLayout.setVisibility(View.VISIBLE);
                activity.addProjectLayout.setVisibility(View.VISIBLE);
                activity.nonImage.setImageResource(R.mipmap.iv_s_uncheck);
                activity.projectImage.setImageResource(R.mipmap.iv_s_check);
                return;
            }
            case 3: {
                activity.showProjectPicker();
                return;
            }
            case 4: {
                // Quotes are removed before the empty check, so a quote-only name is rejected like
                // an empty one.
                String taskName=activity.taskNameInput.getText().toString().replace("\"", "").replace("'", "");
                String whereText=activity.projectNameView.getText().toString();
                if(taskName.isEmpty()) {
                    activity.taskNameInput.setError("Fill Habit Name");
                }else {
                    SQLiteOpenHelper databaseHelper=activity.databaseHelper;
                    // The row is chosen by the static AppUtils.selectedWorkId, not by anything on this
                    // screen.
                    int taskId=AppUtils.selectedWorkId;
                    int projectId=activity.selectedProjectId;
                    try {
                        // The bound values fill the placeholders in order: name, project, then id.
                        // For example, name "Read", project 3 and id 12 set row 12 to "Read" with
                        // reference 3. If no row has that id, nothing changes.
                        databaseHelper.getWritableDatabase()
                                .execSQL("UPDATE task_table SET task_name=?,task_p_ref_id=? WHERE task_id=?",
                                        new Object[]{taskName, projectId, taskId});
                    } catch (SQLiteDatabaseLockedException e) {
                        // a locked database leaves the task unchanged
                    }
                    // Runs after the try block whether or not the locked-database case skipped the
                    // update, so the toast and RESULT_OK appear either way.
                    Toast.makeText(activity.getApplicationContext(), "Update Successfull", Toast.LENGTH_SHORT).show();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                return;
            }
            case 5: {
                AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure to Delete this work.");
                builder.setTitle("Delete Work Alert !");
                // Unlike the project delete prompt, this one can be closed without choosing. 17
                // and 19 are the action codes passed to the Yes and No listeners.
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DeleteConfirmListener(activity, 17));
                builder.setNegativeButton("No", new DeleteCancelListener(19));
                builder.create().show();
                return;
            }
            default:
                Dialog dialog=new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_add_project);
                final TextView cancel=dialog.findViewById(R.id.tv_d_cancel);
                final TextView update=dialog.findViewById(R.id.tv_d_update);
                final TextView title=dialog.findViewById(R.id.tv_d_title);
                final EditText name=dialog.findViewById(R.id.edt_d_name);
                // Cancel only dismisses, because DialogDismissClickListener does the same for
                // every action.
                cancel.setOnClickListener(new DialogDismissClickListener(dialog, 0));
                update.setOnClickListener(new ExerciseDialogClickListener(activity, name, dialog, 9));
                dialog.show();
        }
    }
}
