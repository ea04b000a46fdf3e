/*
 * Sets up a screen for entering a new achievement: it opens a TrackerDatabase, finds the text
 * field, the date row and the back and add buttons, and shows today's date. The fields are public,
 * so the AddAchievementClickListener instances can reach them through this activity, which each
 * one receives.
 */
package com.zenvovio.mychainhabittracker.achievements.activites;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.dialog.AddAchievementClickListener;

import app.util.AppUtils;

public class AddAchievmentActivity extends AppCompatActivity {
   /**
    * Not set anywhere in this class, so they stay 0 until code outside it writes them.
    */
   public int selectedDay;
   public int selectedYear;
   public int selectedMonth;
   public EditText achievementInput;
   public RelativeLayout dateLayout;
   public LinearLayout backButton;
   public RelativeLayout addButton;
   public TextView dateText;
   /**
    * onCreate replaces this with AppUtils.todaySql(), so until something else sets it, it holds
    * today in that stored form.
    */
   public String achievementDate = "";
   public TrackerDatabase database;

   @Override
   public final void onBackPressed() {
      super.onBackPressed();
      this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_add_achievment);
      this.achievementDate = AppUtils.todaySql();
      this.database = new TrackerDatabase(this.getApplicationContext(), 0);
      this.backButton = (LinearLayout)this.findViewById(R.id.iv_back);
      this.addButton = (RelativeLayout)this.findViewById(R.id.iv_add_chain);
      this.achievementInput = (EditText)this.findViewById(R.id.edt_affirmation);
      this.dateLayout = (RelativeLayout)this.findViewById(R.id.ll_hp_s_date);
      this.dateText = (TextView)this.findViewById(R.id.edt_hp_s_date);
      // The shown text and achievementDate come from different AppUtils formatters. Only achievementDate
      // holds the stored form.
      this.dateText.setText(AppUtils.getTodayDate());
      // All three listeners get this same activity. Only the int differs, 0 for back, 1 for the
      // date row and 2 for add, and it is the only thing that tells them apart.
      this.backButton.setOnClickListener(new AddAchievementClickListener(this, 0));
      this.dateLayout.setOnClickListener(new AddAchievementClickListener(this, 1));
      this.addButton.setOnClickListener(new AddAchievementClickListener(this, 2));
   }
}
