package app.todo;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.todo.activites.AddTodoActivity;
import com.zenvovio.mychainhabittracker.todo.activites.UpdateToDAoctivity;

import app.list.ItemAdapter;

import app.util.Pair;

import app.util.AppUtils;

public final class TodoSwipeClickListener implements View.OnClickListener {
    public final int action;
    public final ItemAdapter adapter;
    public final int position;

    public TodoSwipeClickListener(ItemAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            try {
                // Any exception from building or showing the toast is caught, so the click returns
                // normally.
                Toast.makeText(view.getContext(), "Swipe Delete " + this.position, Toast.LENGTH_SHORT).show();
            } catch (Exception unused) {
            }
        } else {
            // The item's second is turned into text and parsed, so it must hold an integer string or
            // this throws NumberFormatException.
            AppUtils.selectedTodoId = Integer.parseInt(String.valueOf(((Pair) this.adapter.items.get(this.position)).second));
            AppUtils.selectedPosition = this.position;
            Intent intent = new Intent(AddTodoActivity.instance, UpdateToDAoctivity.class);
            AddTodoActivity.instance.startActivityForResult(intent, 101);
        }
    }
}
