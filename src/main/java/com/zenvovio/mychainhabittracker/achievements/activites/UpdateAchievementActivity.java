/*
 * Loads one achievement, picked by AppUtils.selectedAchievementId, into an edit screen with update
 * and delete buttons. It clears AppUtils.lastAction and defaults achievementDate to today. It then
 * queries ACHIEVEMENT_table by id and overwrites the text, the shown date and achievementDate from
 * the row. The code reads column 1 as the text and column 2 as a date whose three parts, split on
 * '-', are year, month and day. Clicks on back, the date row, update and delete go to
 * UpdateAchievementClickListener with codes 0 to 3.
 */
package com.zenvovio.mychainhabittracker.achievements.activites;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.dialog.UpdateAchievementClickListener;

import app.util.AppUtils;

public class UpdateAchievementActivity extends AppCompatActivity {
   public static final int DEFAULT_VALUE;
   public int selectedDay;
   public int selectedYear;
   public int selectedMonth;
   public RelativeLayout updateButton;
   public RelativeLayout deleteButton;
   public LinearLayout backButton;
   public EditText achievementInput;
   public RelativeLayout dateLayout;
   public TextView dateText;
   public TrackerDatabase database;
   public String achievementDate = "";

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public final void onBackPressed() {
      super.onBackPressed();
      this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_update_achievement);
      // Reset on each open. ViewAchievementActivity removes a list entry for request 102 only when
      // this value equals "delete", so a value left from earlier must not carry over.
      AppUtils.lastAction = "";
      // This is the fallback: if no row matches the id, the loop below never runs and today's date
      // stays.
      this.achievementDate = AppUtils.todaySql();
      this.database = new TrackerDatabase(this.getApplicationContext(), 0);
      this.backButton = (LinearLayout)this.findViewById(R.id.iv_back);
      this.updateButton = (RelativeLayout)this.findViewById(R.id.rel_edit_routine);
      this.deleteButton = (RelativeLayout)this.findViewById(R.id.rel_delete);
      this.achievementInput = (EditText)this.findViewById(R.id.edt_affirmation);
      this.dateLayout = (RelativeLayout)this.findViewById(R.id.ll_hp_s_date);
      this.dateText = (TextView)this.findViewById(R.id.edt_hp_s_date);
      int achievementId = AppUtils.selectedAchievementId;
      Cursor cursor = null;

       try {
           // The int id is appended straight into the SQL text. For example, an id of 7 gives "...
           // where ACHIEVEMENT_ID=7". The columns are read by position, so the loop depends on the
           // table's column order.
           cursor = database.getReadableDatabase().rawQuery("select * from ACHIEVEMENT_table where ACHIEVEMENT_ID=" + achievementId, null);
       } catch (SQLiteDatabaseLockedException e) {

       }

      // The stored date splits on '-' into year, month and day. A month part of 03 gives index 2
      // into monthNames, and the display order is day, month name, year.
      while (cursor.moveToNext()) {
         String[] dateParts = cursor.getString(2).split("-");
         int monthIndex = Integer.parseInt(dateParts[1]) - 1;
         String displayDate = dateParts[2] + " " + AppUtils.monthNames[monthIndex] + " " + dateParts[0];
         this.achievementInput.setText(cursor.getString(1));
         this.dateText.setText(displayDate);
         // This keeps the stored string as it is, not the display form built above, so later
         // writes see the same format the table holds.
         this.achievementDate = cursor.getString(2);
      }

      // The codes 0 to 3 are the only difference between the four listeners.
      this.backButton.setOnClickListener(new UpdateAchievementClickListener(this, 0));
      this.dateLayout.setOnClickListener(new UpdateAchievementClickListener(this, 1));
      this.updateButton.setOnClickListener(new UpdateAchievementClickListener(this, 2));
      this.deleteButton.setOnClickListener(new UpdateAchievementClickListener(this, 3));
   }
}
