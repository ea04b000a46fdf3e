/*
 * Checks that a to-do stored under one date is the only row found for that date, and that once its
 * status is set to 1, countTodoByDate reports 1 in both of its first two columns for that date.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackerDatabaseTest {

    @Test
    public void todoWrittenByDateIsCountedAndTicked() {
        TrackerDatabase db = new TrackerDatabase(RuntimeEnvironment.getApplication(), 9);
        db.insertTodo("Buy milk", "17-12-2026");
        db.insertTodo("Other day", "18-12-2026");
        Cursor c = db.queryTodoByDate("17-12-2026");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // Column 0 of the matching row is passed to updateTodoStatus as the to-do's id.
        db.updateTodoStatus(c.getInt(0), 1);
        Cursor n = db.countTodoByDate("17-12-2026");
        n.moveToFirst();
        assertEquals(1, n.getInt(0));
        assertEquals(1, n.getInt(1));
    }
}
