package app.todo.listeners;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.zenvovio.mychainhabittracker.todo.activites.AddTodoActivity;

import app.util.AppUtils;

public final class AddTodoClickListener  implements View.OnClickListener {
    /**
     * Set by the caller: 0 means back, and every other value means add.
     */
    public final int action;
    public final AddTodoActivity activity;

    public AddTodoClickListener(AddTodoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            case 0:
                this.activity.onBackPressed();
                break;
            default:
                // Quotes are removed before the empty check, so input made only of quote marks,
                // such as two single quotes, becomes empty and gets the error instead of a row.
                String todoName = this.activity.todoInput.getText().toString().replace("\"","").replace("'","");
                if(todoName.isEmpty()){
                    this.activity.todoInput.setError("Enter Question");
                }else {
                    todoName = todoName.replace("\"","").replace("'","");
                    SQLiteOpenHelper dbHelper = this.activity.dbHelper;
                    Cursor data = null;
                    try {
                        data = dbHelper.getReadableDatabase()
                                .rawQuery("select * from todo_table where todo_name=?", new String[]{todoName});
                    } catch (SQLiteDatabaseLockedException e) {
                        // database busy: lookup skipped
                    }
                    if (data != null) data.getCount();
                    // The name is stored with the current date from AppUtils.getTodayDate.
                    this.activity.dbHelper.insertTodo(todoName, AppUtils.getTodayDate());
                    SQLiteOpenHelper lastTodoHelper = this.activity.dbHelper;
                    Cursor lastTodo = null;
                    try {
                        lastTodo = lastTodoHelper.getReadableDatabase()
                                .rawQuery("select * from todo_table order by todo_id desc limit 1", null);
                    } catch (SQLException e) {
                        // query failed: no last todo
                    }
                    while (lastTodo != null && lastTodo.moveToNext()) {
                        this.activity.dbHelper.insertPosNo(lastTodo.getInt(0));
                    }
                    this.activity.todoInput.setText("");
                    this.activity.loadTodos();
                    AppUtils.showToast(this.activity.getApplicationContext(),"Add Todo Successfully.");
                }
                break;
        }
    }
}
