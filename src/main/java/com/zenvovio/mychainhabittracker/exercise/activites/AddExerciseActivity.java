/*
 * Edits one weekday's exercise plan, shown as a title and a vertically draggable list. onCreate
 * sets the shared AppUtils.currentDay to today's day name, preselects the spinner and wires five
 * click codes to AddExerciseClickListener. loadTitle and loadExercises read the rows for
 * AppUtils.currentDay, and setupList turns exerciseIds into Pair items for an ItemAdapter. In this
 * class, those three run only from onActivityResult, and always in that order, because setupList
 * reads what loadExercises fills. A delete result trims the current list in place instead of
 * reloading it.
 */
package com.zenvovio.mychainhabittracker.exercise.activites;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.listeners.SpinnerSelectionListener;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.MovableFloatingActionButton;
import com.woxthebox.draglistview.DragListView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.Pair;

import app.db.TrackerDatabase;

import app.affirmation.AffirmationRowBase;

import app.list.ItemAdapter;

import app.listeners.AddExerciseClickListener;

import app.util.AppUtils;

import java.util.ArrayList;

public class AddExerciseActivity  extends AppCompatActivity {

    /**
     * Points at the most recently created instance, for code outside this activity.
     */
    public static AddExerciseActivity instance;
    public TrackerDatabase db;

    public ItemAdapter adapter;
    public DragListView dragListView;
    /**
     * Stays null until setupList runs, so the delete branch in onActivityResult depends on
     * setupList having been called earlier.
     */
    public ArrayList items;

    public LinearLayout backButton,addExerciseLayout;
    public LinearLayout titleLayout;
    public MovableFloatingActionButton fab;
    public TextView titleText,subtitleText;
    public Spinner daySpinner;
    public RelativeLayout daysLayout;
    public TextView selectDaysText;
    public int selectedDay = 0;
    /**
     * Exercise ids kept as strings, because setupList casts each entry to String.
     */
    public final ArrayList exerciseIds = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_exercise);

        instance = this;
        db = new TrackerDatabase(getApplicationContext(), 2);

        // This static day is what loadTitle and loadExercises query, so whatever changes it also
        // changes which day they load.
        AppUtils.currentDay = AppUtils.getDayName(AppUtils.getTodayDate());

        dragListView = findViewById(R.id.drag_list_view);
        backButton = findViewById(R.id.ll_back);
        titleLayout = findViewById(R.id.ll_update_title);
        titleText = (TextView) findViewById(R.id.tv_title);
        subtitleText = (TextView) findViewById(R.id.tv_title2);
        addExerciseLayout = findViewById(R.id.ll_add_exercise);
        daySpinner = findViewById(R.id.spin_days);
        daysLayout = findViewById(R.id.ll_hp_days);
        selectDaysText = findViewById(R.id.tv_select_days);

        RelativeLayout mainLayout = findViewById(R.id.rel_main_layout);

        fab = findViewById(R.id.fab_add);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fab.getLayoutParams();
        fab.setCoordinatorLayout(layoutParams);


        String today = AppUtils.getDayName(AppUtils.getTodayDate());

        // Same lookup as the diet screen: the first matching index wins, and 0 is kept when
        // nothing matches.
        for(int i = 0; i < 7 ; i++)
        {
            if(today.equals(AppUtils.dayNames[i]))
            {
                selectedDay = i;
                break;
            }
        }

        // Action codes: 0 for back, 1 for the title row, 2 for the days row, 3 for the floating
        // button and 4 for the add-exercise row.
        backButton.setOnClickListener(new AddExerciseClickListener(AddExerciseActivity.this,0));
        titleLayout.setOnClickListener(new AddExerciseClickListener(AddExerciseActivity.this,1));
        daysLayout.setOnClickListener(new AddExerciseClickListener(AddExerciseActivity.this,2));
        fab.setOnClickListener(new AddExerciseClickListener(AddExerciseActivity.this,3));
        addExerciseLayout.setOnClickListener(new AddExerciseClickListener(AddExerciseActivity.this,4));

        ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(AddExerciseActivity.this, android.R.layout.simple_spinner_item, AppUtils.dayNames);
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        daySpinner.setAdapter(dayAdapter);
        daySpinner.setSelection(selectedDay);
        daySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(3, this));
    }



    /**
     * Sets the title from the third column of the day's title rows. With several rows, each
     * overwrites the last, so the final row's text is shown; with none, "No Title" is shown.
     */
    public final void loadTitle()
    {
        Cursor titleCursor = db.queryExerciseDTitlesByDay(AppUtils.currentDay);

        if (titleCursor.getCount() == 0) {

            titleText.setText("No Title");
        } else {
            while (titleCursor.moveToNext()) {
                titleText.setText(titleCursor.getString(2));
            }
        }
    }

    public final void loadExercises()
    {
        // Rebuilds exerciseIds from the third column of each position row for the current day. For
        // example, a stored 7 becomes "7".
        Cursor positionCursor = db.queryExercisePosByDay(AppUtils.currentDay);
        exerciseIds.clear();
        while (positionCursor.moveToNext()) {
            exerciseIds.add(positionCursor.getInt(2)+"");
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Requests 101 and 102 get the same full reload of title, ids and list.
            if (requestCode == 101) {
                if (resultCode == RESULT_OK) {

                    loadTitle();
                    loadExercises();
                    setupList();
                }
            }
            if (requestCode == 102) {
                if (resultCode == RESULT_OK) {
                    loadTitle();
                    loadExercises();
                    setupList();
                }
            }

            if (requestCode == 103) {
                if (resultCode == RESULT_OK) {

                    // For a delete, only the entry at AppUtils.selectedPosition is removed from the
                    // current list. This needs items and adapter to have been set up by setupList
                    // first.
                    if (AppUtils.lastAction.equals("delete")) {
                        items.remove(AppUtils.selectedPosition);
                        // Only the adapter is refreshed; exerciseIds is not changed until the next
                        // loadExercises reads the database again.
                        adapter.notifyDataSetChanged();
                    } else {
                        // Any action other than "delete" reloads ids and rebuilds the list, but
                        // not the title.
                        loadExercises();
                        setupList();
                    }


                }
            }
        } catch (NullPointerException npe) {

        }
    }

    public final void setupList() {

        dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        // The drag listener is reattached on every rebuild, with mode 1.
        dragListView.setDragListListener(new AffirmationRowBase(AddExerciseActivity.this, 1));

        items = new ArrayList<>();
        // Each item's long id is its index. For example, exerciseIds ["7","3"] gives Pair(0,"7")
        // and Pair(1,"3").
        for (int i = 0; i < exerciseIds.size(); i++) {

            items.add(new Pair((long)i, (String) exerciseIds.get(i)));
        }

        dragListView.setLayoutManager(new LinearLayoutManager(AddExerciseActivity.this));
        // A fresh adapter over the new items replaces the previous one each time setupList runs.
        adapter = new ItemAdapter(items, R.layout.raw_item_drag_exercise, 1);
        dragListView.setAdapter(adapter, true);
        dragListView.setCanDragHorizontally(false);
        dragListView.setCanDragVertically(true);
    }

    @Override
    public final void onBackPressed()
    {
        // Always reports RESULT_OK, so the caller reloads after this screen closes.
        setResult(RESULT_OK);
        finish();
    }
}
