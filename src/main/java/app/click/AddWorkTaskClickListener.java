/*
 * Handles clicks on the add-work screen, and the action fixed at construction picks the branch for
 * every click. Actions 1 and 2 switch between no project and a chosen project by swapping layout
 * visibility and check icons, and action 3 reopens the project picker. Action 4 checks the name,
 * writes a task through the activity's dbHelper and closes the screen with RESULT_OK. Any other
 * action opens the add-project dialog, whose update button goes to ExerciseDialogClickListener
 * with action 7. The task date depends on the static AppUtils mode and tab values, which other
 * screens set.
 */
package app.click;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.work.activites.AddWorkTaskActivity;

import app.listeners.ExerciseDialogClickListener;
import app.util.AppUtils;

public final class AddWorkTaskClickListener implements View.OnClickListener {
    public final AddWorkTaskActivity activity;
    /**
     * Chooses the onClick branch. It is fixed per instance, so each button gets its own listener.
     */
    public final int action;
    public AddWorkTaskClickListener(AddWorkTaskActivity activity, int action) {
        this.action=action;
        this.activity=activity;
    }
    @Override
    public final void onClick(View view) {
        String taskDate;
        switch(action) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            case 1: {
                // Choosing no project resets selectedProjectId to 0 and hides both project layouts.
                // insertTask receives selectedProjectId as it stands.
                activity.selectedProjectId=0;
                activity.selectProjectLayout.setVisibility(View.GONE);
                activity.addProjectLayout.setVisibility(View.GONE);
                activity.nonIcon.setImageResource(R.mipmap.iv_s_check);
                activity.projectIcon.setImageResource(R.mipmap.iv_s_uncheck);
                return;
            }
            case 2: {
                // Choosing a project opens the picker and shows the project layouts.
                // selectedProjectId is not changed here.
                activity.showProjectPicker();
                activity.selectProjectLayout.setVisibility(View.VISIBLE);
                activity.addProjectLayout.setVisibility(View.VISIBLE);
                activity.nonIcon.setImageResource(R.mipmap.iv_s_uncheck);
                activity.projectIcon.setImageResource(R.mipmap.iv_s_check);
                return;
            }
            case 3: {
                activity.showProjectPicker();
                return;
            }
            case 4: {
                // Quote characters are removed before the empty check, so a name made only of
                // quotes, such as "'", becomes "" and shows the error.
                String taskName=activity.taskNameInput.getText().toString().replace("\"", "").replace("'", "");
                String habitWhere=activity.projectNameText.getText().toString();
                if(taskName.isEmpty()) {
                    activity.taskNameInput.setError("Fill Habit Name");
                }else {

                    // Mode "details", which ProjectDetailsClickListener sets, or tab 0 gives
                    // today's date. Mode "add" with tab 1 gives AppUtils.tomorrowDate.
                    // AppUtils.mode must not be null here, or equals throws.
                    if (AppUtils.mode.equals("details") || AppUtils.selectedTab == 0) {
                        taskDate = AppUtils.getTodayDate();
                    } else {
                        taskDate = AppUtils.tomorrowDate;
                    }

                    // A selectedProjectId of 0 is the no-project value that action 1 sets.
                    activity.dbHelper.insertTask(activity.selectedProjectId, taskName, taskDate);

                    Toast.makeText(activity.getApplicationContext(), "Work Add Successfull", Toast.LENGTH_SHORT).show();
                    // Tells the screen that started this one for a result that a task was added.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                return;
            }
            default:
                // The dialog keeps the layout's own title and button text. Only the cancel and
                // update buttons get listeners.
                Dialog dialog=new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_add_project);
                final TextView cancel=dialog.findViewById(R.id.tv_d_cancel);
                final TextView update=dialog.findViewById(R.id.tv_d_update);
                final TextView title=dialog.findViewById(R.id.tv_d_title);
                final EditText name=dialog.findViewById(R.id.edt_d_name);
                cancel.setOnClickListener(new DismissDialogListener(dialog, 1));
                update.setOnClickListener(new ExerciseDialogClickListener(activity, name, dialog, 7));
                dialog.show();
        }
    }
}
