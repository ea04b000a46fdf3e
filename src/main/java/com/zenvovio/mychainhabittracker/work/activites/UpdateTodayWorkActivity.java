/*
 * Loads the task whose id is in AppUtils.selectedWorkId into an edit form and offers every
 * distinct stored task name as autocomplete suggestions. It also marks the task's project state
 * with two radio-style check images. onCreate reads the database and gives each control its own
 * UpdateTodayWorkClickListener, built with this activity and a code from 0 to 6. showProjectPicker
 * refills four parallel project lists and shows them in a dialog whose item clicks go to a
 * ReportItemClickListener. selectedProjectId starts at DEFAULT_ID and holds the loaded task's
 * project once onCreate has run.
 */
package com.zenvovio.mychainhabittracker.work.activites;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Helpers;

import com.zenvovio.mychainhabittracker.R;

import app.report.ReportItemClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.click.DialogDismissClickListener;
import app.click.UpdateTodayWorkClickListener;

import app.list.HabitListAdapter;

import java.util.ArrayList;

import app.util.AppUtils;

/**
 * Edit screen for the task whose id is AppUtils.selectedWorkId. It shows the task's name and
 * subtitle, and shows the project controls only when the task's project id is not DEFAULT_ID.
 */
public class UpdateTodayWorkActivity extends AppCompatActivity {

	public TrackerDatabase databaseHelper;
	public RelativeLayout selectProjectLayout, editLayout, deleteLayout, addProjectLayout;

	public TextView subtitleView, projectNameView;
	public AutoCompleteTextView taskNameInput;

	public RelativeLayout projectLayout, nonLayout;
	public ImageView projectImage, nonImage;
	/**
	 * Project id meaning "no project": when the loaded task's project column equals it, onCreate
	 * hides the project controls and checks the "non" image instead of the project image.
	 */
	public static final int DEFAULT_ID = 0;
	/**
	 * Backing list for the autocomplete adapter; it is cleared before filling so that a second
	 * onCreate does not add the names twice.
	 */
	public final ArrayList<String> taskNames = new ArrayList<>();
	/**
	 * Project id of the loaded task, taken from column 6 of the queryTask row; it stays DEFAULT_ID
	 * when that query returns no rows.
	 */
	public int selectedProjectId = DEFAULT_ID;

