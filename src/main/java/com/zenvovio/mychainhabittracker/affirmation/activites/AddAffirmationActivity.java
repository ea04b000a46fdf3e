/*
 * Shows an add-motivation screen with a text field, an add button and a drag list of the entries
 * already stored. onCreate sets AppUtils.affirmationMode to 1 and the motivation labels.
 * loadAffirmations then reads ids from column 1: with a raw affirmation_pos_table query when the
 * mode is 0, otherwise from database.queryPosTable(). setupDragList pairs each id with its index
 * and puts the pairs in an ItemAdapter on a DragListView that drags only vertically. Each load
 * rebuilds both the id list and the adapter.
 */
package com.zenvovio.mychainhabittracker.affirmation.activites;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvovio.mychainhabittracker.R;
import com.woxthebox.draglistview.DragListView;

import app.affirmation.AddAffirmationClickListener;

import app.affirmation.AffirmationRowBase;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.list.ItemAdapter;

import app.util.AppUtils;

import java.util.ArrayList;

public class AddAffirmationActivity extends AppCompatActivity {
   /**
    * onCreate sets this to the latest created instance.
    */
   public static AddAffirmationActivity instance;
   public LinearLayout backButton;
   public RelativeLayout addButton;
   /**
    * Holds the ids as Strings because setupDragList casts each element to String for its Pair.
    */
   public final ArrayList affirmationIds = new ArrayList();
   public EditText affirmationInput;
   public ArrayList items;
   public TextView addButtonText;
   public TextView titleText;
   public TrackerDatabase database;
   public DragListView dragListView;

   public final void setupDragList() {
      // A new list on every call, so pairs from an earlier build are dropped.
      this.items = new ArrayList();

      for(int index = 0; index < this.affirmationIds.size(); ++index) {
         // The long key is the row position, not the id. For example, ids "12" and "5" become
         // pairs (0, "12") and (1, "5").
         this.items.add(new Pair((long)index, (String)this.affirmationIds.get(index)));
      }

      this.dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
      // The drag events go to an AffirmationRowBase built with this activity and code 0.
      this.dragListView.setDragListListener(new AffirmationRowBase(this, 0));
      this.dragListView.setLayoutManager(new LinearLayoutManager(this));
      ItemAdapter adapter = new ItemAdapter(this.items, R.layout.raw_drag_for_add_affirmation, 0);
      this.dragListView.setAdapter(adapter, false);
      // Together with the next line, rows can only be moved up or down.
      this.dragListView.setCanDragHorizontally(false);
      this.dragListView.setCanDragVertically(true);
   }

   public final void loadAffirmations() {
      Cursor cursor;
      // onCreate sets the mode to 1 before the first load, so that load takes the queryPosTable
      // branch. The raw query runs only if the mode is 0 at a later reload.
      if (AppUtils.affirmationMode == 0) {
         cursor = null;

         try {
             cursor = database.getReadableDatabase().rawQuery("select * from affirmation_pos_table", null);
         } catch (SQLiteDatabaseLockedException e) {
         }
      } else {
         cursor = this.database.queryPosTable();
      }

      // Cleared so a reload does not stack new ids on top of the old ones.
      this.affirmationIds.clear();

      while (cursor.moveToNext()) {
         this.affirmationIds.add("" + cursor.getInt(1));
      }

      // The drag list is rebuilt after every load, so it always mirrors affirmationIds.
      this.setupDragList();
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request 101 with RESULT_OK reloads the list.
      if (requestCode == 101 && resultCode == RESULT_OK) {

          try {
              this.loadAffirmations();
              this.setupDragList();
          }catch (NullPointerException e ) {
          }      }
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
      this.setContentView(R.layout.activity_add_affirmation);
      instance = this;
      this.database = new TrackerDatabase(this.getApplicationContext(), 1);
      this.backButton = (LinearLayout)this.findViewById(R.id.iv_back);
      this.addButton = (RelativeLayout)this.findViewById(R.id.tv_add_affirmation);
      this.affirmationInput = (EditText)this.findViewById(R.id.edt_affirmation);
      this.titleText = (TextView)this.findViewById(R.id.tv_title);
      this.dragListView = (DragListView)this.findViewById(R.id.lv_drag_affirmation);
      this.addButtonText = (TextView)this.findViewById(R.id.tv_add_btn);
      // Set before loadAffirmations runs, because that method picks its query from this value.
      AppUtils.affirmationMode = 1;
      this.titleText.setText("Add New Motivaiton");
      this.affirmationInput.setHint("Enter Motivation");
      this.addButtonText.setText("Add Motivation");
      this.backButton.setOnClickListener(new AddAffirmationClickListener(this, 0));
      this.addButton.setOnClickListener(new AddAffirmationClickListener(this, 1));
      this.loadAffirmations();
   }
}
