/*
 * Handles the two buttons of the diet entry screen: action 0 goes back, and any other action saves
 * the typed meal for the day held in activity.today. Saving reads that day's rows through the
 * activity's db helper. It then either inserts a new diet row or overwrites diet_meal with
 * parameterised UPDATE statements on diet_table.
 */
package app.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.view.View;

import com.zenvovio.mychainhabittracker.exercise.activites.AddDietActivity;

import app.util.AppUtils;

public class AddDietClickListener implements View.OnClickListener {

    public final AddDietActivity activity;
    public final int action;

    public AddDietClickListener(AddDietActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                if (activity.mealEdit.getText().toString().isEmpty()) {
                    activity.mealEdit.setError("Please Fill Diet Book");
                } else {
                    String meal = activity.mealEdit.getText().toString();
                    Cursor cursor = activity.db.queryDietByDay(activity.today);
                    // Both quote characters are removed before storing, so a meal typed as Mom's
                    // soup is saved as Moms soup.
                    meal = meal.replace("\"", "").replace("'", "");
                    // An empty cursor means no diet row exists yet for this day, so a row is
                    // inserted; this path shows no toast.
                    if (cursor.getCount() == 0) {
                        activity.db.insertDiet(activity.today, meal);
                    } else {
                        String day = activity.today;
                        try {
                            activity.db.getWritableDatabase()
                                    .execSQL("UPDATE diet_table SET diet_meal=? WHERE diet_day=?", new Object[]{meal, day});
                        } catch (SQLiteDatabaseLockedException e) {
                        }
                        // When the day name of today's date equals activity.today, the row keyed
                        // by today's date string also gets the meal, so both the day entry and
                        // today's dated entry match.
                        if (AppUtils.getDayName(AppUtils.getTodayDate()).equals(activity.today)) {
                            String currentDate = AppUtils.getTodayDate();
                            try {
                                activity.db.getWritableDatabase()
                                        .execSQL("UPDATE diet_table SET diet_meal=? WHERE diet_day=?", new Object[]{meal, currentDate});
                            } catch (SQLiteDatabaseLockedException e) {
                            }
                        }
                        AppUtils.showToast(activity.getApplicationContext(), "Update " + activity.today + " Diet Plan Successfully.");
                    }

                }
                break;
        }
    }
}
