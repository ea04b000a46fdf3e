/*
 * Lists every project, highest id first, with a count in the title, and lets the user add projects
 * through a dialog. onCreate wires three controls to ViewProjectClickListener with codes 0 to 2
 * and then calls loadProjects. loadProjects rebuilds four parallel lists and a new
 * HabitListAdapter over them. The static instance field holds the most recently created activity,
 * and showAddProjectDialog builds its dialog on it. onActivityResult applies a delete or rename,
 * reported through AppUtils.lastAction, selectedPosition and updatedName, straight to the lists
 * instead of querying again.
 */
package com.zenvovio.mychainhabittracker.work.activites;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Helpers;
import app.dialog.CancelClickListener;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.MovableFloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.click.ViewProjectClickListener;

import app.listeners.ExerciseDialogClickListener;

import app.list.HabitListAdapter;

import java.util.ArrayList;

import app.util.AppUtils;

public class ViewProjectActivity extends AppCompatActivity {

	public TrackerDatabase databaseHelper;
	/**
	 * Parallel lists with one entry per project row at the same index; the adapter and
	 * onActivityResult both rely on their lengths staying equal.
	 */
	public final ArrayList<Integer> projectIdList = new ArrayList<>();
	public final ArrayList<String> projectNameList = new ArrayList<>();
	public final ArrayList<String> projectDateList = new ArrayList<>();
	public final ArrayList<Integer> projectStatusList = new ArrayList<>();

	public MovableFloatingActionButton addFab;
	public HabitListAdapter projectAdapter;
	public LinearLayout addProjectButton;

	public TextView titleView;
	public ListView projectList;
	public LinearLayout backButton;
	/**
	 * Overwritten on each onCreate, so it refers to the latest instance created.
	 */
	public static ViewProjectActivity instance;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_project);
		ViewProjectActivity.instance = this;

		databaseHelper = new TrackerDatabase(getApplicationContext(), 10);

		backButton = findViewById(R.id.iv_back);
		addProjectButton = findViewById(R.id.iv_add_project);

		projectList = findViewById(R.id.lv_project_list);
		titleView = findViewById(R.id.tv_title2);

		RelativeLayout mainLayout = findViewById(R.id.rel_main_layout);
		addFab = findViewById(R.id.fab_add);

		// The FAB's own layout params are passed to the custom button's setCoordinatorLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addFab.getLayoutParams();
		addFab.setCoordinatorLayout(params);

		backButton.setOnClickListener(new ViewProjectClickListener(this,0));
		addProjectButton.setOnClickListener(new ViewProjectClickListener(this,1));
		addFab.setOnClickListener(new ViewProjectClickListener(this,2));

		loadProjects();
	}

	// DIALOG USER FOR ADD PROJECT
	public final void showAddProjectDialog() {
		// Built on the static instance, which onCreate has set to this activity.
		final Dialog dialog = new Dialog(instance);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_add_project);

		TextView cancelView = dialog.findViewById(R.id.tv_d_cancel);
		TextView saveView = dialog.findViewById(R.id.tv_d_update);
		TextView dialogTitleView = dialog.findViewById(R.id.tv_d_title);
		EditText projectNameInput = dialog.findViewById(R.id.edt_d_name);

		// Cancel uses CancelClickListener with code 9; save uses ExerciseDialogClickListener with
		// the name field, the dialog and code 10.
		cancelView.setOnClickListener(new CancelClickListener(this, 9, dialog));
		saveView.setOnClickListener(new ExerciseDialogClickListener(this,projectNameInput,dialog,10));
		dialog.show();
	}

	/**
	 * Clears all four lists first, so repeated calls replace the rows rather than appending
	 * duplicates, then installs a new adapter over the same list objects.
	 */
	public final void loadProjects() {
		// QUERY ALL PROJECT
		projectIdList.clear();
		projectNameList.clear();
		projectDateList.clear();
		projectStatusList.clear();

		Cursor cursor = null;
		try {
			cursor = databaseHelper.getReadableDatabase().rawQuery("select * from project_table order by project_id desc", null);
		} catch (SQLiteDatabaseLockedException e) {
		}
		while (cursor.moveToNext()) {
			Helpers.addIdAndName(cursor, 0, projectIdList, 1, projectNameList);
			projectDateList.add(cursor.getString(2));
			projectStatusList.add(cursor.getInt(4));
		}

		// With three rows the title reads "3 Projects Available".
		titleView.setText(projectIdList.size() + " Projects Available");
		projectAdapter = new HabitListAdapter(getApplicationContext(), projectIdList, projectNameList, projectDateList,projectStatusList,7);
		projectList.setAdapter(projectAdapter);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 101 with RESULT_OK changes the lists; any other result is ignored.
		if (requestCode == 101  && resultCode ==  RESULT_OK) {
			try {
				// A delete removes the same index from all four lists to keep them aligned; for
				// example, selectedPosition 2 drops the third entry of each. An update replaces
				// only the name. Any other action just redraws.
				if (AppUtils.lastAction.equals("delete")) {
					projectIdList.remove(AppUtils.selectedPosition);
					projectNameList.remove(AppUtils.selectedPosition);
					projectDateList.remove(AppUtils.selectedPosition);
					projectStatusList.remove(AppUtils.selectedPosition);
				} else if (AppUtils.lastAction.equals("update")) {
					projectNameList.set(AppUtils.selectedPosition, AppUtils.updatedName);
				}
				projectAdapter.notifyDataSetChanged();
			} catch (NullPointerException e) {
			}
		}
	}
	@Override
	public final void onBackPressed() {
		// Reports RESULT_OK to the caller on every back press.
		setResult(Activity.RESULT_OK);
		finish();
	}

}
