/*
 * Shows an edit screen for the to-do whose id is in AppUtils.selectedTodoId. onCreate first fills
 * the autocomplete suggestions from queryNameList. It then puts the stored text of the selected
 * to-do into the input and gives the back, edit and delete views their own UpdateToDoClickListener
 * with indices 0, 1 and 2. The only state shared with other screens is the static fields of
 * AppUtils: this screen reads selectedTodoId and resets lastAction.
 */
package com.zenvovio.mychainhabittracker.todo.activites;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.todo.listeners.UpdateToDoClickListener;

import java.util.ArrayList;

import app.util.AppUtils;

public class UpdateToDAoctivity extends AppCompatActivity {
    /**
     * Used as the column index of the single name column returned by queryNameList.
     */
    public static final int DEFAULT_VALUE = 0;
    public AutoCompleteTextView todoInput;
    public LinearLayout iv_back;
    public TrackerDatabase dbHelper;
    public final ArrayList<String> todoNames = new ArrayList<>();
    public RelativeLayout deleteLayout , editLayout;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_to_doctivity);
        // Clears any action left from an earlier screen. ViewToDoActivity reads AppUtils.lastAction on
        // result 102 to decide whether to drop a row.
        AppUtils.lastAction = "";
        // Each screen opens its own TrackerDatabase on the application context, so it does not
        // hold a reference to this activity.
        dbHelper = new TrackerDatabase(getApplicationContext(), 9);

        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        editLayout = (RelativeLayout) findViewById(R.id.rel_edit_routine);
        deleteLayout = (RelativeLayout) findViewById(R.id.rel_delete);

        todoInput = (AutoCompleteTextView) findViewById(R.id.edt_affirmation);


        //Affirmation Names
        todoNames.clear();
        Cursor cursor = dbHelper.queryNameList();
        while (cursor.moveToNext()) {
            // Prefixing "" turns a NULL column into the text "null" rather than a null list entry.
            todoNames.add("" + cursor.getString(DEFAULT_VALUE));
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_item, todoNames);
        todoInput.setThreshold(1); //will start working from first character
        todoInput.setAdapter(adapter);

        // Each matching row overwrites the input with its column 1, so the last row wins; with no
        // match the input stays empty.
        cursor = dbHelper.queryTodo(AppUtils.selectedTodoId);
        while (cursor.moveToNext()){
            todoInput.setText(cursor.getString(1));
        }

        // Each view gets its own listener instance, and the index tells that instance which view
        // it serves.
        iv_back.setOnClickListener(new UpdateToDoClickListener(this,0));
        editLayout.setOnClickListener(new UpdateToDoClickListener(this, 1));
        deleteLayout.setOnClickListener(new UpdateToDoClickListener(this, 2));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
