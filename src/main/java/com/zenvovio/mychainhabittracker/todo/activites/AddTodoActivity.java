package com.zenvovio.mychainhabittracker.todo.activites;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvovio.mychainhabittracker.R;
import com.woxthebox.draglistview.DragListView;

import androidx.appcompat.app.AppCompatActivity;
import app.db.TrackerDatabase;
import drag.DragListListener;
import app.list.ItemAdapter;
import app.todo.listeners.AddTodoClickListener;
import app.util.Pair;
import app.util.AppUtils;

import java.util.ArrayList;

public class AddTodoActivity extends AppCompatActivity {
    public LinearLayout backLayout;
    public RelativeLayout addLayout;
    public DragListView dragList;

    public TextView titleView;
    public AutoCompleteTextView todoInput;

    public final ArrayList<String> todoNames = new ArrayList<>();
    /**
     * Ids in the order queryPosTable returns them; each one's position becomes its drag item key.
     */
    public final ArrayList<String> todoIds = new ArrayList<>();
    public ArrayList<Pair> items;

    public static AddTodoActivity instance;
    public TrackerDatabase dbHelper;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_todo);
        instance = this;

        dbHelper = new TrackerDatabase(getApplicationContext(),9);

        backLayout = findViewById(R.id.iv_back);
        addLayout = findViewById(R.id.tv_add_affirmation);
        todoInput = findViewById(R.id.edt_affirmation);
        titleView = findViewById(R.id.tv_title);
        titleView = findViewById(R.id.tv_title2);
        dragList = findViewById(R.id.lv_drag_affirmation);

        //title
        titleView.setText(AppUtils.fullDateText);


        //Auto Suggestions
        todoNames.clear();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().rawQuery("select * from todo_table", null);
        } catch (SQLiteDatabaseLockedException ignored) {}
        // Column 1 of every row is offered as a suggestion, duplicates included.
        while (cursor.moveToNext()) {
            todoNames.add(cursor.getString(1));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, todoNames);

        // Suggestions appear after a single typed character.
        todoInput.setThreshold(1);
        todoInput.setAdapter(adapter);

        backLayout.setOnClickListener(new AddTodoClickListener(this,0));

        addLayout.setOnClickListener(new AddTodoClickListener(this,1));

        loadTodos();
    }

    /**
     * Reads column 1 of each position row as an int, stores it as text, then rebuilds the drag
     * list from the result.
     */
    public final void loadTodos(){
        //get todo positions
        Cursor positionCursor = dbHelper.queryPosTable();
        todoIds.clear();
        while (positionCursor.moveToNext()) {
            todoIds.add(positionCursor.getInt(1)+"");
        }

        setupDragList();
    }

    /**
     * Wraps each id with its list index as a Long key, e.g. ids ["7", "3"] give pairs (0, "7") and
     * (1, "3"), then binds a new ItemAdapter over a freshly created items list.
     */
    public final void setupDragList() {
        items = new ArrayList<>();
        for (int i = 0; i < todoIds.size(); i++) {
            items.add(new Pair(Long.valueOf(i), todoIds.get(i)));
        }

        dragList.getRecyclerView().setVerticalScrollBarEnabled(true);
        dragList.setDragListListener(new DragListListener(this, 3));
        dragList.setLayoutManager(new LinearLayoutManager(this));
        ItemAdapter listAdapter = new ItemAdapter(items, R.layout.raw_drag_todo, 3);
        dragList.setAdapter(listAdapter, false);
        // Horizontal dragging is off, so items only reorder up and down.
        dragList.setCanDragHorizontally(false);
        dragList.setCanDragVertically(true);
    }

    @Override
    public final void onBackPressed() {
        // RESULT_OK lets the launching activity's onActivityResult see a normal return.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK reloads; a NullPointerException during reload is
        // swallowed.
        if (requestCode == 101 && resultCode == RESULT_OK){
            try {//reload the todo data
                loadTodos();
                setupDragList();
            }catch (NullPointerException ignored){}
        }
    }
}
