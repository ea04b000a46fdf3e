/*
 * Handles the view-ideas screen buttons: mode 0 goes back, and any other mode opens the add-idea
 * screen for a result.
 */
package app.idea.click;

import android.content.Intent;
import android.view.View;

import com.zenvovio.mychainhabittracker.ideas.activites.AddIeasActivity;
import com.zenvovio.mychainhabittracker.ideas.activites.ViewIdeaActivity;

public final class ViewIdeaClickListener implements View.OnClickListener {
    public final int mode;
    public final ViewIdeaActivity activity;

    public ViewIdeaClickListener(ViewIdeaActivity activity,int mode){
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                Intent intent = new Intent(activity.getApplicationContext(), AddIeasActivity.class);
                // Request code 101 is passed back by the framework to this activity's
                // onActivityResult when the add screen finishes, so that result can be told apart
                // from others.
                activity.startActivityForResult(intent, 101);
                break;
            default:
                Intent addIntent = new Intent(activity.getApplicationContext(), AddIeasActivity.class);
                activity.startActivityForResult(addIntent, 101);
                break;

        }

    }

}
