/*
 * Opens one affirmation or motivation, chosen by AppUtils.selectedAffirmationId, for updating or
 * deleting. The title and hint follow AppUtils.affirmationMode: 0 gives the affirmation wording
 * and any other value the motivation wording. The text field is filled from column 1 of the rows
 * that database.queryAffirmation returns. Back, update and delete clicks go to
 * EditAffirmationClickListener with codes 0, 1 and 2.
 */
package com.zenvovio.mychainhabittracker.affirmation.activites;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import app.affirmation.EditAffirmationClickListener;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.util.AppUtils;

public class EditAffirmationActivity extends AppCompatActivity {
   public static final int DEFAULT_VALUE;
   public RelativeLayout updateButton;
   public RelativeLayout deleteButton;
   public TextView titleText;
   public EditText affirmationInput;
   public LinearLayout backButton;
   public TrackerDatabase database;

   static {
      DEFAULT_VALUE = 0;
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
      this.setContentView(R.layout.activity_edit_affirmation);
      this.database = new TrackerDatabase(this.getApplicationContext(), 1);
      this.updateButton = (RelativeLayout)this.findViewById(R.id.rel_edit_routine);
      this.deleteButton = (RelativeLayout)this.findViewById(R.id.rel_delete);
      this.affirmationInput = (EditText)this.findViewById(R.id.edt_affirmation);
      this.titleText = (TextView)this.findViewById(R.id.tv_title);
      this.backButton = (LinearLayout)this.findViewById(R.id.iv_back);
      // Only the value 0 picks the affirmation labels. For example, the 1 set by
      // AddAffirmationActivity shows the motivation title and hint.
      if (AppUtils.affirmationMode == 0) {
         this.titleText.setText("Update Affirmation");
         this.affirmationInput.setHint("Enter Your Affimation");
      } else {
         this.titleText.setText("Update Motivaiton");
         this.affirmationInput.setHint("Enter Your Motivation");
      }

      // The back listener is attached before the query, and update and delete only after the field
      // has been filled.
      this.backButton.setOnClickListener(new EditAffirmationClickListener(this, 0));
      Cursor cursor = this.database.queryAffirmation(AppUtils.selectedAffirmationId);

      // With several matching rows the last one's text stays. With none, the field stays empty and
      // shows the hint.
      while (cursor.moveToNext()) {
         this.affirmationInput.setText(cursor.getString(1));
      }

      this.updateButton.setOnClickListener(new EditAffirmationClickListener(this, 1));
      this.deleteButton.setOnClickListener(new EditAffirmationClickListener(this, 2));
   }
}
