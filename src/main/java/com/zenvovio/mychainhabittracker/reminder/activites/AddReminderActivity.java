/*
 * Form for entering a reminder name and date, with name suggestions taken from queryNameList. The
 * date starts as today, kept in two forms: sqlDate for storage and displayDate for display. When
 * AppUtils.editMode is 1, the reminder AppUtils.selectedReminderId is loaded: its name is copied
 * and its date is moved one week ahead. The back, date and save views each get an
 * AddReminderClickListener tagged 0, 1 or 2. The public fields let those listeners read the chosen
 * name and dates.
 */
package com.zenvovio.mychainhabittracker.reminder.activites;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.forms.AddReminderClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.util.AppUtils;

public class AddReminderActivity extends AppCompatActivity {

    public LinearLayout backButton;
    public RelativeLayout saveLayout;
    public RelativeLayout dateLayout;

    public TextView titleText;
    public TextView dateText;
    public final ArrayList reminderNames = new ArrayList();

    public TrackerDatabase dbHelper;

    public String sqlDate = "";
    public String displayDate = "";

    public AutoCompleteTextView reminderInput;
    public int day;
    public int month;
    public int year;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_reminder);

        this.dbHelper = new TrackerDatabase(this.getApplicationContext(), 7);

        this.sqlDate = AppUtils.todaySql();

        this.saveLayout = this.findViewById(R.id.iv_add_reminder);
        this.backButton = this.findViewById(R.id.iv_back);
        this.titleText = this.findViewById(R.id.tv_title);
        this.reminderInput = this.findViewById(R.id.edt_reminder);
        this.dateText = this.findViewById(R.id.edt_hp_s_date);
        this.dateLayout = this.findViewById(R.id.ll_hp_s_date);

        this.sqlDate = AppUtils.todaySql();
        this.displayDate = AppUtils.getTodayDate();

        // The date is shown as text followed by its weekday in parentheses, as returned by
        // getDayName.
        this.dateText.setText(AppUtils.getTodayDate() + " ( " + AppUtils.getDayName(AppUtils.getTodayDate()) + " )");

        this.titleText.setText("Add Reminder");

        reminderNames.clear();
        final Cursor nameCursor = this.dbHelper.queryNameList();
        while (nameCursor.moveToNext()) {
            // Prepending "" stores a null name as the text "null".
            reminderNames.add("" + nameCursor.getString(0));
        }
        ArrayAdapter nameAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, reminderNames);
        // Name suggestions appear after one typed character.
        this.reminderInput.setThreshold(1);
        this.reminderInput.setAdapter(nameAdapter);

        this.backButton.setOnClickListener(new AddReminderClickListener(this, 0));

        // Prefill from the selected reminder and move its date one week ahead
        if (AppUtils.editMode == 1) {
            // Column 1 of the reminder row is its name, and column 2 is its date stored year-first
            // with "-" separators.
            final Cursor reminderCursor = this.dbHelper.queryReminder(AppUtils.selectedReminderId);
            while (reminderCursor.moveToNext()) {
                this.reminderInput.setText(reminderCursor.getString(1));

                String inDate = reminderCursor.getString(2);
                String[] dateParts = inDate.split("-");
                // Swaps the first and last parts, turning yyyy-MM-dd into dd-MM-yyyy so it matches
                // the parser pattern below.
                inDate = dateParts[2] + "-" + dateParts[1] + "-" + dateParts[0];

                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                Date date = null;
                try {
                    date = formatter.parse(inDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int daysAhead = 7;
                // Calendar.add rolls over month and year ends. For example, day 28 of a 30-day
                // month plus 7 gives day 5 of the next month.
                calendar.add(Calendar.DATE, daysAhead);
                formatter = new SimpleDateFormat("dd-MM-yyyy");
                formatter.format(calendar.getTime());

                inDate = formatter.format(calendar.getTime());

                dateParts = inDate.split("-");
                // sqlDate goes back to year-first for storage, while displayDate keeps the
                // day-first form.
                this.sqlDate = dateParts[2] + "-" + dateParts[1] + "-" + dateParts[0];
                this.displayDate = inDate;
                this.dateText.setText(inDate + " ( " + AppUtils.getDayName(inDate) + " )");
            }
        }

        this.dateLayout.setOnClickListener(new AddReminderClickListener(this, 1));
        this.saveLayout.setOnClickListener(new AddReminderClickListener(this, 2));
    }


    @Override
    public final void onBackPressed() {
        // No result is set, so a caller receives the default RESULT_CANCELED, unlike the other
        // screens that report RESULT_OK.
        super.onBackPressed();
        finish();
    }

}
