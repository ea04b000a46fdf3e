/*
 * Handles the buttons of the add-goal screen. Selector 0 just goes back. Any other selector reads
 * the name and action-plan fields and strips quotes from both. If both are non-empty, it inserts a
 * new goal row into goal_table and leaves the screen.
 */
package goal.listener;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.goal_list.activites.AddGoalActivity;

import app.util.AppUtils;

public final class AddGoalClickListener implements View.OnClickListener {
   /**
    * Chosen at construction and fixed: 0 means back, and every other value means save.
    */
   public final int selector;
   public final AddGoalActivity activity;

   public AddGoalClickListener(AddGoalActivity activity, int selector) {
      this.selector = selector;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
	   switch(selector) {
       case 0:
    	   activity.onBackPressed();
    	   break;
      default:
    	  String goalName = activity.goalNameEditText.getText().toString();
          String actionPlan = activity.actionPlanEditText.getText().toString();
          // Strips double and single quotes, so a name of only quotes ends up empty and is
          // rejected below; for example, Read "daily" is stored as Read daily.
          String cleanName = goalName.replace("\"", "").replace("'", "");
          String cleanPlan = actionPlan.replace("\"", "").replace("'", "");
          if (cleanName.isEmpty()) {
              activity.goalNameEditText.setError("Fill Habit Name");
          } else if(!cleanPlan.isEmpty()){
         	 SQLiteOpenHelper helper = activity.databaseHelper;
         	 String startDate = AppUtils.getTodayDate();
         	 try {
         		 SQLiteDatabase db = helper.getWritableDatabase();
         		 ContentValues values = new ContentValues();
         		 // New goals always start with type 0, status 0, today's date as start and an
         		 // empty end date.
         		 values.put("goal_type", Integer.valueOf(0));
         		 values.put("goal_name", cleanName);
         		 values.put("goal_action_plan", cleanPlan);
         		 values.put("goal_s_date", startDate);
         		 values.put("goal_e_date", "");
         		 values.put("goal_status", Integer.valueOf(0));
         		 db.insert("goal_table", null, values);
         		 db.close();
         	 } catch (Exception e) {
         		 // insert failures are ignored
         	 }
         	// The toast and the back navigation sit outside the try, so they run even when the
         	// insert threw.
         	Toast.makeText(activity.getApplicationContext(), "Work Add Successfull", Toast.LENGTH_SHORT).show();
              activity.onBackPressed();
          }else {
          	activity.actionPlanEditText.setError("Please Write your action plan");
          }
          break;
   }
   }
}