	/**
	 * Filled by showProjectPicker and handed to the picker's adapter, which reads all four lists
	 * by position.
	 */
	public final ArrayList<Integer> projectIdList=new ArrayList<>();
	public final ArrayList<String> projectNameList=new ArrayList<>();
	public final ArrayList<String> projectDateList=new ArrayList<>();
	public final ArrayList<Integer> projectStatusList=new ArrayList<>();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_today_work);
		LinearLayout backLayout;

		databaseHelper = new TrackerDatabase(getApplicationContext(), 10);

		taskNames.clear();
		Cursor cursor = null;
		try {
			// distinct(task_name) returns one row per name, so a name shared by several tasks is
			// suggested only once.
			cursor = databaseHelper.getReadableDatabase().rawQuery("select distinct(task_name) from task_table", null);
		} catch (SQLiteDatabaseLockedException e) {
		}
		while (cursor.moveToNext()) {
			taskNames.add(cursor.getString(0));
		}

		backLayout = findViewById(R.id.iv_back);
		backLayout.setOnClickListener(new UpdateTodayWorkClickListener(this,0));

		// AutoCompleteTextView

		taskNameInput = findViewById(R.id.edt_hp_name);
		projectNameView = findViewById(R.id.edt_hp_where);

		TextView titleView = findViewById(R.id.tv_title);
		subtitleView = findViewById(R.id.tv_title2);
		nonLayout = findViewById(R.id.rel_non);
		projectLayout = findViewById(R.id.rel_project);
		deleteLayout = findViewById(R.id.rel_delete);
		editLayout = findViewById(R.id.rel_edit_routine);
		selectProjectLayout = findViewById(R.id.ll_select_project);
		addProjectLayout = findViewById(R.id.ll_add_project);
		nonImage = findViewById(R.id.iv_non);
		projectImage = findViewById(R.id.iv_project);

		// Reset before the task query, so a task with no matching row ends up in the no-project
		// state.
		selectedProjectId = DEFAULT_ID;

		ArrayAdapter<String> adapter = new ArrayAdapter<>
				(this, android.R.layout.select_dialog_item, taskNames);

		// Set the number of characters the user must type before the drop
		// down list is shown
		taskNameInput.setThreshold(1);

		// Set the adapter
		taskNameInput.setAdapter(adapter);

		// Column 1 fills the name field, column 2 the subtitle and column 6 the project id; if
		// several rows come back, each pass overwrites the last, so the final row wins.
		cursor = databaseHelper.queryTask(AppUtils.selectedWorkId);
		while (cursor.moveToNext()) {
			subtitleView.setText(cursor.getString(2));
			taskNameInput.setText(cursor.getString(1));

			selectedProjectId = cursor.getInt(6);
		}

		// Both checks test the same value, one for visibility and one for the check images. For
		// example, project id 3 shows the select and add controls, puts that project's name in
		// upper case, and checks the project image.
		if (selectedProjectId == DEFAULT_ID) {
			selectProjectLayout.setVisibility(View.GONE);
			addProjectLayout.setVisibility(View.GONE);
		} else {
			cursor = databaseHelper.queryProject(selectedProjectId);
			while (cursor.moveToNext()) {
				projectNameView.setText(cursor.getString(1).toUpperCase());
			}
			selectProjectLayout.setVisibility(View.VISIBLE);
			addProjectLayout.setVisibility(View.VISIBLE);
		}

		if (selectedProjectId == DEFAULT_ID) {
			nonImage.setImageResource(R.mipmap.iv_s_check);
			projectImage.setImageResource(R.mipmap.iv_s_uncheck);
		} else {
			nonImage.setImageResource(R.mipmap.iv_s_uncheck);
			projectImage.setImageResource(R.mipmap.iv_s_check);
		}

		// Each control gets a different code for the same listener class; the back control already
		// uses 0, so the codes run from 0 to 6 across seven controls.
		nonLayout.setOnClickListener(new UpdateTodayWorkClickListener(this,1));
		projectLayout.setOnClickListener(new UpdateTodayWorkClickListener(this,2));
		selectProjectLayout.setOnClickListener(new UpdateTodayWorkClickListener(this,3));
		editLayout.setOnClickListener(new UpdateTodayWorkClickListener(this,4));
		deleteLayout.setOnClickListener(new UpdateTodayWorkClickListener(this,5));
		addProjectLayout.setOnClickListener(new UpdateTodayWorkClickListener(this,6));
	}

	/**
	 * Rebuilds the project lists from project_table with the highest project_id first, then shows
	 * them for selection; with no projects it shows a toast and opens no dialog.
	 */
	public final void showProjectPicker() {

		projectIdList.clear();
		projectNameList.clear();
		projectDateList.clear();
		projectStatusList.clear();

		Cursor cursor = null;
		try {
			cursor = databaseHelper.getReadableDatabase().rawQuery("select * from project_table order by project_id desc", null);
		} catch (SQLiteDatabaseLockedException e) {
		}
		// The four lists are parallel: one entry per row, at the same index. Date is column 2
		// and status is column 4. They must keep equal lengths because the adapter reads them by
		// position.
		while (cursor.moveToNext()) {
			Helpers.addIdAndName(cursor, 0, projectIdList, 1, projectNameList);
			projectDateList.add(cursor.getString(2));
			projectStatusList.add(cursor.getInt( 4));
		}

		// An empty table means an empty list would appear, so the toast replaces the dialog
		// entirely.
		if (projectIdList.size() == 0) {
			AppUtils.showToast(getApplicationContext(), "No Project Avialable");
		} else {

			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_show_date_routine);
			dialog.setTitle("Pick Background Image");

			final LinearLayout cancelView = dialog.findViewById(R.id.ll_d_cancel);
			final TextView dialogTitleView = dialog.findViewById(R.id.tv_d_title);
			ListView projectListView = dialog.findViewById(R.id.lv_d_data_routine);

			// The adapter receives these same list objects, with 8 as its last argument; the item
			// listener receives this activity, code 4 and the dialog.
			projectListView.setAdapter(new HabitListAdapter(getApplicationContext(), projectIdList, projectNameList, projectDateList, projectStatusList,8));
			projectListView.setOnItemClickListener(new ReportItemClickListener(this, 4, dialog));

			dialogTitleView.setText("Select Project");
			// The cancel control gets a DialogDismissClickListener holding this dialog, with code
			// 1.
			cancelView.setOnClickListener(new DialogDismissClickListener(dialog,1));
			dialog.show();
		}
	}

	/**
	 * Sets RESULT_OK even when nothing was saved, so a caller that refreshes on RESULT_OK, as
	 * ViewWorkActivity does, also refreshes after a plain back press.
	 */
	@Override
	public final void onBackPressed() {
		setResult(Activity.RESULT_OK);
		finish();
	}
}
