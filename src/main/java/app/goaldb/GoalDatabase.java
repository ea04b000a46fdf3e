package app.goaldb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// SQLiteOpenHelper of the goal list. Callers run their own SQL on goal_table, whose column order
// they read by position: id, type, name, action plan, start date, end date ("" while open), status.
public final class GoalDatabase extends SQLiteOpenHelper {

    public GoalDatabase(Context context) {
        super(context, "DbGoal.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE goal_table(goal_id INTEGER PRIMARY KEY, goal_type INTEGER, goal_name TEXT, goal_action_plan TEXT, goal_s_date TEXT, goal_e_date TEXT, goal_status INTEGER)");
    }

    /**
     * As in TrackerDatabase, a new version drops the table and builds it again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS goal_table");
        onCreate(db);
    }
}
