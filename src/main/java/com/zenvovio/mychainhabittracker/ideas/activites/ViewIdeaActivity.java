/*
 * Lists every idea id in a ListView, newest first, and switches between the list and an
 * empty-state layout. init finds the views and attaches ViewIdeaClickListener codes 0 to 2 to
 * back, the floating add button and the add button, then calls loadIdeas. loadIdeas fills the
 * shared ids list from idea_table, wraps it in a RowAdapter and calls updateEmptyState, which also
 * drives the count label. When a child screen started with request code 101 returns RESULT_OK,
 * onActivityResult drops a deleted entry and reloads.
 */
package com.zenvovio.mychainhabittracker.ideas.activites;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.MovableFloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.RowAdapter;

import app.db.TrackerDatabase;

import app.util.AppUtils;

import app.idea.click.ViewIdeaClickListener;

import java.util.ArrayList;

public class ViewIdeaActivity extends AppCompatActivity {
    /**
     * onCreate sets this to the most recent instance, so other code can reach the live screen and
     * its public members through this static field.
     */
    public static ViewIdeaActivity instance;
    public TrackerDatabase dbHelper;

    public LinearLayout backButton, addButton, notFoundLayout;
    public MovableFloatingActionButton addFab;

    public ListView ideaList;
    /**
     * Holds the idea ids in query order. The same list object is given to each RowAdapter, and its
     * size decides the empty state.
     */
    public final ArrayList ids = new ArrayList();
    public TextView countText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_idea);

        instance = this;

        init();
    }

    private void init() {
        dbHelper = new TrackerDatabase(getApplicationContext(), 4);
        backButton = findViewById(R.id.iv_back);
        addButton = findViewById(R.id.iv_add_affirmation);
        ideaList = findViewById(R.id.lv_affirmation);
        countText = findViewById(R.id.tv_n_count_today);
        notFoundLayout = findViewById(R.id.ll_main_not_found);
        RelativeLayout mainLayout = findViewById(R.id.rel_main_layout);

        addFab = findViewById(R.id.fab_add);

        // The cast assumes the button sits in a RelativeLayout; the button's own params are then
        // handed to the custom button.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addFab.getLayoutParams();
        addFab.setCoordinatorLayout(params);


        backButton.setOnClickListener(new ViewIdeaClickListener(this, 0));
        addFab.setOnClickListener(new ViewIdeaClickListener(this, 1));
        addButton.setOnClickListener(new ViewIdeaClickListener(this, 2));

        loadIdeas();

    }

    @Override
    public final void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                try {
                    // This removal is needed because loadIdeas clears ids only when the query
                    // returns rows. If the one remaining idea was deleted, the query comes back
                    // empty; without this step the old id would stay and the count would still
                    // read 1.
                    if (AppUtils.lastAction.equals("delete")) {
                        ids.remove(AppUtils.selectedPosition);
                        AppUtils.lastAction = "";
                    }

                    loadIdeas();
                    updateEmptyState();

                } catch (NullPointerException e) {
                    // Do nothing
                }
            }
        }
    }

    public final void loadIdeas(){
        Cursor ideaCursor = null;
        try {
            ideaCursor = dbHelper.getReadableDatabase().rawQuery("select * from idea_table order by idea_id desc", null);
        } catch (SQLException e) {
            // the cursor stays null
        }
        if (ideaCursor.getCount() != 0){
            ids.clear();
            while (ideaCursor.moveToNext()){
                ids.add(ideaCursor.getInt(0));
            }
        }

        // 3 selects the idea row layout
        RowAdapter rowAdapter = new RowAdapter(getApplicationContext(), ids, 3);

        ideaList.setAdapter(rowAdapter);

        updateEmptyState();
    }

    public final void updateEmptyState() {
        if (ids.size() == 0) {
            notFoundLayout.setVisibility(View.VISIBLE);
            ideaList.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
        } else {
            notFoundLayout.setVisibility(View.GONE);
            ideaList.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
            // The count shown is the list size, so three ids give the label 3.
            countText.setText(ids.size() + "");
        }
    }
}
