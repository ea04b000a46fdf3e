package app.dialog;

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

/**
 * Positive-button handler for delete confirmations. Kind picks the screen, and target must be that
 * screen's activity, or the cast throws ClassCastException. Row ids are read from static AppUtils
 * fields at click time.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public DeleteConfirmListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

        AppCompatActivity host = target;
        // kind selects the screen whose item is deleted
        switch (kind) {
            case  0: {

                UpdateAchievementActivity activity = (UpdateAchievementActivity) host;
                dialog.cancel();
                AppUtils.lastAction = "delete";
                SQLiteOpenHelper sQLiteOpenHelper = activity.database;
                sQLiteOpenHelper.getWritableDatabase().delete("ACHIEVEMENT_table",
                        "ACHIEVEMENT_ID=" + AppUtils.selectedAchievementId,
                        null);
                // -1 is Activity.RESULT_OK and reports the deletion to the calling screen.
                activity.setResult(-1);
                activity.finish();
            }
            break;

            case  1: {

                EditAffirmationActivity activity = (EditAffirmationActivity) host;
                dialog.cancel();
                int viewLocation = AppUtils.affirmationMode;
                // Mode 0 deletes through deleteAffirmation, then removes the affirmation_pos_table
                // row directly. Every other mode uses deletePosNo for the second step.
                if(viewLocation == 0) {
                    activity.database.deleteAffirmation(AppUtils.selectedAffirmationId);

                    SQLiteOpenHelper sQLiteOpenHelper = activity.database;
                    sQLiteOpenHelper.getWritableDatabase().delete("affirmation_pos_table",
                            "affirmation_pos_no=" + AppUtils.selectedAffirmationId,
                            null);
                }else{
                    activity.database.deleteAffirmation(AppUtils.selectedAffirmationId);
                    activity.database.deletePosNo(AppUtils.selectedAffirmationId);
                }
                activity.onBackPressed();
            }
            break;

            case  2: {

                UpdateExerciseActivity activity = (UpdateExerciseActivity) host;
                dialog.cancel();
                activity.habitDbHelper.deleteExercisePos(AppUtils.selectedExerciseId);

                 activity.habitDbHelper.deleteExercise(AppUtils.selectedExerciseId);
                 AppUtils.lastAction = "delete";
                 AppUtils.showToast(activity.getApplicationContext(), "Delete Successfully.");

                activity.onBackPressed();
            }
            break;

            case  3: {

                UpdateGoalActivity activity = (UpdateGoalActivity) host;
                dialog.cancel();

                SQLiteOpenHelper sQLiteOpenHelper = activity.databaseHelper;
                sQLiteOpenHelper.getWritableDatabase().delete("goal_table",
                        "goal_id=" + AppUtils.selectedGoalId,
                        null);
                activity.setResult(-1);
                activity.finish();
            }
            break;

            case  4: {

                DeleteHabitActivity activity = (DeleteHabitActivity) host;
                dialog.cancel();
                // Both chain tables are cleared for the same selectedHabitId.
                activity.dbHelper.deleteHpChain(AppUtils.selectedHabitId);

                activity.dbHelper.deleteHcChainByEndDate(AppUtils.selectedHabitId);

                activity.setResult(-1);
                activity.finish();
            }
            break;

            case  5: {

                HabitReportActivity activity = (HabitReportActivity) host;
                dialog.cancel();

                // dbHelper is a static field of HabitReportActivity, not of this instance.
                TrackerDatabase trackerDatabase = HabitReportActivity.dbHelper;
                trackerDatabase.deleteHpChain(AppUtils.selectedHabitId);
                trackerDatabase = HabitReportActivity.dbHelper;
                trackerDatabase.deleteHcChainByEndDate(AppUtils.selectedHabitId);

                // The report selection is reset before loadChains() reloads the list.
                AppUtils.selectedHabitId = 0;
                AppUtils.selectedHabitName = "";
                AppUtils.selectedHabitTarget = 0;
                activity.loadChains();
                Toast.makeText(activity.getApplicationContext(),"Delete Successfully...", Toast.LENGTH_SHORT).show();
            }
            break;

            case  6: {
                HomeActivity activity = (HomeActivity) host;
                // Cases 6 and 8 delete nothing. They pass the dialog to a static helper on the
                // home activity.
                HomeActivity.exitToBackground(activity, dialog);
            }
            break;

            case  7: {

                HomeDeleteMoneyActivity activity = (HomeDeleteMoneyActivity) host;
                dialog.cancel();
                // transactionType picks the table, and "wants" maps to deleteNeedsFromDB. Any
                // other value deletes nothing, yet the toast still shows and the screen still goes
                // back.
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
                MyHomeActivity activity = (MyHomeActivity) host;
                MyHomeActivity.sendToBackground(activity, dialog);
            }
            break;

            case  9: {

                SettingsActivity activity = (SettingsActivity) host;
                dialog.cancel();
                // Case 9 deletes nothing. It turns the password screen on, and commit() writes the
                // preference synchronously before the UI updates.
                activity.prefsEditor.putBoolean("show_password_screen", true);
                activity.prefsEditor.commit();
                activity.passwordToggleLabel.setText("Show Password Screen");
                activity.passwordToggleIcon.setImageResource(R.mipmap.iv_s_on);
            }
            break;

            case  10: {

                ManageIdeaActivity activity = (ManageIdeaActivity) host;
                dialog.cancel();
                // The toast is shown before the delete runs.
                AppUtils.showToast(activity.getApplicationContext(), "Delete Successfully");
                SQLiteOpenHelper sQLiteOpenHelper = activity.dbHelper;
                sQLiteOpenHelper.getWritableDatabase().delete("idea_table",
                        "idea_id=" + AppUtils.selectedIdeaId,
                        null);
                AppUtils.lastAction = "delete";
                activity.setResult(-1);
                activity.finish();
            }
            break;

            case  11: {

                DeleteMoneyActivity activity = (DeleteMoneyActivity) host;
                dialog.cancel();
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

                UpdateQnAActivity activity = (UpdateQnAActivity) host;
                dialog.cancel();
                TrackerDatabase trackerDatabase_obj = activity.database;
                trackerDatabase_obj.getWritableDatabase().delete("qna_p_table",
                        "qna_p_ID=" + AppUtils.selectedQnaId,
                        null);
                // The Q&A row, its pos entry and today's answer are all removed using the
                // same selectedQnaId.
                activity.database.deletePosNo(AppUtils.selectedQnaId);
                TrackerDatabase trackerDatabase = activity.database;
                int table_location = AppUtils.selectedQnaId;
                trackerDatabase.deleteQna(AppUtils.getTodayDate(), table_location);
                activity.onBackPressed();
            }
            break;

            case  13: {

                UpdateReminderActivity activity = (UpdateReminderActivity) host;
                dialog.cancel();
                SQLiteOpenHelper sQLiteOpenHelper = activity.dbHelper;
                sQLiteOpenHelper.getWritableDatabase().delete("reminder_table",
                        "reminder_id=" + AppUtils.selectedReminderId,
                        null);
                activity.setResult(-1);
                activity.finish();
            }
            break;

            case  14: {

                DeleteRoutineActivity activity = (DeleteRoutineActivity) host;
                dialog.cancel();
                SQLiteOpenHelper sQLiteOpenHelper = activity.routineDbHelper;
                sQLiteOpenHelper.getWritableDatabase().delete("routine_table",
                        "routine_id=" + AppUtils.routineId,
                        null);
                // The follow row is matched by routineFollowId, not by routineId.
                sQLiteOpenHelper = activity.routineDbHelper;
                sQLiteOpenHelper.getWritableDatabase().delete("r_follow_table",
                        "r_follow_id=" + AppUtils.routineFollowId,
                        null);
                activity.setResult(-1);
                activity.finish();
            }
            break;

            case  15: {

                UpdateToDAoctivity activity = (UpdateToDAoctivity) host;
                dialog.cancel();
                AppUtils.lastAction = "delete";
                SQLiteOpenHelper trackerDatabase = activity.dbHelper;
                trackerDatabase.getWritableDatabase().delete("todo_table",
                        "todo_id=" + AppUtils.selectedTodoId,
                        null);

                activity.dbHelper.deletePosNo(AppUtils.selectedTodoId);
                activity.setResult(-1);
                activity.finish();
            }
            break;

            case  16: {

                ProjectDetailsActivity activity = (ProjectDetailsActivity) host;
                dialog.cancel();
                SQLiteOpenHelper sQLiteOpenHelper = ProjectDetailsActivity.dbHelper;
                sQLiteOpenHelper.getWritableDatabase().delete("project_table",
                        "project_id=" + AppUtils.selectedProjectId,
                        null);
                sQLiteOpenHelper = ProjectDetailsActivity.dbHelper;
                // Tasks that point at the project through task_p_ref_id are deleted with it.
                sQLiteOpenHelper.getWritableDatabase().delete("task_table",
                        "task_p_ref_id=" + AppUtils.selectedProjectId,
                        null);
                AppUtils.lastAction = "delete";
                activity.setResult(-1);
                activity.finish();
            }
            break;

            default: {

                // Every kind above 16 falls through to the today-work delete.
                UpdateTodayWorkActivity activity = (UpdateTodayWorkActivity) host;
                dialog.cancel();
                activity.databaseHelper.deleteTask(AppUtils.selectedWorkId);
                activity.setResult(-1);
                activity.finish();
            }
            break;

        }
    }
}
