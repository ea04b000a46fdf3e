/*
 * Screen for adding questions, with an autocomplete field that suggests habit names and a
 * drag-sortable list built from the position table. onCreate fills the suggestions from column 1
 * of queryHabits, wires AddQnAClickListener codes 0 and 1 to the back and add views, then calls
 * reloadQuestions, which reads the ids and rebuilds the list through refreshDragList. After a
 * child screen returns, the same reload runs again.
 */
package com.zenvovio.mychainhabittracker.q_and_a.activites;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.affirmation.AffirmationRowBase;
import app.db.TrackerDatabase;
import app.list.ItemAdapter;

import com.zenvovio.mychainhabittracker.R;
import com.woxthebox.draglistview.DragListView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.Pair;

import java.util.ArrayList;

import qna.AddQnAClickListener;

public class AddQnAActivity extends AppCompatActivity {
    public LinearLayout backLayout;
    public RelativeLayout addLayout;
    public AutoCompleteTextView questionInput;
    public static AddQnAActivity instance;
    public final ArrayList<String> suggestions = new ArrayList<>();
    public DragListView dragList;
    /**
     * Ids from column 1 of the position table, as strings in cursor order; refreshDragList turns
     * each one into a list item keyed by its index.
     */
    public final ArrayList<String> questionIds = new ArrayList<String>();
    public ArrayList<Pair> dragItems;
    public TrackerDatabase database;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qn_aactivity);

        instance = this;

        database = new TrackerDatabase(getApplicationContext(), 6);

        backLayout = findViewById(R.id.iv_back);
        addLayout = findViewById(R.id.tv_add_affirmation);
        questionInput = findViewById(R.id.edt_affirmation);
        TextView title = findViewById(R.id.tv_title);
        dragList = findViewById(R.id.lv_drag_affirmation);

        Cursor cursor;

        suggestions.clear();
        cursor = database.queryHabits();

        while (cursor.moveToNext()) {
            suggestions.add(cursor.getString(1));
        }

        ArrayAdapter<String> suggestionAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, suggestions);
        questionInput.setThreshold(1);
        questionInput.setAdapter(suggestionAdapter);

        backLayout.setOnClickListener(new AddQnAClickListener(this, 0));
        addLayout.setOnClickListener(new AddQnAClickListener(this, 1));

        reloadQuestions();
    }

    /**
     * Builds a fresh adapter from questionIds on every call, so call it after questionIds changes.
     * Item i gets key i, e.g. ids ["7","3"] become (0,"7") and (1,"3"). Only vertical dragging is
     * enabled, and drag events go to AffirmationRowBase with code 2.
     */
    public final void refreshDragList() {

        dragItems =  new ArrayList<>();
        for (int i = 0; i < questionIds.size(); i++){
            dragItems.add (new Pair(Long.valueOf(i), questionIds.get(i)));
        }

        dragList.getRecyclerView().setVerticalScrollBarEnabled(true);
        dragList.setDragListListener(new AffirmationRowBase(this, 2));
        dragList.setLayoutManager(new LinearLayoutManager(this));

        ItemAdapter listAdapter = new ItemAdapter(dragItems, R.layout.raw_drag_q_an_a, 2);

        dragList.setAdapter(listAdapter, false);
        dragList.setCanDragHorizontally(false);
        dragList.setCanDragVertically(true);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the ids and the list only when a screen started with request code 101 reports
        // RESULT_OK.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            try {
                reloadQuestions();
                refreshDragList();
            } catch (NullPointerException e) {

            }
        }
    }


    @Override
    public final void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Clears before refilling so repeated calls don't pile up ids, then rebuilds the visible list
     * from them.
     */
    public final void reloadQuestions() {
        Cursor positionCursor = database.queryPosTable();
        questionIds.clear();
        while (positionCursor.moveToNext()) {
            questionIds.add("" + positionCursor.getInt(1));
        }
        refreshDragList();
    }
}
