/*
 * Edit screen for the reminder AppUtils.selectedReminderId. It fills the name field, with
 * suggestions from queryNameList, and shows the stored date day-first with its weekday.
 * originalDate keeps the date in its stored year-first form, and formattedDate keeps the day-first
 * version. The back, date, edit and delete views get UpdateReminderClickListener tagged 0 to 3,
 * and back reports RESULT_OK.
 */
package com.zenvovio.mychainhabittracker.reminder.activites;

import app.forms.UpdateReminderClickListener;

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

import java.util.ArrayList;

import app.util.AppUtils;

public class UpdateReminderActivity extends AppCompatActivity {

    public LinearLayout backButton;
    public RelativeLayout deleteLayout;
    public RelativeLayout editLayout;
    public RelativeLayout dateLayout;

    public TextView titleText;
    public TextView dateText;
    public final ArrayList reminderNames = new ArrayList();

    public TrackerDatabase dbHelper;
    public int day;
    public int month;
    public String originalDate = "";
    public String formattedDate = "";

    public AutoCompleteTextView reminderInput;
    public int year;
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_update_reminder);

        this.dbHelper = new TrackerDatabase(this.getApplicationContext(), 7);

        // Defaults to today. It is replaced below when the reminder row is found, and stays
        // today's value if no row matches.
        this.originalDate = AppUtils.todaySql();

        this.editLayout = this.findViewById(R.id.rel_edit_routine);
        this.deleteLayout = this.findViewById(R.id.rel_delete);

        this.backButton = this.findViewById(R.id.iv_back);
        this.titleText = this.findViewById(R.id.tv_title);
        this.reminderInput = this.findViewById(R.id.edt_reminder);
        this.dateText = this.findViewById(R.id.edt_hp_s_date);
        this.dateLayout = this.findViewById(R.id.ll_hp_s_date);

        reminderNames.clear();

        final Cursor nameCursor = this.dbHelper.queryNameList();
        while (nameCursor.moveToNext()) {
            // Prepending "" stores a null name as the text "null".
            reminderNames.add("" + nameCursor.getString(0));
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, reminderNames);
        this.reminderInput.setThreshold(1);
        this.reminderInput.setAdapter(adapter);
        this.titleText.setText("Add Reminder");

        final Cursor reminderCursor = this.dbHelper.queryReminder(AppUtils.selectedReminderId);
        while (reminderCursor.moveToNext()) {
            this.reminderInput.setText(reminderCursor.getString(1));
            // Keeps the raw stored date, unchanged, alongside the reformatted copy.
            this.originalDate = reminderCursor.getString(2);

            String inDate = reminderCursor.getString(2);
            String[] dateParts = inDate.split("-");
            // Reverses year-first to day-first, so yyyy-MM-dd becomes dd-MM-yyyy for display and
            // getDayName.
            inDate = dateParts[2] + "-" + dateParts[1] + "-" + dateParts[0];
            this.formattedDate = inDate;

            this.dateText.setText(inDate + " ( " + AppUtils.getDayName(inDate) + " )");
        }

        this.backButton.setOnClickListener(new UpdateReminderClickListener(this, 0));

        this.dateLayout.setOnClickListener(new UpdateReminderClickListener(this, 1));

        this.editLayout.setOnClickListener(new UpdateReminderClickListener(this, 2));
        this.deleteLayout.setOnClickListener(new UpdateReminderClickListener(this, 3));
    }

    @Override
    public final void onBackPressed() {
        // Reports RESULT_OK to the caller and finishes without calling super.
        this.setResult(RESULT_OK);
        finish();
    }
}
