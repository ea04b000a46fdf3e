/*
 * Handles the buttons of the edit-goal screen. Selector 0 goes back. Selector 1 writes the edited
 * name and action plan to the goal whose id is held in AppUtils.selectedGoalId. Any other selector
 * asks for confirmation before deleting.
 */
package goal.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.zenvovio.mychainhabittracker.goal_list.activites.UpdateGoalActivity;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;

import app.util.AppUtils;

public final class UpdateGoalClickListener implements View.OnClickListener {
   /**
    * 0 is back, 1 is save, and every other value opens the delete dialog.
    */
   public final int selector;
   public final UpdateGoalActivity activity;

   public UpdateGoalClickListener(UpdateGoalActivity activity, int selector) {
      this.selector = selector;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
	   switch(selector) {
       case 0:
    	   activity.onBackPressed();
    	   break;
      case 1:
    	   String goalName = activity.goalNameEditText.getText().toString();
           String actionPlan = activity.actionPlanEditText.getText().toString();
           // Quotes are removed so the values cannot close the single-quoted literals in the
           // UPDATE below; for example, it's becomes its.
           String cleanName = goalName.replace("\"", "").replace("'", "");
           String cleanPlan = actionPlan.replace("\"", "").replace("'", "");
           // Unlike the add screen, an empty action plan is accepted here; only the name is
           // required.
           if (cleanName.isEmpty()) {
               activity.goalNameEditText.setError("Fill Gols");
           } else {
               SQLiteOpenHelper helper = activity.databaseHelper;
               // The row to change comes from shared static state, so that id must be set before
               // this screen saves.
               int goalId = AppUtils.selectedGoalId;
               try {
                   helper.getWritableDatabase()
                           .execSQL("UPDATE goal_table SET goal_name='" + cleanName + "',goal_action_plan='"
                           + cleanPlan + "' WHERE goal_id=" + goalId);
               } catch (SQLiteDatabaseLockedException e) {
                   // a locked database leaves the goal unchanged
               }
               // Reached even after a locked-database exception, so the caller gets RESULT_OK
               // whether or not the row changed; other exceptions are not caught.
               activity.setResult(Activity.RESULT_OK);
               activity.finish();
           }
          break;
      default:
    	   // Deleting is left to DeleteConfirmListener, built with the activity and 3; "No" and a
    	   // cancel by back press or outside tap leave the goal alone.
    	   AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	   builder.setMessage("Are you sure to Delete this Goal.");
    	   builder.setTitle("Delete Goal !");
    	   builder.setCancelable(true);
    	   builder.setPositiveButton("Yes", new DeleteConfirmListener(activity, 3));
    	   builder.setNegativeButton("No", new DeleteCancelListener(4));
    	   builder.create().show();
   }
   }
}
