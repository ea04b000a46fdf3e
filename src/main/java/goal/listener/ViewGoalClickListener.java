/*
 * Routes clicks on the goal-list screen: selector 1 goes back, and every other selector opens the
 * add-goal screen for a result.
 */
package goal.listener;

import android.content.Intent;
import android.view.View;

import com.zenvovio.mychainhabittracker.goal_list.activites.AddGoalActivity;
import com.zenvovio.mychainhabittracker.goal_list.activites.ViewGoalActivity;

public final class ViewGoalClickListener implements View.OnClickListener {
   public final int selector;
   public final ViewGoalActivity activity;

   public ViewGoalClickListener(ViewGoalActivity activity, int selector) {
      this.selector = selector;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
	   switch(selector) {
       case 0:
    	   // Case 0 starts from the static ViewGoalActivity.instance rather than the activity
    	   // field, so that static must be set by the time of the click.
    	   Intent intent = new Intent(ViewGoalActivity.instance, AddGoalActivity.class);
           // All three launch paths use request code 102, so the result handler cannot tell them
           // apart.
           ViewGoalActivity.instance.startActivityForResult(intent, 102);
    	   break;
      case 1:
    	   activity.onBackPressed();
          break;
       case 2:
    	   activity.startActivityForResult(new Intent(activity.getApplicationContext(), AddGoalActivity.class),
                   102);
          break;
      default:
    	  activity.startActivityForResult(new Intent(activity.getApplicationContext(), AddGoalActivity.class),
                  102);
   }
   }
}
