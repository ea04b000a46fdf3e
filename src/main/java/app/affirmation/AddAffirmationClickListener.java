/*
 * Handles two buttons of the add-affirmation screen, chosen by the action code: 0 goes back, and
 * any other value saves the typed text. Saving strips quotes and inserts the row with a flag taken
 * from AppUtils.affirmationMode. It then reads the row with the highest affirmation_id and records
 * that id in a position list, which the same mode selects. Last, it clears the input, asks the
 * activity to reload its list and shows a toast with the saved text.
 */
package app.affirmation;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.zenvovio.mychainhabittracker.affirmation.activites.AddAffirmationActivity;

import app.util.AppUtils;

public final class AddAffirmationClickListener implements View.OnClickListener {
    public final int action;
    public final AddAffirmationActivity activity;

    public AddAffirmationClickListener(AddAffirmationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            this.activity.onBackPressed();
        } else {
            String text = this.activity.affirmationInput.getText().toString();
            // An empty field only sets an error on the input and returns before any database call.
            if (text.isEmpty()) {
                this.activity.affirmationInput.setError("Please Add New Affirmation");
                return;
            }
            // Both double and single quotes are removed, so typing Don't stop stores and shows
            // Dont stop.
            String affirmation = text.replace("\"", "").replace("'", "");
            // AppUtils.affirmationMode picks the insert's flag: 0 while it is 0, otherwise
            // 1.
            if (AppUtils.affirmationMode == 0) {
                this.activity.database.insertAffirmation(affirmation, 0);
            } else {
                this.activity.database.insertAffirmation(affirmation, 1);
            }
            SQLiteOpenHelper database = this.activity.database;
            Cursor cursorForAffirmation = null;
            try {
                // Fetches the most recently added affirmation
                cursorForAffirmation = database.getReadableDatabase()
                        .rawQuery("select * from affirmation_table order by affirmation_id desc limit 1", null);
            } catch (SQLException e) {
            }
            // Column 0 of the fetched row is passed on as the id: mode 0 sends it to
            // insertAffirmationPos, and any other mode to insertPosNo, the same call the drag
            // listener uses to rewrite positions.
            if (cursorForAffirmation.moveToNext()) {
                if (AppUtils.affirmationMode == 0) {
                    this.activity.database.insertAffirmationPos(cursorForAffirmation.getInt(0));
                } else {
                    this.activity.database.insertPosNo(cursorForAffirmation.getInt(0));
                }
            }
            // The field is cleared only after both inserts, so the text stays visible until the
            // save has run.
            this.activity.affirmationInput.setText("");
            this.activity.loadAffirmations();
            AppUtils.showToast(this.activity.getApplicationContext(), " Add Affirmation Successfully : " + affirmation);
        }
    }
}
