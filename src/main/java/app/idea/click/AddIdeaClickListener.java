/*
 * Handles clicks on the add-idea screen: mode 0 goes back, and any other mode reads the name and
 * details fields, strips quote characters and inserts a row into idea_table dated today. On
 * success it shows a toast, returns RESULT_OK and closes the screen; on an empty name or a failed
 * insert the screen stays open.
 */
package app.idea.click;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.zenvovio.mychainhabittracker.ideas.activites.AddIeasActivity;

import app.util.AppUtils;

public final class AddIdeaClickListener implements View.OnClickListener {
    /**
     * 0 means go back; every other value means save the entered idea.
     */
    public final int mode;
    public final AddIeasActivity activity;

    public AddIdeaClickListener(AddIeasActivity activity,int mode){
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0:
                activity.onBackPressed();
                break;
            default:
                // Both kinds of quote mark are removed, so an input of Tom's "plan" becomes Toms
                // plan; the empty check below runs on the stripped text, so a name made only of
                // quotes counts as empty.
                String title = activity.nameInput.getText().toString().replace("\"", "").replace("'", "");
                if (title.isEmpty()) {
                    activity.nameInput.setError("Please enter expense name.");
                    return;
                }
                String details = activity.detailInput.getText().toString().replace("\"", "").replace("'", "");
                SQLiteOpenHelper dbHelper = activity.dbHelper;
                String date = AppUtils.getTodayDate();
                dbHelper.getClass();
                try {
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("idea_name", title);
                    contentValues.put("idea_details", details);
                    contentValues.put("idea_date", date);
                    // insertOrThrow raises an exception instead of returning -1, which sends any
                    // failed insert to the catch block below.
                    writableDatabase.insertOrThrow("idea_table", null, contentValues);
                    writableDatabase.close();
                } catch (Exception unused) {
                    // Nothing was stored, so the screen stays open with the entry.
                    AppUtils.showToast(activity.getApplicationContext(), " Idea : " + title + " not added.");
                    return;
                }
                AppUtils.showToast(activity.getApplicationContext(), " Idea : " + title + " Add Successfully...");
                // RESULT_OK is what the caller receives for its request.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
        }
    }
}
