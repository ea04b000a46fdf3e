/*
 * Lists every stored achievement, newest first, and keeps the list in step with the screens opened
 * from it. loadAchievements reads the ids from ACHIEVEMENT_table, sorted by ACHIEVEMENT_DATE
 * descending, and hands them to a RowAdapter. updateEmptyState then switches between the list with
 * its count and the not-found layout. onActivityResult reloads from the database on request 101.
 * On request 102 it edits the in-memory id list using AppUtils.lastAction and
 * AppUtils.selectedPosition, without a new query.
 */
package com.zenvovio.mychainhabittracker.achievements.activites;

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

import app.adapter.RowAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.dialog.AchievementClickListener;

import app.util.AppUtils;

import java.util.ArrayList;

public class ViewAchievementActivity extends AppCompatActivity {
   /**
    * onCreate sets this, so it points at the most recently created instance of this screen.
    */
   public static ViewAchievementActivity instance = null;
   public SharedPreferences preferences;
   public SharedPreferences.Editor editor;
   public LinearLayout notFoundLayout;
   public LinearLayout backButton;
   public LinearLayout addButton;
   public ListView achievementList;
   public MovableFloatingActionButton addFab;
   public TrackerDatabase database;
   public TextView countText;
   public RowAdapter adapter;
   /**
    * Holds the column 0 ids in the query's date-descending order. The adapter is built from this
    * list, and request 102 removes from it before calling notifyDataSetChanged.
    */
   public final ArrayList achievementIds = new ArrayList();

   public final void loadAchievements() {
      Cursor cursor = null;

       try {
           cursor = database.getReadableDatabase().rawQuery("select * from ACHIEVEMENT_table order by ACHIEVEMENT_DATE desc", null);
       } catch (SQLiteDatabaseLockedException e) {

       }

      // Cleared first so a reload replaces the ids instead of appending to the old ones.
      this.achievementIds.clear();

      while (cursor.moveToNext()) {
         this.achievementIds.add(cursor.getInt(0));
      }

      // Each load builds a fresh adapter rather than refreshing the old one, and the field is
      // replaced so request 102 notifies the current adapter.
      this.adapter = new RowAdapter(this.getApplicationContext(), this.achievementIds, 0);
      this.achievementList.setAdapter(adapter);
      this.updateEmptyState();
   }

   public final void updateEmptyState() {
      // The count badge shows only with a non-empty list. For example, three ids show the list and
      // the text "3", while zero ids hide both and show the not-found layout.
      if (this.achievementIds.size() == 0) {
         this.notFoundLayout.setVisibility(View.VISIBLE);
         this.achievementList.setVisibility(View.GONE);
         this.countText.setVisibility(View.GONE);
      } else {
         this.notFoundLayout.setVisibility(View.GONE);
         this.achievementList.setVisibility(View.VISIBLE);
         this.countText.setVisibility(View.VISIBLE);
         // The int is turned into a String because setText with a plain int would be read as a
         // string resource id.
         this.countText.setText("" + this.achievementIds.size());
      }
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

       try {
           // Request 101 with RESULT_OK triggers a full reload from the database.
           if (requestCode == 101 && resultCode == RESULT_OK) {
               this.loadAchievements();
           }

           // Request 102 skips the query. A delete drops AppUtils.selectedPosition from the ids,
           // and any other action only redraws.
           if (requestCode == 102 && resultCode == RESULT_OK) {
               if (AppUtils.lastAction.equals("delete")) {
                   // Removes one entry without a requery. The position has to match the order of
                   // the list loaded last.
                   this.achievementIds.remove(AppUtils.selectedPosition);
               }

               // Runs for any OK result on 102, not only deletes, so edited rows are redrawn too.
               this.adapter.notifyDataSetChanged();
               this.updateEmptyState();
           }
       }catch (NullPointerException e){

       }
   }

   @Override
   public final void onBackPressed() {
      // Always reports RESULT_OK before closing.
      this.setResult(RESULT_OK);
      this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_view_achievement);
      instance = this;
      // A private preferences file shared by name. Any screen that opens the same name sees the
      // same flag.
      this.preferences = this.getSharedPreferences("Chain Habit Tracker", MODE_PRIVATE);
      this.editor = this.preferences.edit();
      this.database = new TrackerDatabase(this.getApplicationContext(), 0);
      // Only the first visit finds the default true and writes false. commit saves it at once,
      // before the screen is built. Nothing in this class reads the flag again.
      if (this.preferences.getBoolean("first_achievement", true)) {
         this.editor.putBoolean("first_achievement", false);
         this.editor.commit();
      }

      this.backButton = (LinearLayout)this.findViewById(R.id.iv_back);
      this.addButton = (LinearLayout)this.findViewById(R.id.iv_add_affirmation);
      this.achievementList = (ListView)this.findViewById(R.id.lv_affirmation);
      this.countText = (TextView)this.findViewById(R.id.tv_n_count_today);
      this.notFoundLayout = (LinearLayout)this.findViewById(R.id.ll_main_not_found);
      RelativeLayout mainLayout = (RelativeLayout)this.findViewById(R.id.rel_main_layout);
      this.addFab = (MovableFloatingActionButton)this.findViewById(R.id.fab_add);
      // The cast requires the button's parent to be a RelativeLayout. Its params are handed to the
      // button's setCoordinatorLayout.
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.addFab.getLayoutParams();
      this.addFab.setCoordinatorLayout(layoutParams);
      this.backButton.setOnClickListener(new AchievementClickListener(this, 0));
      this.addFab.setOnClickListener(new AchievementClickListener(this, 1));
      this.addButton.setOnClickListener(new AchievementClickListener(this, 2));
      // Runs last because loadAchievements and updateEmptyState use the list, count and not-found
      // views found above.
      this.loadAchievements();
   }
}
