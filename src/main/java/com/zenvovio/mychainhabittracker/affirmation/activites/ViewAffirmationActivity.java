/*
 * Shows the user's list of affirmations and quotes, and fills the database with defaults the first
 * time it runs. On first launch it inserts twenty type-0 rows and eighteen type-1 rows into the
 * affirmation table. It then registers each type-0 row through insertAffirmationPos and each
 * type-1 row through insertPosNo. The visible list comes from queryPosTable: refreshList turns its
 * rows into ids for a RowAdapter and switches between the list and an empty-state layout. All
 * clicks go to ViewAffirmationClickListener, which gets an action code. A returning request 101
 * with RESULT_OK rebuilds the list.
 */
package com.zenvovio.mychainhabittracker.affirmation.activites;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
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

import app.affirmation.ViewAffirmationClickListener;

import java.util.ArrayList;

public class ViewAffirmationActivity extends AppCompatActivity{

    /**
     * Set in onCreate, so other code can reach the most recently created instance of this screen.
     */
    public static ViewAffirmationActivity instance;

    public ListView listView;
    public TrackerDatabase db;
    public LinearLayout backButton,addButton,notFoundLayout;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    /**
     * Holds the second-column ints of the position rows. refreshList rebuilds it on every call and
     * hands it to RowAdapter.
     */
    public final ArrayList ids = new ArrayList();

