/*
 * Shows one money entry for editing or deletion and offers autocomplete suggestions for its name
 * and amount. init picks the table from ViewMoneyActivity.selectedType, queries the row with
 * AppUtils.selectedId and fills the two inputs. It then attaches DeleteMoneyClickListener codes 0
 * to 2 to back, edit and delete, and calls loadSuggestions. loadSuggestions rebuilds both
 * suggestion lists from suggestion_table and binds them to the inputs through ArrayAdapters. Back
 * returns RESULT_OK to the caller.
 */
package com.zenvovio.mychainhabittracker.money.activites;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.util.AppUtils;

import app.money.listeners.DeleteMoneyClickListener;

import java.util.ArrayList;

public class DeleteMoneyActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public AutoCompleteTextView expenseInput,amountInput;
    public LinearLayout backButton;
    public RelativeLayout editButton;
    public RelativeLayout deleteButton;
    public final ArrayList names = new ArrayList<>();
    public final ArrayList amounts = new ArrayList<>();

    public TrackerDatabase dbHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_money);

        init();
    }

    private void init(){

        dbHelper = new TrackerDatabase(getApplicationContext(), 5);
        backButton = findViewById(R.id.iv_back);
        expenseInput = findViewById(R.id.edt_expense);
        amountInput = findViewById(R.id.edt_amount);
        deleteButton = findViewById(R.id.rel_delete);
        editButton = findViewById(R.id.rel_edit_routine);
        // This default hint is replaced in each matched branch, so it stays "Needs" only when
        // selectedType is none of "expense", "wants" or "saving".
        expenseInput.setHint("Needs");
        Cursor entryCursor = null;
        if (ViewMoneyActivity.selectedType.equals("expense")){
            try {
                entryCursor = dbHelper.getReadableDatabase().rawQuery("select * from expense_table where expense_id=" + AppUtils.selectedId, null);
            } catch (SQLiteDatabaseLockedException e) {
                // the cursor stays null
            }
            expenseInput.setHint("Expense");
        }else if (ViewMoneyActivity.selectedType.equals("wants")){
            try {
                entryCursor = dbHelper.getReadableDatabase().rawQuery("select * from needs_table where needs_id=" + AppUtils.selectedId, null);
            } catch (SQLiteDatabaseLockedException e) {
                // the cursor stays null
            }
            expenseInput.setHint("Wants");
        }else if (ViewMoneyActivity.selectedType.equals("saving")){
            try {
                entryCursor = dbHelper.getReadableDatabase().rawQuery("select * from investment_table where investment_id=" + AppUtils.selectedId, null);
            } catch (SQLiteDatabaseLockedException e) {
                // the cursor stays null
            }
            expenseInput.setHint("Savings");
        }

        // Column 1 fills the name and column 3 the amount. The float becomes text by
        // concatenation, so a stored 250 shows as "250.0". With several rows the last one wins.
        while(entryCursor.moveToNext()){
            expenseInput.setText(entryCursor.getString(1));
            amountInput.setText(entryCursor.getFloat(3)+"");
        }

        backButton.setOnClickListener(new DeleteMoneyClickListener(this, 0));
        editButton.setOnClickListener(new DeleteMoneyClickListener(this, 1));
        deleteButton.setOnClickListener(new DeleteMoneyClickListener(this, 2));

        loadSuggestions();
    }

    public final void loadSuggestions() {

        // Clearing first keeps a second call from appending the same suggestions again.
        names.clear();
        amounts.clear();

        Cursor nameCursor = null;
        Cursor amountCursor = null;

        try {
            nameCursor = dbHelper.getReadableDatabase().rawQuery("select * from suggestion_table", null);
        } catch (SQLiteDatabaseLockedException e) {
            // the cursor stays null
        }

        // Every row's column 1 is added, so a name stored twice appears twice; the amounts below
        // use distinct and do not repeat.
        while(nameCursor.moveToNext()){
            names.add(nameCursor.getString(1));
        }

        ArrayAdapter<String> nameAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.select_dialog_item,names);
        // A threshold of 1 opens the dropdown after the first typed character.
        expenseInput.setThreshold(1);
        expenseInput.setAdapter(nameAdapter);


        try {
            amountCursor = dbHelper.getReadableDatabase().rawQuery("select distinct(suggestion_amount) from suggestion_table", null);
        } catch (SQLiteDatabaseLockedException e) {
            // the cursor stays null
        }

        while(amountCursor.moveToNext()){
            // Amounts are read as strings, matching the ArrayAdapter<String> they are bound to.
            amounts.add(amountCursor.getString(0));
        }

        ArrayAdapter<String> amountAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.select_dialog_item,amounts);
        amountInput.setThreshold(1);
        amountInput.setAdapter(amountAdapter);

    }

    @Override
    public final void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
