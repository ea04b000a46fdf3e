/*
 * Loads one money entry into the name and amount inputs and gives the back, edit and delete views
 * a DeleteMoneyClickListener with actions 0, 1 and 2. The table comes from
 * MyHomeActivity.transactionType and the row from AppUtils.selectedId, both read once in onCreate.
 * Both inputs get autocomplete suggestions from suggestion_table, and leaving by back reports
 * RESULT_OK to the caller.
 */
package com.zenvovio.mychainhabittracker.homes.activites;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;
import app.home.DeleteMoneyClickListener;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Edits or deletes the money entry AppUtils.selectedId of the table MyHomeActivity.transactionType
 * names, opened from a row of the tabbed home's money page.
 */
public class HomeDeleteMoneyActivity extends AppCompatActivity {
    public AutoCompleteTextView nameInput, amountInput;
    public TrackerDatabase dbHelper;
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<String> amounts = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_money);

        dbHelper = new TrackerDatabase(getApplicationContext(), 5);
        nameInput = findViewById(R.id.edt_expense);
        amountInput = findViewById(R.id.edt_amount);

        // The type picks a table prefix that also names the id column: "wants" reads needs_table
        // by needs_id, "saving" reads investment_table, and any other value reads expense_table;
        // the hint then follows the prefix.
        String table = MyHomeActivity.transactionType.equals("wants") ? "needs"
                : MyHomeActivity.transactionType.equals("saving") ? "investment" : "expense";
        nameInput.setHint(table.equals("needs") ? "Wants" : table.equals("investment") ? "Savings" : "Expense");
        Cursor c = dbHelper.getReadableDatabase().rawQuery("select * from " + table + "_table where " + table + "_id=?",
                new String[]{String.valueOf(AppUtils.selectedId)});
        // Column 1 is shown as the name and column 3 as the amount; with no match both inputs stay
        // empty. A float amount of 12 is shown as "12.0".
        while (c.moveToNext()) {
            nameInput.setText(c.getString(1));
            amountInput.setText(c.getFloat(3) + "");
        }

        // Each view passes this activity and its own action index, 0 for back, 1 for the edit row
        // and 2 for the delete row.
        findViewById(R.id.iv_back).setOnClickListener(new DeleteMoneyClickListener(this, 0));
        findViewById(R.id.rel_edit_routine).setOnClickListener(new DeleteMoneyClickListener(this, 1));
        findViewById(R.id.rel_delete).setOnClickListener(new DeleteMoneyClickListener(this, 2));

        refreshList();
    }

    /**
     * Fills both inputs' suggestions from suggestion_table: the names and each distinct amount.
     */
    public final void refreshList() {
        // Clearing first makes a repeated call replace the suggestions instead of appending a
        // second copy.
        names.clear();
        amounts.clear();
        Cursor c = null;
        try {
            c = dbHelper.getReadableDatabase().rawQuery("select * from suggestion_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (c.moveToNext()) {
            names.add(c.getString(1));
        }
        // A threshold of 1 shows suggestions after the first typed character.
        nameInput.setThreshold(1);
        nameInput.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.select_dialog_item, names));
        try {
            // Only the amounts are made distinct, so a name stored twice is suggested twice while
            // a repeated amount appears once.
            c = dbHelper.getReadableDatabase().rawQuery("select distinct(suggestion_amount) from suggestion_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (c.moveToNext()) {
            amounts.add(c.getString(0));
        }
        amountInput.setThreshold(1);
        amountInput.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.select_dialog_item, amounts));
    }

    @Override
    public final void onBackPressed() {
        // The result is set before finish so the starting activity receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
