/*
 * Serves as the "Yes" button of confirmation dialogs on many screens, with kind selecting which
 * screen it acts on and how. Each branch casts target to the activity class it expects, so a
 * mismatched target and kind throws ClassCastException. Most branches cancel the dialog, then
 * delete rows whose ids come from static AppUtils fields, and then either finish with RESULT_OK or
 * go back. The caller must therefore set the matching AppUtils id before the dialog is confirmed.
 * Kinds 6, 8 and 9 delete nothing: 6 and 8 hand the dialog to the activity's background method,
 * and 9 turns a preference on.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.achievements.activites.UpdateAchievementActivity;
import com.zenvovio.mychainhabittracker.affirmation.activites.EditAffirmationActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.UpdateExerciseActivity;
import com.zenvovio.mychainhabittracker.goal_list.activites.UpdateGoalActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.DeleteHabitActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.HabitReportActivity;
import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;
import com.zenvovio.mychainhabittracker.homes.activites.HomeDeleteMoneyActivity;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;
import com.zenvovio.mychainhabittracker.homes.activites.SettingsActivity;
import com.zenvovio.mychainhabittracker.ideas.activites.ManageIdeaActivity;
import com.zenvovio.mychainhabittracker.money.activites.DeleteMoneyActivity;
import com.zenvovio.mychainhabittracker.money.activites.ViewMoneyActivity;
import com.zenvovio.mychainhabittracker.q_and_a.activites.UpdateQnAActivity;
import com.zenvovio.mychainhabittracker.reminder.activites.UpdateReminderActivity;
import com.zenvovio.mychainhabittracker.routine.activities.DeleteRoutineActivity;
import com.zenvovio.mychainhabittracker.todo.activites.UpdateToDAoctivity;
import com.zenvovio.mychainhabittracker.work.activites.ProjectDetailsActivity;
import com.zenvovio.mychainhabittracker.work.activites.UpdateTodayWorkActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;
import app.util.AppUtils;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * The one activity reference for all kinds, cast in each branch to the class that kind needs.
     */
    public final AppCompatActivity target;

    public DeleteConfirmListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

        // kind selects the screen whose item is deleted
        switch (kind) {
            case  0: {

                UpdateAchievementActivity activity = (UpdateAchievementActivity) target;
                dialog.cancel();
                AppUtils.lastAction = "delete";
                SQLiteOpenHelper dbHelper = activity.database;
                // The where clause is built by concatenation, so selectedAchievementId 7 gives
                // ACHIEVEMENT_ID=7 with no bound arguments.
                dbHelper.getWritableDatabase().delete("ACHIEVEMENT_table",
                        "ACHIEVEMENT_ID=" + AppUtils.selectedAchievementId,
                        null);
                // RESULT_OK reports the deletion to the calling screen.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            break;

            case  1: {

                EditAffirmationActivity activity = (EditAffirmationActivity) target;
                dialog.cancel();
                int viewLocation = AppUtils.affirmationMode;
                // Mode 0 deletes through deleteAffirmation, then removes the affirmation_pos_table
                // row directly. Every other mode uses deletePosNo for the second step.
                if(viewLocation == 0) {
                    activity.database.deleteAffirmation(AppUtils.selectedAffirmationId);

                    SQLiteOpenHelper dbHelper = activity.database;
                    dbHelper.getWritableDatabase().delete("affirmation_pos_table",
                            "affirmation_pos_no=" + AppUtils.selectedAffirmationId,
                            null);
                }else{
                    activity.database.deleteAffirmation(AppUtils.selectedAffirmationId);
                    activity.database.deletePosNo(AppUtils.selectedAffirmationId);
                }
                // This branch returns through onBackPressed and sets no result code.
                activity.onBackPressed();
            }
            break;

            case  2: {

                UpdateExerciseActivity activity = (UpdateExerciseActivity) target;
                dialog.cancel();
                // The pos entry and the exercise row are removed with the same selectedExerciseId,
                // pos entry first.
                activity.exerciseDbHelper.deleteExercisePos(AppUtils.selectedExerciseId);

                 activity.exerciseDbHelper.deleteExercise(AppUtils.selectedExerciseId);
                 AppUtils.lastAction = "delete";
                 AppUtils.showToast(activity.getApplicationContext(), "Delete Successfully.");

                activity.onBackPressed();
            }
            break;

            case  3: {

                UpdateGoalActivity activity = (UpdateGoalActivity) target;
                dialog.cancel();

                SQLiteOpenHelper dbHelper = activity.databaseHelper;
                // A single goal row is removed by selectedGoalId; no other table is touched here.
                dbHelper.getWritableDatabase().delete("goal_table",
                        "goal_id=" + AppUtils.selectedGoalId,
                        null);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            break;

            case  4: {

                DeleteHabitActivity activity = (DeleteHabitActivity) target;
                dialog.cancel();
                // Both chain tables are cleared for the same selectedHabitId.
                activity.dbHelper.deleteHpChain(AppUtils.selectedHabitId);

                activity.dbHelper.deleteHcChainByEndDate(AppUtils.selectedHabitId);

                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            break;

            case  5: {

                HabitReportActivity activity = (HabitReportActivity) target;
                dialog.cancel();

                // Uses the static dbHelper of HabitReportActivity, not a field of the instance.
                TrackerDatabase trackerDatabase = HabitReportActivity.dbHelper;
                trackerDatabase.deleteHpChain(AppUtils.selectedHabitId);
                trackerDatabase = HabitReportActivity.dbHelper;
                trackerDatabase.deleteHcChainByEndDate(AppUtils.selectedHabitId);

                // The selected-habit fields are reset to 0 and "" so the reloaded screen no longer
                // points at the deleted habit.
                AppUtils.selectedHabitId = 0;
                AppUtils.selectedHabitName = "";
                AppUtils.selectedHabitTarget = 0;
                // This screen stays open and reloads its chains in place instead of finishing.
                activity.loadChains();
                Toast.makeText(activity.getApplicationContext(),"Delete Successfully...", Toast.LENGTH_SHORT).show();
            }
            break;

            case  6: {
                HomeActivity activity = (HomeActivity) target;
                // The dialog is not cancelled here; it is passed to exitToBackground along with
                // the activity.
                HomeActivity.exitToBackground(activity, dialog);
            }
            break;

            case  7: {

                HomeDeleteMoneyActivity activity = (HomeDeleteMoneyActivity) target;
                dialog.cancel();
                // The transaction type is read from a static field of MyHomeActivity. If it is
                // none of expense, wants or saving, nothing is deleted, yet the toast and the back
                // navigation still happen.
                if (MyHomeActivity.transactionType.equals("expense"))
                    activity.dbHelper.deleteExpense(AppUtils.selectedId);
                else if (MyHomeActivity.transactionType.equals("wants"))
                    activity.dbHelper.deleteNeeds(AppUtils.selectedId);
                else if (MyHomeActivity.transactionType.equals("saving"))
                    activity.dbHelper.deleteInvestment(AppUtils.selectedId);

                AppUtils.showToast(activity.getApplicationContext(), "Delete successfuully");
                activity.onBackPressed();
            }
            break;

            case  8: {
                MyHomeActivity activity = (MyHomeActivity) target;
                // Like kind 6, the dialog is handed over uncancelled, here to
                // MyHomeActivity.sendToBackground.
                MyHomeActivity.sendToBackground(activity, dialog);
            }
            break;

            case  9: {

                SettingsActivity activity = (SettingsActivity) target;
                dialog.cancel();
                // commit writes the preference synchronously before the label and icon are
                // switched to the "on" state.
                activity.prefsEditor.putBoolean("show_password_screen", true);
                activity.prefsEditor.commit();
                activity.passwordToggleLabel.setText("Show Password Screen");
                activity.passwordToggleIcon.setImageResource(R.mipmap.iv_s_on);
            }
            break;

            case  10: {

                ManageIdeaActivity activity = (ManageIdeaActivity) target;
                dialog.cancel();
                // The toast is shown before the delete runs.
                AppUtils.showToast(activity.getApplicationContext(), "Delete Successfully");
                SQLiteOpenHelper dbHelper = activity.dbHelper;
                dbHelper.getWritableDatabase().delete("idea_table",
                        "idea_id=" + AppUtils.selectedIdeaId,
                        null);
                AppUtils.lastAction = "delete";
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            break;

            case  11: {

                DeleteMoneyActivity activity = (DeleteMoneyActivity) target;
                dialog.cancel();
                // Same as kind 7, but the type comes from the static
                // ViewMoneyActivity.selectedType.
                if (ViewMoneyActivity.selectedType.equals("expense"))
                    activity.dbHelper.deleteExpense(AppUtils.selectedId);
                else if (ViewMoneyActivity.selectedType.equals("wants"))
                    activity.dbHelper.deleteNeeds(AppUtils.selectedId);
                else if (ViewMoneyActivity.selectedType.equals("saving"))
                    activity.dbHelper.deleteInvestment(AppUtils.selectedId);

                AppUtils.showToast(activity.getApplicationContext(), "Delete successfuully");
                activity.onBackPressed();
            }
            break;

            case  12: {

                UpdateQnAActivity activity = (UpdateQnAActivity) target;
                dialog.cancel();
                TrackerDatabase database = activity.database;
                database.getWritableDatabase().delete("qna_p_table",
                        "qna_p_ID=" + AppUtils.selectedQnaId,
                        null);
                // The Q&A row, its pos entry and today's answer are all removed using the
                // same selectedQnaId.
                activity.database.deletePosNo(AppUtils.selectedQnaId);
                TrackerDatabase trackerDatabase = activity.database;
                int qnaId = AppUtils.selectedQnaId;
                // Today's answer is removed by passing today's date and the id to deleteQna.
                trackerDatabase.deleteQna(AppUtils.getTodayDate(), qnaId);
                activity.onBackPressed();
            }
            break;

            case  13: {

                UpdateReminderActivity activity = (UpdateReminderActivity) target;
                dialog.cancel();
                SQLiteOpenHelper dbHelper = activity.dbHelper;
                dbHelper.getWritableDatabase().delete("reminder_table",
                        "reminder_id=" + AppUtils.selectedReminderId,
                        null);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            break;

            case  14: {

                DeleteRoutineActivity activity = (DeleteRoutineActivity) target;
                dialog.cancel();
                SQLiteOpenHelper dbHelper = activity.routineDbHelper;
                // The routine row and the follow row are deleted through two separate
                // getWritableDatabase calls on the same helper.
                dbHelper.getWritableDatabase().delete("routine_table",
                        "routine_id=" + AppUtils.routineId,
                        null);
                // The follow row is matched by routineFollowId, not by routineId.
                dbHelper = activity.routineDbHelper;
                dbHelper.getWritableDatabase().delete("r_follow_table",
                        "r_follow_id=" + AppUtils.routineFollowId,
                        null);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            break;

            case  15: {

                UpdateToDAoctivity activity = (UpdateToDAoctivity) target;
                dialog.cancel();
                AppUtils.lastAction = "delete";
                SQLiteOpenHelper trackerDatabase = activity.dbHelper;
                trackerDatabase.getWritableDatabase().delete("todo_table",
                        "todo_id=" + AppUtils.selectedTodoId,
                        null);

                activity.dbHelper.deletePosNo(AppUtils.selectedTodoId);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            break;

            case  16: {

                ProjectDetailsActivity activity = (ProjectDetailsActivity) target;
                dialog.cancel();
                SQLiteOpenHelper dbHelper = ProjectDetailsActivity.dbHelper;
                dbHelper.getWritableDatabase().delete("project_table",
                        "project_id=" + AppUtils.selectedProjectId,
                        null);
                dbHelper = ProjectDetailsActivity.dbHelper;
                // Every task whose task_p_ref_id equals the project id is removed too, e.g.
                // project 4 clears all tasks with task_p_ref_id=4.
                dbHelper.getWritableDatabase().delete("task_table",
                        "task_p_ref_id=" + AppUtils.selectedProjectId,
                        null);
                AppUtils.lastAction = "delete";
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            break;

            default: {

                // Kind 17, and any other value outside 0..16, is treated as the today-work screen.
                UpdateTodayWorkActivity activity = (UpdateTodayWorkActivity) target;
                dialog.cancel();
                activity.databaseHelper.deleteTask(AppUtils.selectedWorkId);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            break;

        }
    }
}
