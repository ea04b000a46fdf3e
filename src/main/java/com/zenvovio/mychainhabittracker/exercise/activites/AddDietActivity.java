/*
 * Sets up a meal entry screen whose weekday spinner starts on today. It finds today's index by
 * matching AppUtils.getDayName of today's date against AppUtils.dayNames. It wires back and update
 * clicks to AddDietClickListener codes 0 and 1 and spinner changes to SpinnerSelectionListener
 * mode 2.
 */
package com.zenvovio.mychainhabittracker.exercise.activites;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.listeners.SpinnerSelectionListener;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.listeners.AddDietClickListener;

import app.util.AppUtils;

public class AddDietActivity extends AppCompatActivity {

    public LinearLayout backButton;
    public TrackerDatabase db;
    public EditText mealEdit;
    public RelativeLayout updateLayout;
    public Spinner daySpinner;
    public TextView selectDaysText;
    public String today = "";
    /**
     * Index into AppUtils.dayNames. It stays 0 if no name matches today.
     */
    public int selectedDay = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_diet);

        db = new TrackerDatabase(getApplicationContext(),2);

        backButton = findViewById(R.id.iv_back);
        mealEdit = findViewById(R.id.edt_diet_meal);
        updateLayout = findViewById(R.id.ll_update_diet);
        daySpinner = findViewById(R.id.spin_days);
        RelativeLayout daysLayout = findViewById(R.id.ll_hp_days);
        selectDaysText = findViewById(R.id.tv_select_days);

        today = AppUtils.getDayName(AppUtils.getTodayDate());

        // Checks the first seven names. For example, if today equals dayNames[3], selectedDay
        // becomes 3 and the loop stops; with no match, the first day stays selected.
        for(int i = 0; i < 7 ; i++)
        {
            if(today.equals(AppUtils.dayNames[i]))
            {
                selectedDay = i;
                break;
            }
        }

        backButton.setOnClickListener(new AddDietClickListener(AddDietActivity.this,0));
        updateLayout.setOnClickListener(new AddDietClickListener(AddDietActivity.this,1));

        ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(AddDietActivity.this, android.R.layout.simple_spinner_item, AppUtils.dayNames);
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        daySpinner.setAdapter(dayAdapter);
        daySpinner.setSelection(selectedDay);
        daySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(2, this));


    }

    @Override
    public final void onBackPressed()
    {
        // Always reports RESULT_OK to the caller, even if nothing was saved.
        setResult(RESULT_OK);
        finish();
    }
}
