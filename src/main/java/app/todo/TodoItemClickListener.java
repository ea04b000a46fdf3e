package app.todo;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.zenvovio.mychainhabittracker.todo.activites.UpdateToDAoctivity;
import com.zenvovio.mychainhabittracker.todo.activites.ViewToDoActivity;

import app.adapter.RowAdapter;

import app.util.AppUtils;

public final class TodoItemClickListener implements View.OnClickListener {
    public final int action;
    public final RowAdapter adapter;
    public final int position;

    public TodoItemClickListener(RowAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            AppUtils.selectedTodoId = (Integer) this.adapter.items.get(this.position);
            AppUtils.selectedPosition = this.position;
            Intent intent = new Intent(ViewToDoActivity.instance, UpdateToDAoctivity.class);
            ViewToDoActivity.instance.startActivityForResult(intent, 102);

        } else {
            Cursor todo = this.adapter.dbHelper.queryTodo((Integer) this.adapter.items.get(this.position));
            // In the row queryTodo returns, column 0 is the id and column 3 the status; 0 becomes
            // 1, and any other value becomes 0.
            while (todo.moveToNext()) {
                // Toggle the completion status of the todo
                if (todo.getInt(3) == 0) {
                    this.adapter.dbHelper.updateTodoStatus(todo.getInt(0), 1);
                    Cursor updatedTodo = this.adapter.dbHelper.queryTodo((Integer) this.adapter.items.get(this.position));
                    while (updatedTodo.moveToNext()) {
                        AppUtils.showToast(this.adapter.context, "Completed " + updatedTodo.getString(1));
                    }
                } else {
                    this.adapter.dbHelper.updateTodoStatus(todo.getInt(0), 0);
                }
            }
            // The counts and the redraw come after the loop, so they run even when the query finds
            // no row.
            ViewToDoActivity.instance.updateCounts();
            this.adapter.notifyDataSetChanged();
        }
    }
}
