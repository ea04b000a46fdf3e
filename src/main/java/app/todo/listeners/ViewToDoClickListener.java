package app.todo.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.zenvovio.mychainhabittracker.todo.activites.AddTodoActivity;
import com.zenvovio.mychainhabittracker.todo.activites.ReportToDoActivity;
import com.zenvovio.mychainhabittracker.todo.activites.ViewToDoActivity;

import app.util.AppUtils;

public final class ViewToDoClickListener  implements View.OnClickListener {
    public final int action;
    public final ViewToDoActivity activity;

    public ViewToDoClickListener(ViewToDoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            case 0:
                // Quote marks are removed first, so input made only of quotes counts as empty.
                String todoName = this.activity.act_todo.getText().toString().replace("\"","").replace("'","");
                if(todoName.isEmpty()){
                    this.activity.act_todo.setError("Please Fill ToDo Name");
                }else {
                    this.activity.dbHelper.insertTodo(todoName, AppUtils.getTodayDate());
                    // The list shows the position table, so the new to-do gets its row there too,
                    // as the add screen gives it.
                    Cursor lastTodo = this.activity.dbHelper.getReadableDatabase()
                            .rawQuery("select * from todo_table order by todo_id desc limit 1", null);
                    // Because of limit 1 the loop makes at most one pass, giving insertPosNo the
                    // first column of the newest row.
                    while (lastTodo.moveToNext()) {
                        this.activity.dbHelper.insertPosNo(lastTodo.getInt(0));
                    }
                    AppUtils.showToast(this.activity.getApplicationContext(),"Add "+ todoName +" Successfully");
                    this.activity.act_todo.setText("");
                    this.activity.loadAutoInput();
                    this.activity.loadTasks();
                }
                break;
            case 1:
                this.activity.onBackPressed();
                break;
            case 2:
                AppUtils.openActivity(this.activity.getApplicationContext(), ReportToDoActivity.class);
                break;
            // case 3 shares the default body, so every action outside 0 to 2 opens the add screen.
            case 3:
            default:
                Intent addTodo = new Intent(this.activity.getApplicationContext(), AddTodoActivity.class);
                // Request code 101 identifies this launch when the add screen's result returns to
                // this activity.
                this.activity.startActivityForResult(addTodo, 101);
                break;
        }
    }
}
