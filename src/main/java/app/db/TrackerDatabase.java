/*
 * Opens one of eleven SQLite files chosen by an integer type, creates that file's tables the first
 * time it is opened, and drops and recreates them whenever the file's version number rises. The
 * remaining methods each wrap one INSERT, UPDATE, DELETE or SELECT against a table of a single
 * file, so a method only works on a helper whose type created that table. Readers hand back an
 * open Cursor that the caller must close; most of them return null when the database is locked.
 * Every insert swallows its errors. Most date filters use LIKE '%text%', so a partial date selects
 * every row whose stored date contains that text.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;

// SQLiteOpenHelper shared by several databases of the app.
// dbType selects the database file, its version, its schema and the queries that apply.
public class TrackerDatabase extends SQLiteOpenHelper {

    public final int dbType;

    public TrackerDatabase(Context context, int dbType) {
        // The file name and version must reach super before any instance field is set, so dbName
        // and dbVersion are static and take dbType as an argument instead of reading the field.
        super(context, dbName(dbType), null, dbVersion(dbType));
        this.dbType = dbType;
    }

    /**
     * Maps the type to a file name. A value outside 0 to 10 opens the same file as type 0.
     */
    private static String dbName(int dbType) {
        switch (dbType) {
            case 0:  return "DbAchievement.db";
            case 1:  return "DbAffrmation.db";
            case 2:  return "DbExercise.db";
            case 3:  return "MyHabit.db";
            case 4:  return "DbIdeas.db";
            case 5:  return "MyMoney.db";
            case 6:  return "DbQnA.db";
            case 7:  return "DbReminder.db";
            case 8:  return "MyRoutine.db";
            case 9:  return "DbToDo.db";
            case 10: return "DbWork.db";
            default: return "DbAchievement.db";
        }
    }

    /**
     * The helper compares this number with the version stored in the file; when this one is
     * higher, onUpgrade runs on the next open. For example, type 2 returns 3, so a type 2 file
     * last opened at version 2 has its tables dropped and rebuilt empty.
     */
    private static int dbVersion(int dbType) {
        switch (dbType) {
            case 2: return 3;
            case 6: return 2;
            case 9: return 2;
            default: return 1;
        }
    }

    /**
     * Runs only when the file does not exist yet. Each case runs all of its CREATE statements
     * inside one try, so if one statement fails, the rest of that case is skipped without notice.
     * Because the exception never leaves the method, the helper still records the new version, and
     * the skipped tables stay absent until a later upgrade recreates them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        switch (dbType) {
            case 0: {
                try {
                    // Every table in every file uses an INTEGER PRIMARY KEY, which is an alias of
                    // SQLite's rowid. The insert methods leave the id out and SQLite assigns one
                    // above the current maximum. No table uses AUTOINCREMENT, so once the row with
                    // the highest id is deleted, that id can be handed out again.
                    String create_achievement_table = "CREATE TABLE ACHIEVEMENT_table(ACHIEVEMENT_ID INTEGER PRIMARY KEY, ACHIEVEMENT_NAME TEXT,ACHIEVEMENT_DATE TEXT)";
                    db.execSQL(create_achievement_table);
                } catch (Exception ignored) { }
                break;
            }
            case 1: {
                try {
                    // The two position tables hold only a number each. insertAffirmationPos fills
                    // affirmation_pos_table, and insertPosNo on a type 1 helper fills
                    // motivation_pos_table.
                    String create_affirmationTable = "CREATE TABLE affirmation_table(affirmation_id INTEGER PRIMARY KEY, affirmation_name TEXT, affirmation_type INTEGER)";
                    db.execSQL(create_affirmationTable);
                    String create_aposTable = "CREATE TABLE affirmation_pos_table(affirmation_pos_id INTEGER PRIMARY KEY, affirmation_pos_no INTEGER)";
                    db.execSQL(create_aposTable);
                    String create_mposTable = "CREATE TABLE motivation_pos_table(motivation_pos_id INTEGER PRIMARY KEY, motivation_pos_no INTEGER)";
                    db.execSQL(create_mposTable);
                } catch (Exception ignored) { }
                break;
            }
            case 2: {
                try {
                    //Diet
                    String create_dietTable = "CREATE TABLE diet_table(diet_id INTEGER PRIMARY KEY, diet_day TEXT, diet_meal TEXT)";
                    // File 2 keeps diet, suggestion and weight data alongside three exercise
                    // tables. Its suggestion_table has no amount column, unlike the one in file 5.
                    db.execSQL(create_dietTable);
                    String create_suggestionTable = "CREATE TABLE suggestion_table(suggestion_id INTEGER PRIMARY KEY, suggestion_name TEXT)";
                    db.execSQL(create_suggestionTable);
                    String create_weightTable = "CREATE TABLE weight_table(weight_id INTEGER PRIMARY KEY, weight_date TEXT, weight_status TEXT)";
                    db.execSQL(create_weightTable);
                    //Exercise
                    String create_exercise_fTable = "CREATE TABLE exercise_f_table(exercise_id INTEGER PRIMARY KEY, exercise_date TEXT, exercise_day TEXT, exercise_name TEXT, exercise_reps TEXT, exercise_sets TEXT, exercise_title TEXT, exercise_time TEXT, exercise_duration TEXT, exercise_place TEXT, exercise_status INTEGER)";
                    // exercise_status starts at 0 in insertExercise and is summed per date by
                    // sumExerciseStatusByDate. exercise_d_table keeps titles per day, and
                    // exercise_pos_table keeps position numbers per day.
                    db.execSQL(create_exercise_fTable);
                    String create_exercise_dTable = "CREATE TABLE exercise_d_table(exercise_d_id INTEGER PRIMARY KEY, exercise_d_day TEXT, exercise_d_title TEXT)";
                    db.execSQL(create_exercise_dTable);
                    String create_eposTable = "CREATE TABLE exercise_pos_table(exercise_pos_id INTEGER PRIMARY KEY, exercise_pos_day TEXT, exercise_pos_no INTEGER)";
                    db.execSQL(create_eposTable);
                } catch (Exception ignored) { }
                break;
            }
            case 3: {
                try {
                    // File 3 holds hp_chain rows, hc_chain rows and four single-name lists. The
                    // habit, place and reward lists are searched by exact name before an insert.
                    String create_hp_chain_table = "CREATE TABLE hp_chain_table(hp_chain_id INTEGER PRIMARY KEY, hp_chain_name TEXT, hp_chain_s_date TEXT, hp_chain_days INTEGER, hp_chain_e_date TEXT, hp_chain_duration TEXT, hp_chain_when TEXT, hp_chain_where TEXT, hp_chain_rewards TEXT)";
                    db.execSQL(create_hp_chain_table);
                    // Besides its own columns, hc_chain_table has an INTEGER column named
                    // hp_chain_e_date. insertHcChain fills it and deleteHcChainByEndDate deletes
                    // by it.
                    String create_hc_chain_table = "CREATE TABLE hc_chain_table(hc_chain_id INTEGER PRIMARY KEY, hc_chain_completed INTEGER, hc_chain_date TEXT, hc_chain_days INTEGER, hc_chain_time TEXT, hp_chain_e_date INTEGER)";
                    db.execSQL(create_hc_chain_table);
                    String create_habit_table = "CREATE TABLE habit_table(habit_id INTEGER PRIMARY KEY, habit_name TEXT)";
                    db.execSQL(create_habit_table);
                    String create_e_habit_table = "CREATE TABLE e_habit_table(e_habit_id INTEGER PRIMARY KEY, e_habit_name TEXT)";
                    db.execSQL(create_e_habit_table);
                    String create_place_table = "CREATE TABLE place_table(place_id INTEGER PRIMARY KEY, place_name TEXT)";
                    db.execSQL(create_place_table);
                    String create_reward_table = "CREATE TABLE reward_table(reward_id INTEGER PRIMARY KEY, reward_name TEXT)";
                    db.execSQL(create_reward_table);
                } catch (Exception ignored) { }
                break;
            }
            case 4: {
                try {
                    String create_idea_table = "CREATE TABLE idea_table(idea_id INTEGER PRIMARY KEY, idea_name TEXT, idea_details TEXT, idea_date TEXT)";
                    db.execSQL(create_idea_table);
                } catch (Exception ignored) { }
                break;
            }
            case 5: {
                try {
                    // File 5 stores amounts as REAL, so sum() over them returns a floating-point
                    // total. Here suggestion_amount is TEXT.
                    String create_income_table = "CREATE TABLE income_table(income_id INTEGER PRIMARY KEY, income_date TEXT, income_amount REAL)";
                    db.execSQL(create_income_table);
                    // This is the only suggestion_table that has a suggestion_amount column, which
                    // makes type 5 the helper that insertSuggestion needs.
                    String create_suggestion_table = "CREATE TABLE suggestion_table(suggestion_id INTEGER PRIMARY KEY, suggestion_name TEXT, suggestion_amount TEXT)";
                    db.execSQL(create_suggestion_table);
                    String create_expense_table = "CREATE TABLE expense_table(expense_id INTEGER PRIMARY KEY, expense_name TEXT, expense_date TEXT, expense_amount REAL)";
                    db.execSQL(create_expense_table);
                    String create_needs_table = "CREATE TABLE needs_table(needs_id INTEGER PRIMARY KEY, needs_name TEXT, needs_date TEXT, needs_amount REAL)";
                    db.execSQL(create_needs_table);
                    String create_investment_table = "CREATE TABLE investment_table(investment_id INTEGER PRIMARY KEY, investment_name TEXT, investment_date TEXT, investment_amount REAL)";
                    db.execSQL(create_investment_table);
                } catch (Exception ignored) { }
                break;
            }
            case 6: {
                try {
                    // insertQnaP starts rows here at status 1. qna_table rows point to one of them
                    // through qna_p_ref_id.
                    String create_qna_p_table = "CREATE TABLE qna_p_table(qna_p_ID INTEGER PRIMARY KEY, qna_p_name TEXT, qna_p_status INTEGER)";
                    db.execSQL(create_qna_p_table);
                    // qna_date is text that the readers match with LIKE, while deleteQna matches
                    // it exactly.
                    String create_qna_table = "CREATE TABLE qna_table(qna_ID INTEGER PRIMARY KEY, qna_date TEXT, qna_question TEXT, qna_answer TEXT, qna_p_ref_id INTEGER)";
                    db.execSQL(create_qna_table);
                    String create_qna_pos_table = "CREATE TABLE qna_pos_table(qna_pos_id INTEGER PRIMARY KEY, qna_pos_no INTEGER)";
                    db.execSQL(create_qna_pos_table);
                    String create_qna_habit_table = "CREATE TABLE qna_habit_table(qna_habit_id INTEGER PRIMARY KEY, qna_habit_name TEXT)";
                    db.execSQL(create_qna_habit_table);
                } catch (Exception ignored) { }
                break;
            }
            case 7: {
                try {
                    // File 7 has a single reminder table; its status starts at 0 in
                    // insertReminder.
                    String create_reminder_table = "CREATE TABLE reminder_table(reminder_id INTEGER PRIMARY KEY, reminder_name TEXT, reminder_date TEXT, reminder_status INTEGER)";
                    db.execSQL(create_reminder_table);
                } catch (Exception ignored) { }
                break;
            }
            case 8: {
                try {
                    // File 8 has routine templates and r_follow rows. An r_follow row carries a
                    // name, time, duration and place of its own, plus r_follow_ref_id.
                    String create_routine_table = "CREATE TABLE routine_table(routine_id INTEGER PRIMARY KEY, routine_name TEXT, routine_time TEXT, routine_duration TEXT, routine_place TEXT)";
                    db.execSQL(create_routine_table);
                    String create_r_follow_table = "CREATE TABLE r_follow_table(r_follow_id INTEGER PRIMARY KEY, r_follow_name TEXT, r_follow_date TEXT, r_follow_status INTEGER, r_follow_time TEXT, r_follow_duration TEXT, r_follow_place TEXT, r_follow_ref_id INTEGER)";
                    db.execSQL(create_r_follow_table);
                    // The seed rows use explicit ids 1 to 7, so updateRoutine can address them by
                    // id and queryRoutines returns them in this order. Their times are zero-padded
                    // HH:MM text.
                    String insert_routine_table_r1 = "INSERT INTO routine_table VALUES(1,'Wake Up','07:00','00:00 Minute','Home')";
                    db.execSQL(insert_routine_table_r1);
                    String insert_routine_table_r2 = "INSERT INTO routine_table VALUES(2,'Read Affirmation','07:30','00:05 Minute','Home')";
                    db.execSQL(insert_routine_table_r2);
                    String insert_routine_table_r3 = "INSERT INTO routine_table VALUES(3,'Work','09:00','08:00 Hours','Office')";
                    db.execSQL(insert_routine_table_r3);
                    String insert_routine_table_r4 = "INSERT INTO routine_table VALUES(4,'Work Plan','18:00','00:15 Minute','Office')";
                    db.execSQL(insert_routine_table_r4);
                    String insert_routine_table_r5 = "INSERT INTO routine_table VALUES(5,'Gym','19:30','00:45 Minute','Gym')";
                    db.execSQL(insert_routine_table_r5);
                    String insert_routine_table_r6 = "INSERT INTO routine_table VALUES(6,'Read Book','22:00','00:15 Minute','Home')";
                    db.execSQL(insert_routine_table_r6);
                    String insert_routine_table_r7 = "INSERT INTO routine_table VALUES(7,'Follow Routine','22:30','00:15 Minute','Home')";
                    db.execSQL(insert_routine_table_r7);
                } catch (Exception ignored) { }
                break;
            }
            case 9: {
                try {
                    String create_todo_table = "CREATE TABLE todo_table(todo_id INTEGER PRIMARY KEY, todo_name TEXT, todo_date TEXT, todo_status INTEGER)";
                    db.execSQL(create_todo_table);
                    String create_todo_pos_table = "CREATE TABLE todo_pos_table(todo_pos_id INTEGER PRIMARY KEY, todo_pos_no INTEGER)";
                    db.execSQL(create_todo_pos_table);
                } catch (Exception ignored) { }
                break;
            }
            default: {
                try {
                    // Used for type 10 and for any type not listed above. task_p_ref_id is stored
                    // as given; nothing ties it to a project_id.
                    String create_project_table = "CREATE TABLE project_table(project_id INTEGER PRIMARY KEY, project_name TEXT, project_s_date TEXT, project_e_date TEXT, project_status INTEGER)";
                    db.execSQL(create_project_table);
                    String create_task_table = "CREATE TABLE task_table(task_id INTEGER PRIMARY KEY, task_name TEXT, task_s_date TEXT, task_e_date TEXT, task_time TEXT, task_status INTEGER, task_p_ref_id INTEGER)";
                    db.execSQL(create_task_table);
                    String create_suggestion_table = "CREATE TABLE suggestion_table(suggestion_id INTEGER PRIMARY KEY, suggestion_name TEXT)";
                    db.execSQL(create_suggestion_table);
                } catch (Exception ignored) { }
                break;
            }
        }
    }

    /**
     * Discards data rather than migrating it: each case drops tables by name and then calls
     * onCreate, whatever oldVersion and newVersion are. The drops share one try, so if one fails,
     * the tables after it stay in place, and onCreate's CREATE for a table that still exists then
     * fails inside its own swallowed try.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (dbType) {
            case 0: {
                try {
                    db.execSQL("DROP TABLE IF EXISTS ACHIEVEMENT_table");
                } catch (Exception ignored) { }
                // onCreate sits outside the try, so recreation is attempted even when a drop has
                // thrown.
                onCreate(db);
                break;
            }
            case 1: {
                try {
                    db.execSQL("DROP TABLE IF EXISTS affirmation_table");
                    db.execSQL("DROP TABLE IF EXISTS affirmation_pos_table");
                    db.execSQL("DROP TABLE IF EXISTS motivation_pos_no");
                } catch (Exception ignored) { }
                onCreate(db);
                break;
            }
            case 2: {
                try {
                    db.execSQL("DROP TABLE IF EXISTS exercise_d_table");
                    db.execSQL("DROP TABLE IF EXISTS exercise_f_table");
                    db.execSQL("DROP TABLE IF EXISTS suggestion_table");
                    db.execSQL("DROP TABLE IF EXISTS weight_table");
                    db.execSQL("DROP TABLE IF EXISTS diet_table");
                    db.execSQL("DROP TABLE IF EXISTS diet_table");
                    db.execSQL("DROP TABLE IF EXISTS exercise_pos_table");
                } catch (Exception ignored) { }
                onCreate(db);
                break;
            }
            case 3: {
                try {
                    db.execSQL("DROP TABLE IF EXISTS hp_chain_table");
                    db.execSQL("DROP TABLE IF EXISTS hc_chain_table");
                    db.execSQL("DROP TABLE IF EXISTS habit_table");
                    db.execSQL("DROP TABLE IF EXISTS e_habit_table");
                    db.execSQL("DROP TABLE IF EXISTS place_table");
                    db.execSQL("DROP TABLE IF EXISTS reward_table");
                } catch (Exception ignored) { }
                onCreate(db);
                break;
            }
            case 4: {
                try {
                    db.execSQL("DROP TABLE IF EXISTS idea_table");
                } catch (Exception ignored) { }
                onCreate(db);
                break;
            }
            case 5: {
                try {
                    db.execSQL("DROP TABLE IF EXISTS income_table");
                    db.execSQL("DROP TABLE IF EXISTS suggestion_table");
                    db.execSQL("DROP TABLE IF EXISTS expense_table");
                    db.execSQL("DROP TABLE IF EXISTS needs_table");
                    db.execSQL("DROP TABLE IF EXISTS investment_table");
                } catch (Exception ignored) { }
                onCreate(db);
                break;
            }
            case 6: {
                try {
                    db.execSQL("DROP TABLE IF EXISTS qna_p_table");
                    db.execSQL("DROP TABLE IF EXISTS qna_table");
                    db.execSQL("DROP TABLE IF EXISTS qna_pos_table");
                    db.execSQL("DROP TABLE IF EXISTS qna_habit_table");
                } catch (Exception ignored) { }
                onCreate(db);
                break;
            }
            case 7: {
                try {
                    db.execSQL("DROP TABLE IF EXISTS reminder_table");
                } catch (Exception ignored) { }
                onCreate(db);
                break;
            }
            case 8: {
                try {
                    // Dropping routine_table also discards user edits to the seed routines;
                    // onCreate then inserts the seven defaults again.
                    db.execSQL("DROP TABLE IF EXISTS routine_table");
                    db.execSQL("DROP TABLE IF EXISTS r_follow_table");
                } catch (Exception ignored) { }
                onCreate(db);
                break;
            }
            case 9: {
                try {
                    db.execSQL("DROP TABLE IF EXISTS todo_table");
                    db.execSQL("DROP TABLE IF EXISTS todo_pos_table");
                } catch (Exception ignored) { }
                onCreate(db);
                break;
            }
            default: {
                try {
                    db.execSQL("DROP TABLE IF EXISTS project_table");
                    db.execSQL("DROP TABLE IF EXISTS task_table");
                    db.execSQL("DROP TABLE IF EXISTS suggestion_table");
                } catch (Exception ignored) { }
                onCreate(db);
                break;
            }
        }
    }

    /**
     * A new task starts with status 0 and an empty end date and time. Any error is swallowed,
     * including a "no such table" error on a helper whose file has no task_table, so the caller
     * cannot tell whether a row was added.
     */
    public void insertTask(int task_p_ref_id, String task_name, String task_s_date) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("task_name", task_name);
            values.put("task_s_date", task_s_date);
            values.put("task_e_date", "");
            values.put("task_time", "");
            values.put("task_status", 0);
            values.put("task_p_ref_id", task_p_ref_id);
            db.insert("task_table", null, values);
            // Closing the handle here means the helper opens the file again on its next
            // getReadableDatabase or getWritableDatabase call.
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * The id is joined into the SQL as a number. Because task_id is the key, the cursor holds at
     * most one row. Only a locked database yields null; other SQLite errors, such as "no such
     * table" on a helper of another type, reach the caller.
     */
    public Cursor queryTask(int _id) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from task_table where task_id=" + _id, null);
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * The text is wrapped in % on both sides, so it can match anywhere in task_s_date. Passing
     * "2024" returns every task whose start date contains 2024, and an empty string returns all
     * tasks. A null argument becomes the literal text "null", and any % or _ in the argument acts
     * as a wildcard. Newest ids come first.
     */
    public Cursor queryTaskByDate(String task_s_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from task_table where task_s_date like ? order by task_id desc", new String[]{"%" + task_s_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Returns one row with one column. SQL sum gives NULL rather than 0 when no task matches; with
     * matched statuses 1, 0 and 1 it gives 2.
     */
    public Cursor sumTaskStatusByDate(String task_s_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select sum(task_status) from task_table where task_s_date like ?", new String[]{"%" + task_s_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * The status is written as a quoted text literal. The column's INTEGER affinity stores '1' as
     * the integer 1, so sum() and comparisons still treat it as a number.
     */
    public void updateTaskStatus(int _id, int task_status) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE task_table SET task_status='" + task_status + "' WHERE task_id=" + _id);
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    /**
     * There is no try here, so a locked database or any other SQLite error propagates to the
     * caller. Deleting an id that does not exist changes nothing.
     */
    public void deleteTask(int task_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete specific row from task_table
        db.delete("task_table", "task_id=" + task_id, null);
    }

    /**
     * A new project starts with status 0 and an empty end date. Only a helper whose onCreate took
     * the default branch has project_table.
     */
    public void insertProject(String project_name, String project_s_date) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("project_name", project_name);
            values.put("project_s_date", project_s_date);
            values.put("project_e_date", "");
            values.put("project_status", 0);
            db.insert("project_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Returns at most one row, since project_id is the key. Only a lock yields null.
     */
    public Cursor queryProject(int _id) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from project_table where project_id=" + _id, null);
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    public Cursor countTypeByDate(String date) {
        switch (dbType) {
            // Each case returns from inside its own try, so control never falls through to the
            // next case and no break is needed.
            case 2: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select count(exercise_id) from exercise_f_table where exercise_date like ?", new String[]{"%" + date + "%"});
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
            case 3: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select count(hc_chain_id) from hc_chain_table where hc_chain_date like ?", new String[]{"%" + date + "%"});
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
            case 6: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select count(qna_ID) from qna_table where qna_date like ?", new String[]{"%" + date + "%"});
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
            case 7: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select count(reminder_id) from reminder_table where reminder_date like ?", new String[]{"%" + date + "%"});
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
            case 9: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select sum(todo_status) from todo_table where todo_date like ?", new String[]{"%" + date + "%"});
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
            // count(task_status) skips rows whose status is NULL. insertTask always writes 0, so
            // for rows it created this equals the number of matching tasks.
            default: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select count(task_status) from task_table where task_s_date like ?", new String[]{"%" + date + "%"});
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
        }
    }

    public void insertTodo(String todo_name, String todo_date) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("todo_name", todo_name);
            values.put("todo_date", todo_date);
            values.put("todo_status", 0);
            db.insert("todo_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Returns at most one row for the key, or null only when the database is locked.
     */
    public Cursor queryTodo(int _id) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from todo_table where todo_id=" + _id, null);
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    public Cursor queryTodoByDate(String todo_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from todo_table where todo_date like ?", new String[]{"%" + todo_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    public Cursor countTodoByDate(String todo_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select count(todo_id),sum(todo_status) from todo_table where todo_date like ?", new String[]{"%" + todo_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Same quoting as updateTaskStatus; INTEGER affinity turns the quoted number back into an
     * integer.
     */
    public void updateTodoStatus(int _id, int todo_status) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE todo_table SET todo_status='" + todo_status + "' WHERE todo_id=" + _id);
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    public void insertPosNo(int pos_no) {
        switch (dbType) {
            case 1: {
                try {
                    SQLiteDatabase db = this.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("motivation_pos_no", pos_no);
                    db.insert("motivation_pos_table", null, values);
                    db.close();
                } catch (Exception ignored) { }
                break;
            }
            case 6: {
                try {
                    SQLiteDatabase db = this.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("qna_pos_no", pos_no);
                    db.insert("qna_pos_table", null, values);
                    db.close();
                } catch (Exception ignored) { }
                break;
            }
            // On type 1 this branch is not reached; that file's affirmation_pos_table is filled by
            // insertAffirmationPos instead.
            default: {
                try {
                    SQLiteDatabase db = this.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("todo_pos_no", pos_no);
                    db.insert("todo_pos_table", null, values);
                    db.close();
                } catch (Exception ignored) { }
                break;
            }
        }
    }

    /**
     * Reads the same table that insertPosNo writes for this type, with no ORDER BY, so rows come
     * back in the order SQLite chooses.
     */
    public Cursor queryPosTable() {
        switch (dbType) {
            case 1: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select * from motivation_pos_table", null);
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
            case 6: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select * from qna_pos_table", null);
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
            default: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select * from todo_pos_table", null);
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
        }
    }

    /**
     * Removes every row holding that number, so two rows that both hold 4 are both deleted. There
     * is no try here, so errors propagate.
     */
    public void deletePosNo(int pos_no) {
        switch (dbType) {
            case 1: {
                SQLiteDatabase db = this.getWritableDatabase();
                db.delete("motivation_pos_table", "motivation_pos_no=" + pos_no, null);
                break;
            }
            case 6: {
                SQLiteDatabase db = this.getWritableDatabase();
                db.delete("qna_pos_table", "qna_pos_no=" + pos_no, null);
                break;
            }
            default: {
                SQLiteDatabase db = this.getWritableDatabase();
                db.delete("todo_pos_table", "todo_pos_no=" + pos_no, null);
                break;
            }
        }
    }

    /**
     * A null where clause deletes every row of the type's position table. Errors are not caught.
     */
    public void clearPosTable() {
        switch (dbType) {
            case 1: {
                SQLiteDatabase db = this.getWritableDatabase();
                db.delete("motivation_pos_table", null, null);
                break;
            }
            case 6: {
                SQLiteDatabase db = this.getWritableDatabase();
                db.delete("qna_pos_table", null, null);
                break;
            }
            default: {
                SQLiteDatabase db = this.getWritableDatabase();
                db.delete("todo_pos_table", null, null);
                break;
            }
        }
    }

    /**
     * A new reminder starts with status 0. Names are not de-duplicated, which is why queryNameList
     * uses DISTINCT.
     */
    public void insertReminder(String reminder_name, String reminder_date) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("reminder_name", reminder_name);
            values.put("reminder_date", reminder_date);
            values.put("reminder_status", 0);
            db.insert("reminder_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Unlike most readers here, this one has no catch, so a locked database throws instead of
     * returning null.
     */
    public Cursor queryReminder(int _id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select * from reminder_table where reminder_id=" + _id, null);
    }

    /**
     * Returns one row: the count in column 0 and the sum of statuses in column 1. The sum is NULL
     * when no reminder's date contains the text.
     */
    public Cursor countReminderAndStatus(String reminder_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select count(reminder_id),sum(reminder_status) from reminder_table where reminder_date like ?", new String[]{"%" + reminder_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * The status goes in as an unquoted number, so no affinity conversion is involved.
     */
    public void updateReminderStatus(int _id, int reminder_status) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE reminder_table SET reminder_status=" + reminder_status + " WHERE reminder_id=" + _id);
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    public Cursor queryNameList() {
        switch (dbType) {
            case 7: {
                SQLiteDatabase db = this.getReadableDatabase();
                return db.rawQuery("select distinct(reminder_name) from reminder_table", null);
            }
            default: {
                SQLiteDatabase db = this.getReadableDatabase();
                return db.rawQuery("select distinct(todo_name) from todo_table", null);
            }
        }
    }

    /**
     * A new r_follow row starts with status 0. r_follow_ref_id is stored as given, with no check
     * against any other table.
     */
    public void insertRFollow(String r_follow_name, String r_follow_date, String r_follow_time, String r_follow_duration, String r_follow_place, int r_follow_ref_id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("r_follow_name", r_follow_name);
            values.put("r_follow_date", r_follow_date);
            values.put("r_follow_status", 0);
            values.put("r_follow_time", r_follow_time);
            values.put("r_follow_duration", r_follow_duration);
            values.put("r_follow_place", r_follow_place);
            values.put("r_follow_ref_id", r_follow_ref_id);
            db.insert("r_follow_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Updates every r_follow row with that ref id, on all dates, setting the same four fields that
     * updateRoutine sets on a routine. If no row has that ref id, nothing changes. The text values
     * are bound as parameters and the id is joined in as a number.
     */
    public void updateRFollow(int r_follow_ref_id, String r_follow_name, String r_follow_time, String r_follow_duration, String r_follow_place) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE r_follow_table SET r_follow_name=?,r_follow_time=?,r_follow_duration=?,r_follow_place=? WHERE r_follow_ref_id=" + r_follow_ref_id,
                    new Object[]{r_follow_name, r_follow_time, r_follow_duration, r_follow_place});
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    /**
     * Matches on r_follow_id, the row's own key, not on r_follow_ref_id, so it changes exactly one
     * row or none.
     */
    public void updateRFollowStatus(int _id, int r_follow_status) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE r_follow_table SET r_follow_status='" + r_follow_status + "' WHERE r_follow_id=" + _id);
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    /**
     * Sums statuses over rows whose date contains the text. The result is NULL when none match.
     */
    public Cursor sumRFollowStatusByDate(String r_follow_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select sum(r_follow_status) from r_follow_table where r_follow_date like ?", new String[]{"%" + r_follow_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    public Cursor countRFollowByDate(String r_follow_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select count(r_follow_status) from r_follow_table where r_follow_date like ?", new String[]{"%" + r_follow_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * The name must match exactly (BINARY comparison, so case matters), while the date only has to
     * contain the text. String.valueOf turns a null name into "null", because rawQuery does not
     * accept a null bind argument.
     */
    public Cursor sumRFollowByNameAndDate(String r_follow_name, String r_follow_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select sum(r_follow_status) from r_follow_table where r_follow_name=? and r_follow_date like ?",
                    new String[]{String.valueOf(r_follow_name), "%" + r_follow_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Uses an exact = on the date, unlike the LIKE used by the sum and count readers above, so a
     * partial date returns nothing here. There is no try, so a lock throws.
     */
    public Cursor queryRFollowByDate(String r_follow_date) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select * from r_follow_table where r_follow_date =? ", new String[]{String.valueOf(r_follow_date)});
    }

    /**
     * Changes at most one routine, since routine_id is the key. The seed ids 1 to 7 exist after
     * onCreate on a type 8 file.
     */
    public void updateRoutine(int routine_id, String routine_name, String routine_time, String routine_duration, String routine_place) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE routine_table SET routine_name=?,routine_time=?,routine_duration=?,routine_place=? WHERE routine_id=" + routine_id,
                    new Object[]{routine_name, routine_time, routine_duration, routine_place});
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    /**
     * Returns every routine in ascending id order, starting with the seven seed rows. There is no
     * try, so a lock throws.
     */
    public Cursor queryRoutines() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select * from routine_table order by routine_id asc", null);
    }

    /**
     * Adds a name without checking for duplicates; findReward is the exact-match check made before
     * this.
     */
    public void insertReward(String reward_name) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("reward_name", reward_name);
            db.insert("reward_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Prefix match (name followed by %), capped at 3 rows. LIKE ignores ASCII case, so "gy" finds
     * "Gym". This catches android.database.SQLException, the parent of the SQLite exceptions, so
     * here even "no such table" returns null instead of throwing.
     */
    public Cursor suggestRewardNames(String name) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select reward_name from reward_table where reward_name like ? limit 3", new String[]{name + "%"});
        } catch (SQLException ignored) {
            return null;
        }
    }

    /**
     * Exact, case-sensitive match on the stored reward_name; callers insert the name only when this
     * returns no row.
     */
    public Cursor findReward(String name) {
        // String.valueOf turns a null name into the text "null", so rawQuery is never handed a
        // null bind argument.
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from reward_table where reward_name=?", new String[]{String.valueOf(name)});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Adds one name per call with no duplicate check. The table exists only in file 3.
     */
    public void insertEHabit(String e_habit_name) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("e_habit_name", e_habit_name);
            db.insert("e_habit_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Type 3 writes to habit_table and every other type writes to qna_habit_table, which exists
     * only in file 6. An error on any other type is swallowed.
     */
    public void insertHabitName(String habit_name) {
        switch (dbType) {
            case 3: {
                try {
                    SQLiteDatabase db = this.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("habit_name", habit_name);
                    db.insert("habit_table", null, values);
                    db.close();
                } catch (Exception ignored) { }
                break;
            }
            default: {
                try {
                    SQLiteDatabase db = this.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("qna_habit_name", habit_name);
                    db.insert("qna_habit_table", null, values);
                    db.close();
                } catch (Exception ignored) { }
                break;
            }
        }
    }

    /**
     * Returns all rows, unordered, from the same table insertHabitName uses for this type.
     */
    public Cursor queryHabits() {
        switch (dbType) {
            case 3: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select * from habit_table", null);
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
            default: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select * from qna_habit_table", null);
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
        }
    }

    /**
     * Prefix search capped at 3 rows, choosing its table the same way as insertHabitName. Any
     * SQLException, including "no such table", yields null.
     */
    public Cursor suggestHabitNames(String name) {
        switch (dbType) {
            case 3: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select habit_name from habit_table where habit_name like ? limit 3", new String[]{name + "%"});
                } catch (SQLException ignored) {
                    return null;
                }
            }
            default: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select qna_habit_name from qna_habit_table where qna_habit_name like ? limit 3", new String[]{name + "%"});
                } catch (SQLException ignored) {
                    return null;
                }
            }
        }
    }

    /**
     * Exact, case-sensitive match on the stored habit_name; callers insert the name only when this
     * returns no row.
     */
    public Cursor findHabitName(String name) {
        // Always reads habit_table, whatever dbType is, so it must be called on a type 3 helper;
        // anywhere else the "no such table" error is not caught and reaches the caller.
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from habit_table where habit_name=?", new String[]{String.valueOf(name)});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * A new hc_chain row starts with hc_chain_completed 0. The int passed as hp_chain_e_date is
     * what deleteHcChainByEndDate later matches.
     */
    public void insertHcChain(int hc_chain_days, int hp_chain_e_date, String hc_chain_date, String hc_chain_time) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("hc_chain_completed", 0);
            values.put("hc_chain_date", hc_chain_date);
            values.put("hc_chain_days", hc_chain_days);
            values.put("hc_chain_time", hc_chain_time);
            values.put("hp_chain_e_date", hp_chain_e_date);
            db.insert("hc_chain_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * The quoted value is stored as an integer because of the column's INTEGER affinity, so
     * sumHcChainCompleted can add it.
     */
    public void updateHcChainCompleted(int hc_chain_id, int hc_chain_completed) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE hc_chain_table SET hc_chain_completed='" + hc_chain_completed + "' WHERE hc_chain_id=" + hc_chain_id);
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    /**
     * Adds hc_chain_completed over rows whose date contains the text; the result is NULL when none
     * match.
     */
    public Cursor sumHcChainCompleted(String hc_chain_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select sum(hc_chain_completed) from hc_chain_table where hc_chain_date like ?", new String[]{"%" + hc_chain_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Exact date match, ordered by time as text. "09:30" sorts before "10:00", but "9:30" would
     * sort after it, so times need zero padding to come out in clock order. There is no try, so a
     * lock throws.
     */
    public Cursor queryHcChainByDate(String hc_chain_date) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select * from hc_chain_table where hc_chain_date =? order by hc_chain_time asc", new String[]{String.valueOf(hc_chain_date)});
    }

    /**
     * Removes every hc_chain row carrying that number, whatever its date. Errors propagate.
     */
    public void deleteHcChainByEndDate(int hp_chain_e_date) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete specific row
        db.delete("hc_chain_table", "hp_chain_e_date=" + hp_chain_e_date, null);
    }

    /**
     * Here hp_chain_e_date is stored as text, while the column of the same name in hc_chain_table
     * is an INTEGER filled by insertHcChain.
     */
    public void insertHpChain(String hp_chain_name, String hp_chain_s_date, int hp_chain_days, String hp_chain_e_date, String hp_chain_duration, String hp_chain_when, String hp_chain_where, String hp_chain_rewards) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("hp_chain_name", hp_chain_name);
            values.put("hp_chain_s_date", hp_chain_s_date);
            values.put("hp_chain_days", hp_chain_days);
            values.put("hp_chain_e_date", hp_chain_e_date);
            values.put("hp_chain_duration", hp_chain_duration);
            values.put("hp_chain_when", hp_chain_when);
            values.put("hp_chain_where", hp_chain_where);
            values.put("hp_chain_rewards", hp_chain_rewards);
            db.insert("hp_chain_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Returns at most one row for the key, or null only when the database is locked.
     */
    public Cursor queryHpChain(int _id) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from hp_chain_table where hp_chain_id=" + _id, null);
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Deletes only the hp_chain row. hc_chain rows are removed separately through
     * deleteHcChainByEndDate.
     */
    public void deleteHpChain(int hp_chain_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete specific row
        db.delete("hp_chain_table", "hp_chain_id=" + hp_chain_id, null);
    }

    /**
     * Every field is stored as text except exercise_status, which starts at 0.
     */
    public void insertExercise(String exercise_date, String exercise_day, String exercise_name, String exercise_reps, String exercise_sets, String exercise_title, String exercise_time, String exercise_duration, String exercise_place) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("exercise_date", exercise_date);
            values.put("exercise_day", exercise_day);
            values.put("exercise_name", exercise_name);
            values.put("exercise_reps", exercise_reps);
            values.put("exercise_sets", exercise_sets);
            values.put("exercise_title", exercise_title);
            values.put("exercise_time", exercise_time);
            values.put("exercise_duration", exercise_duration);
            values.put("exercise_place", exercise_place);
            values.put("exercise_status", 0);
            db.insert("exercise_f_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Adds a title for a day. Nothing prevents the same day and title being stored twice.
     */
    public void insertExerciseD(String exercise_day, String exercise_title) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("exercise_d_day", exercise_day);
            values.put("exercise_d_title", exercise_title);
            db.insert("exercise_d_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Runs the same SQL as queryExerciseDays below. Both return whole exercise_d rows whose day
     * contains the text.
     */
    public Cursor queryExerciseDTitlesByDay(String exercise_d_day) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from exercise_d_table where exercise_d_day like ?", new String[]{"%" + exercise_d_day + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    public Cursor queryExerciseDays(String exercise_day) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from exercise_d_table where exercise_d_day like ?", new String[]{"%" + exercise_day + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Returns at most one exercise_f row, or null only when the database is locked.
     */
    public Cursor queryExerciseById(int _id) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from exercise_f_table where exercise_id=" + _id, null);
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Both filters are substring matches, so passing "Mon" also matches a stored "Monday", and an
     * empty day matches every row.
     */
    public Cursor queryExerciseByDayAndDate(String exercise_day, String exercise_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from exercise_f_table where exercise_day like ? and exercise_date like ?",
                    new String[]{"%" + exercise_day + "%", "%" + exercise_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * The quoted status becomes an integer through INTEGER affinity.
     */
    public void updateExerciseStatus(int _id, int exercise_status) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE exercise_f_table SET exercise_status='" + exercise_status + "' WHERE exercise_id=" + _id);
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    /**
     * An aggregate with no GROUP BY always returns exactly one row, even when nothing matches: (0,
     * NULL, NULL). exercise_title then comes from one of the matched rows, and SQLite does not
     * specify which one. The day must match exactly, while the date only has to contain the text.
     */
    public Cursor queryExerciseSummary(String exercise_date, String exercise_day) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select count(exercise_id),sum(exercise_status),exercise_title from exercise_f_table where exercise_date like ? and exercise_day=?",
                    new String[]{"%" + exercise_date + "%", String.valueOf(exercise_day)});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Exact date match, unlike the LIKE used by countTypeByDate for type 2. The result is NULL
     * when no row has that date.
     */
    public Cursor sumExerciseStatusByDate(String exercise_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select sum(exercise_status) from exercise_f_table where exercise_date=?", new String[]{String.valueOf(exercise_date)});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Deletes one exercise_f row by key. Its positions in exercise_pos_table are not touched, and
     * errors propagate.
     */
    public void deleteExercise(int exercise_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete specific row
        db.delete("exercise_f_table", "exercise_id=" + exercise_id, null);
    }

    /**
     * Adds a position for a day. Repeated day and number pairs are all kept.
     */
    public void insertExercisePos(String exercise_pos_day, int exercise_pos_no) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("exercise_pos_day", exercise_pos_day);
            values.put("exercise_pos_no", exercise_pos_no);
            db.insert("exercise_pos_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    public Cursor queryExercisePosByDay(String exercise_pos_day) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from exercise_pos_table where exercise_pos_day like ?", new String[]{"%" + exercise_pos_day + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Deletes by exact day text, whereas queryExercisePosByDay matches by substring, so rows
     * returned for "Mon" remain if they were stored as "Monday". Errors propagate.
     */
    public void deleteExercisePosByDay(String exercise_pos_day) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete specific row
        db.delete("exercise_pos_table", "exercise_pos_day=?", new String[]{String.valueOf(exercise_pos_day)});
    }

    /**
     * Deletes rows holding that number for every day, not just one.
     */
    public void deleteExercisePos(int exercise_pos_no) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete specific row
        db.delete("exercise_pos_table", "exercise_pos_no=" + exercise_pos_no, null);
    }

    /**
     * weight_status is stored as free text.
     */
    public void insertWeight(String weight_date, String weight_status) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("weight_date", weight_date);
            values.put("weight_status", weight_status);
            db.insert("weight_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Counts weight rows whose date contains the text; the count is 0 when none do.
     */
    public Cursor countWeightByDate(String weight_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select count(weight_id) from weight_table where weight_date like ?", new String[]{"%" + weight_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Returns the same rows as countWeightByDate counts, newest id first.
     */
    public Cursor queryWeightsDesc(String weight_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from weight_table where weight_date like ? order by weight_id desc", new String[]{"%" + weight_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Exact date match, so it finds only rows stored with exactly that text.
     */
    public Cursor queryWeightByDate(String weight_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from weight_table where weight_date=?", new String[]{String.valueOf(weight_date)});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Sets the status on every row with exactly that date. When no row has that date it changes
     * nothing and does not insert one.
     */
    public void updateWeightStatus(String weight_date, String weight_status) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE weight_table SET weight_status=? WHERE weight_date=?", new Object[]{weight_status, weight_date});
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    /**
     * Adds a meal for a day, with no duplicate check.
     */
    public void insertDiet(String diet_day, String diet_meal) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("diet_day", diet_day);
            values.put("diet_meal", diet_meal);
            db.insert("diet_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Returns rows whose day contains the text, in no set order. queryDietOrTaskByDate on type 2
     * returns the same rows newest first.
     */
    public Cursor queryDietByDay(String diet_day) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from diet_table where diet_day like ?", new String[]{"%" + diet_day + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Gives the same count as countDietOrTaskByDate on a type 2 helper.
     */
    public Cursor countDietByDay(String diet_day) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select count(diet_id) from diet_table where diet_day like ?", new String[]{"%" + diet_day + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Exact name match with select *, so it runs on any of the three suggestion_table layouts
     * (types 2, 5 and the default).
     */
    public Cursor querySuggestion(String name) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from suggestion_table where suggestion_name=?", new String[]{String.valueOf(name)});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Type 2 returns diet rows whose day contains the text, newest first. Every other type runs
     * the same task query as queryTaskByDate.
     */
    public Cursor queryDietOrTaskByDate(String date) {
        switch (dbType) {
            case 2: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select * from diet_table where diet_day like ? order by diet_id desc", new String[]{"%" + date + "%"});
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
            default: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select * from task_table where task_s_date like ? order by task_id desc", new String[]{"%" + date + "%"});
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
        }
    }

    /**
     * Type 2 counts diet rows and every other type counts tasks, in both cases with a substring
     * date match. The task branch matches the default branch of countTypeByDate.
     */
    public Cursor countDietOrTaskByDate(String date) {
        switch (dbType) {
            case 2: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select count(diet_id) from diet_table where diet_day like ?", new String[]{"%" + date + "%"});
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
            default: {
                try {
                    SQLiteDatabase db = this.getReadableDatabase();
                    return db.rawQuery("select count(task_status) from task_table where task_s_date like ?", new String[]{"%" + date + "%"});
                } catch (SQLiteDatabaseLockedException ignored) {
                    return null;
                }
            }
        }
    }

    /**
     * Adds one name with no duplicate check; findPlace is the exact-match lookup.
     */
    public void insertPlace(String place_name) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("place_name", place_name);
            db.insert("place_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Exact, case-sensitive match on the stored place_name; callers insert the name only when this
     * returns no row.
     */
    public Cursor findPlace(String name) {
        // Reads place_table, which only file 3 creates. On other types the error is not caught.
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from place_table where place_name=?", new String[]{String.valueOf(name)});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Only the type 5 file has a suggestion_amount column. On the type 2 or default files,
     * db.insert hits "no such column", returns -1 and adds no row, because insert reports failures
     * through its return value rather than by throwing.
     */
    public void insertSuggestion(String name, String amount) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("suggestion_name", name);
            values.put("suggestion_amount", amount);
            db.insert("suggestion_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * affirmation_type is stored as given; nothing here limits its range.
     */
    public void insertAffirmation(String affirmation_name, int affirmation_type) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("affirmation_name", affirmation_name);
            values.put("affirmation_type", affirmation_type);
            db.insert("affirmation_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Writes to affirmation_pos_table, which is separate from the motivation_pos_table that
     * insertPosNo uses on a type 1 helper.
     */
    public void insertAffirmationPos(int pos_no) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("affirmation_pos_no", pos_no);
            db.insert("affirmation_pos_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Returns at most one row, or null only when the database is locked.
     */
    public Cursor queryAffirmation(int _id) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from affirmation_table where affirmation_id=" + _id, null);
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Removes only the affirmation row; the position tables are left unchanged.
     */
    public void deleteAffirmation(int affirmation_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete specific row
        db.delete("affirmation_table", "affirmation_id=" + affirmation_id, null);
    }

    /**
     * New rows start at status 1, unlike the other tables here, which start at 0.
     */
    public void insertQnaP(String qna_p_name) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("qna_p_name", qna_p_name);
            values.put("qna_p_status", 1);
            db.insert("qna_p_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * SQLite column names are not case-sensitive, so qna_p_ID and qna_p_id name the same column.
     */
    public Cursor queryQnaP(int _id) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from qna_p_table where qna_p_ID=" + _id, null);
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * The quoted status becomes an integer through INTEGER affinity.
     */
    public void updateQnaPStatus(int _id, int qna_p_status) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE qna_p_table SET qna_p_status='" + qna_p_status + "' WHERE qna_p_ID=" + _id);
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    /**
     * The ref id is quoted, but comparing it with an INTEGER column applies that affinity to the
     * literal, so '3' matches 3. LIMIT 1 with no ORDER BY returns one of several matching rows,
     * and which one is not fixed.
     */
    public Cursor queryQnaByPlanAndDate(String qna_date, int qna_p_ref_id) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from qna_table where qna_p_ref_id='" + qna_p_ref_id + "' and qna_date like ? limit 1", new String[]{"%" + qna_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * The date must match exactly here, while queryQnaByPlanAndDate and countQnaByDate match it as
     * a substring. Errors propagate.
     */
    public void deleteQna(String date, int qna_p_ref_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete specific row
        db.delete("qna_table", "qna_p_ref_id=" + qna_p_ref_id + " and qna_date=?", new String[]{String.valueOf(date)});
    }

    /**
     * Runs the same query that countTypeByDate uses on a type 6 helper.
     */
    public Cursor countQnaByDate(String qna_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select count(qna_ID) from qna_table where qna_date like ?", new String[]{"%" + qna_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * The float is widened to double when bound, so 12.1f is stored as 12.100000381469727.
     */
    public void insertExpense(String name, String date, float amount) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("expense_name", name);
            values.put("expense_date", date);
            values.put("expense_amount", amount);
            db.insert("expense_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Same float widening as insertExpense.
     */
    public void insertNeeds(String name, String date, float amount) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("needs_name", name);
            values.put("needs_date", date);
            values.put("needs_amount", amount);
            db.insert("needs_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Returns distinct names sorted with BINARY collation, so uppercase comes before lowercase:
     * "Zoo" sorts before "apple".
     */
    public Cursor queryNeedsNames(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select distinct(needs_name) from needs_table where needs_date like ? order by needs_name asc", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Returns distinct dates whose text contains the argument, ordered by descending needs_id.
     */
    public Cursor queryNeedsDates(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select distinct(needs_date) from needs_table where needs_date like ? order by needs_id desc", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Counts needs rows whose date contains the text; the count is 0 when none do.
     */
    public Cursor countNeedsByDate(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select count(needs_id) from needs_table where needs_date like ?", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Returns whole rows for the same match as countNeedsByDate, newest id first.
     */
    public Cursor queryNeedsByDate(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from needs_table where needs_date like ? order by needs_id desc", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Returns a REAL total, or NULL when no row matches.
     */
    public Cursor sumNeedsByDate(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select sum(needs_amount) from needs_table where needs_date like ?", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Deletes one row by key; errors propagate.
     */
    public void deleteNeeds(int _id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete specific row
        db.delete("needs_table", "needs_id=" + _id, null);
    }

    /**
     * The amount is joined in through Float.toString, so 12.1f is written as '12.1' and REAL
     * affinity stores 12.1, whereas insertNeeds binds the same float as 12.100000381469727. The
     * name is bound as a parameter.
     */
    public void updateNeeds(int _id, String needs_name, float needs_amount) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE needs_table SET needs_amount='" + needs_amount + "',needs_name=? WHERE needs_id=" + _id, new Object[]{needs_name});
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    /**
     * Same float widening as insertExpense.
     */
    public void insertInvestment(String name, String date, float amount) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("investment_name", name);
            values.put("investment_date", date);
            values.put("investment_amount", amount);
            db.insert("investment_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Distinct names in BINARY order, the same approach as queryNeedsNames.
     */
    public Cursor queryInvestmentNames(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select distinct(investment_name) from investment_table where investment_date like ? order by investment_name asc", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Distinct dates ordered by descending investment_id.
     */
    public Cursor queryInvestmentDates(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select distinct(investment_date) from investment_table where investment_date like ? order by investment_id desc", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Counts rows whose date contains the text; the count is 0 when none do.
     */
    public Cursor countInvestmentByDate(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select count(investment_id) from investment_table where investment_date like ?", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Returns whole rows, newest id first.
     */
    public Cursor queryInvestmentByDate(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from investment_table where investment_date like ? order by investment_id desc", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Returns a REAL total, or NULL when nothing matches.
     */
    public Cursor sumInvestmentByDate(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select sum(investment_amount) from investment_table where investment_date like ?", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Deletes one row by key; errors propagate.
     */
    public void deleteInvestment(int _id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete specific row
        db.delete("investment_table", "investment_id=" + _id, null);
    }

    /**
     * Same text-literal amount as updateNeeds; the name is bound.
     */
    public void updateInvestment(int _id, String investment_name, float investment_amount) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE investment_table SET investment_amount='" + investment_amount + "',investment_name=? WHERE investment_id=" + _id, new Object[]{investment_name});
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    /**
     * Adds a row on every call, even when a row for the same date already exists; saveIncome and
     * updateIncome only change existing rows.
     */
    public void insertIncome(String income_date, float income_amount) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("income_date", income_date);
            values.put("income_amount", income_amount);
            db.insert("income_table", null, values);
            db.close();
        } catch (Exception ignored) { }
    }

    /**
     * Substring match, so passing "2024" sets the amount of every row whose date contains 2024.
     * saveIncome matches the date exactly instead.
     */
    public void updateIncome(String income_date, float income_amount) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE income_table SET income_amount='" + income_amount + "' WHERE income_date like ?", new Object[]{"%" + income_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    /**
     * Sets the income of one month key such as "03-2024", matched exactly, so "01-2024" leaves
     * "11-2024" alone. When no row has the key, nothing is changed.
     */
    public void saveIncome(String income_date, float income_amount) {
        // Binding the Float widens it to double, so 12.1f is stored as 12.100000381469727, the
        // same as in insertIncome.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE income_table SET income_amount=? WHERE income_date=?", new Object[]{income_amount, income_date});
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

    /**
     * Returns rows whose date contains the text, in no set order; there can be several if
     * insertIncome ran more than once for a date.
     */
    public Cursor queryIncomeByDate(String income_date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from income_table where income_date like ?", new String[]{"%" + income_date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Distinct expense names in BINARY order.
     */
    public Cursor queryExpenseNames(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select distinct(expense_name) from expense_table where expense_date like ? order by expense_name asc", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Distinct expense dates ordered by descending expense_id.
     */
    public Cursor queryExpenseDates(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select distinct(expense_date) from expense_table where expense_date like ? order by expense_id desc", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Counts rows whose date contains the text; the count is 0 when none do.
     */
    public Cursor countExpenseByDate(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select count(expense_id) from expense_table where expense_date like ?", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Returns whole rows, newest id first.
     */
    public Cursor queryExpenseByDate(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select * from expense_table where expense_date like ? order by expense_id desc", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Returns a REAL total, or NULL when nothing matches.
     */
    public Cursor sumExpenseByDate(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            return db.rawQuery("select sum(expense_amount) from expense_table where expense_date like ?", new String[]{"%" + date + "%"});
        } catch (SQLiteDatabaseLockedException ignored) {
            return null;
        }
    }

    /**
     * Deletes one row by key; errors propagate.
     */
    public void deleteExpense(int _id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete specific row
        db.delete("expense_table", "expense_id=" + _id, null);
    }

    /**
     * The amount is joined in as text, and REAL affinity converts it; the name is bound.
     */
    public void updateExpense(int _id, String expense_name, float expense_amount) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("UPDATE expense_table SET expense_amount='" + expense_amount + "',expense_name=? WHERE expense_id=" + _id, new Object[]{expense_name});
        } catch (SQLiteDatabaseLockedException ignored) { }
    }

}
