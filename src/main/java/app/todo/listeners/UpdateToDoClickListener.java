package app.todo.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.zenvovio.mychainhabittracker.todo.activites.UpdateToDAoctivity;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;
import app.util.AppUtils;

public final class UpdateToDoClickListener implements View.OnClickListener {
    public final int action;
    public final UpdateToDAoctivity activity;

    public UpdateToDoClickListener(UpdateToDAoctivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                this.activity.onBackPressed();
                break;
            case 1:
                String todoName = this.activity.todoInput.getText().toString().replace("\"","").replace("'","");
                if (todoName.isEmpty()) {
                    this.activity.todoInput.setError("Please Add Affirmation");
                } else {
                    // lastAction is set before the write, so it reads update even when the write
                    // is skipped.
                    AppUtils.lastAction = "update";
                    SQLiteOpenHelper dbHelper = this.activity.dbHelper;
                    // The id comes from AppUtils.selectedTodoId, which has to be set before this
                    // screen saves.
                    int todoId = AppUtils.selectedTodoId;
                    try {
                        dbHelper.getWritableDatabase()
                                .execSQL("UPDATE todo_table SET todo_name=? WHERE todo_id=?", new Object[]{todoName, todoId});
                    } catch (SQLiteDatabaseLockedException e) {
                        // database busy: update skipped
                    }
                    // RESULT_OK is returned once the update step has run.
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                }
                break;
            default:

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure to Delete this TODO.");
                builder.setTitle("Delete TODO");
                // Being cancelable means the back key closes the dialog without calling either
                // button's listener.
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes",
                        new DeleteConfirmListener(this.activity, 15));

                builder.setNegativeButton(
                        "No",
                        new DeleteCancelListener(17));

                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                break;
        }
    }
}