    public MovableFloatingActionButton addFab;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_affirmation);

        instance = this;

        // The "first_affirmation" flag below lives in this private preferences file, so it decides
        // whether the defaults are seeded.
        prefs = getSharedPreferences("Chain Habit Tracker", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        db = new TrackerDatabase(getApplicationContext(),1);

        // Seed the default affirmations and quotes on first launch
        if(prefs.getBoolean("first_affirmation", true))
        {
            // The flag is committed before any insert runs. If seeding fails partway, it will not
            // be retried on the next launch.
            prefsEditor.putBoolean("first_affirmation", false);
            prefsEditor.commit();
            // Twenty type-0 rows follow, up to the type-1 block.
            db.insertAffirmation("I am successful.",0);
            db.insertAffirmation("I am confident.",0);
            db.insertAffirmation("I am powerful.",0);
            db.insertAffirmation("I am strong.",0);
            db.insertAffirmation("I am getting better and better every day.",0);
            db.insertAffirmation("All I need is within me right now.",0);
            db.insertAffirmation("I wake up motivated.",0);
            db.insertAffirmation("I am an unstoppable force of nature.",0);
            db.insertAffirmation("I am a living, breathing example of motivation.",0);
            db.insertAffirmation("I am living with abundance.",0);
            db.insertAffirmation("I am having a positive and inspiring impact on the people I come into contact with.",0);
            db.insertAffirmation("I am inspiring people through my work.",0);
            db.insertAffirmation("I’m rising above the thoughts that are trying to make me angry or afraid.",0);
            db.insertAffirmation("Today is a phenomenal day.",0);
            db.insertAffirmation("I am filled with focus.",0);
            db.insertAffirmation("I am not pushed by my problems; I am led by my dreams.",0);
            db.insertAffirmation("I am grateful for everything I have in my life.",0);
            db.insertAffirmation("I am independent and self-sufficient.",0);
            db.insertAffirmation("Today will be a productive day.",0);
            db.insertAffirmation("Happiness is a choice, and today I choose to be happy.",0);
            // Eighteen type-1 rows follow.
            db.insertAffirmation("Success is a journey not a destination",1);
            db.insertAffirmation("If you cannot do great things, do small things in a great way.",1);
            db.insertAffirmation("I never dreamed about success. I worked for it.",1);
            db.insertAffirmation("Love yourself first and everything else falls into place",1);
            db.insertAffirmation("It takes courage to grow up and become who you really are.",1);
            db.insertAffirmation("Be happy for this moment. This moment in your life.",1);
            db.insertAffirmation("If you carry joy in your heart, you can heal any moment.",1);
            db.insertAffirmation("If you can dream it, you can do it.",1);
            db.insertAffirmation("Life isn't about finding yourself. Life is about creating yourself.",1);
            db.insertAffirmation("Doubt kills more dreams than failure ever will.",1);
            db.insertAffirmation("Be there for others, but never leave yourself behind.",1);
            db.insertAffirmation("Never regret anything that made you smile.",1);
            db.insertAffirmation("Be yourself; everyone else is already taken.",1);
            db.insertAffirmation("Live as if you were to die tomorrow. Learn as if you were to live forever.",1);
            db.insertAffirmation("Everything you can imagine is real",1);
            db.insertAffirmation("Do what you can, with what you have, where you are.",1);
            db.insertAffirmation("Wherever you go, go with all your heart.",1);
            db.insertAffirmation("A problem is a chance for you to do your best.",1);


            // If the database is locked, the cursor stays null. The loop guard then skips
            // registering positions for this type.
            Cursor affirmations = null;
            try {
                affirmations = db.getReadableDatabase().rawQuery("select * from affirmation_table WHERE affirmation_type=0", null);
            } catch (SQLiteDatabaseLockedException e) {
            }
            while (affirmations != null && affirmations.moveToNext()) {

                // Each type-0 row's first column goes to insertAffirmationPos, while type-1 rows
                // go to insertPosNo below, so the two types are registered by different methods.
                db.insertAffirmationPos(affirmations.getInt(0));
            }

            Cursor quotes = null;
            try {
                // The concatenation builds the same text as a literal "affirmation_type=1" query.
                quotes = db.getReadableDatabase().rawQuery("select * from affirmation_table WHERE affirmation_type=" + 1, null);
            } catch (SQLiteDatabaseLockedException e) {
            }
            while (quotes != null && quotes.moveToNext()) {

                db.insertPosNo(quotes.getInt(0));
            }
        }

        backButton = findViewById(R.id.iv_back);
        addButton = findViewById(R.id.iv_add_affirmation);

        TextView titleText = findViewById(R.id.tv_title);
        titleText.setText("My Motivation");

        // The second argument picks the listener's action: 0 for back, 1 for the floating button,
        // 2 for the header add button and 3 for the add link inside the empty-state layout.
        backButton.setOnClickListener(new ViewAffirmationClickListener(ViewAffirmationActivity.this,0));


        RelativeLayout mainLayout = findViewById(R.id.rel_main_layout);

        addFab = findViewById(R.id.fab_add);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addFab.getLayoutParams();
        // The cast requires the button's parent in this layout to be a RelativeLayout; any other
        // parent throws ClassCastException here.
        addFab.setCoordinatorLayout(layoutParams);


        addFab.setOnClickListener(new ViewAffirmationClickListener(ViewAffirmationActivity.this,1));

        addButton.setOnClickListener(new ViewAffirmationClickListener(ViewAffirmationActivity.this,2));


        try {
            db.getReadableDatabase().rawQuery("select * from affirmation_pos_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        db.queryPosTable();

        // listView and notFoundLayout must be assigned before refreshList runs, because
        // refreshList dereferences both.
        listView = findViewById(R.id.lv_affirmation);
        notFoundLayout = findViewById(R.id.ll_main_not_found);
        LinearLayout addNotFound = findViewById(R.id.ll_add_not_found);

        addNotFound.setOnClickListener(new ViewAffirmationClickListener(ViewAffirmationActivity.this,3));

        refreshList();
    }

    /**
     * Re-reads queryPosTable, refills ids from each row's second column and installs a new adapter
     * in mode 1. For example, zero rows shows notFoundLayout and hides the list, while three rows
     * does the reverse.
     */
    public final void refreshList()
    {
        Cursor cursor = db.queryPosTable();

        int count = cursor.getCount();

        ids.clear();
        if (count != 0) {
            ids.clear();
            while (cursor.moveToNext()) {
                // getInt(1) reads the second column of each position row, not its first.
                ids.add(cursor.getInt(1));
            }
        }
        // A new adapter is created on each call rather than the existing one being updated, so the
        // list always matches the latest query.
        RowAdapter rowAdapter = new RowAdapter(getApplicationContext(), ids, 1);
        listView.setAdapter(rowAdapter);

        if(ids.size() == 0)
        {
            notFoundLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        else
        {
            notFoundLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request 101 coming back with RESULT_OK reloads the list.
        if (requestCode == 101) {
            // Any other result code or request leaves the list as it was.
            if (resultCode == RESULT_OK) {

                try {

                    // The NullPointerException catch below covers this call too, so a failure
                    // while rebuilding leaves the old list on screen without an error.
                    refreshList();

                    try {
                        db.getReadableDatabase().rawQuery("select * from affirmation_pos_table", null);
                    } catch (SQLiteDatabaseLockedException e) {
                    }
                    db.queryPosTable();
                } catch (NullPointerException npe) {

                }

            }
        }
    }




    @Override
    public final void onBackPressed()
    {
        // Backing out reports RESULT_OK, so the caller always reloads its own data after this
        // screen closes.
        setResult(RESULT_OK);
        finish();
    }
}
