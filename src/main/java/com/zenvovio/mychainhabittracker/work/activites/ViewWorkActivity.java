/*
 * Home screen for today's and tomorrow's work: it works out today's date and the next day, and
 * hosts a two-page ViewPager backed by ReportPagerAdapter. Two badges show how many tasks on each
 * date are still pending, computed as the row count minus the summed status. Controls go to
 * ViewWorkClickListener with codes 0 to 6, and page changes go to ViewWorkTabListener, which
 * receives both date labels. onActivityResult refreshes the pager for request codes 101 and 102
 * and recounts both badges after any result.
 */
package com.zenvovio.mychainhabittracker.work.activites;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Helpers;
import androidx.viewpager.widget.ViewPager;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.MovableFloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.click.ViewWorkClickListener;
import app.click.ViewWorkTabListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.util.AppUtils;

import app.habit.ReportPagerAdapter;

public class ViewWorkActivity extends AppCompatActivity {

	public TrackerDatabase databaseHelper;

	public ImageView todayIndicator, tomorrowIndicator;
	public TextView todayTab, tomorrowTab;
	public TextView todayDateView, tomorrowDateView, subtitleView, titleView, todayCountView, upcomingCountView;

	public RelativeLayout portraitLayout, landscapeLayout;
	public LinearLayout openDrawerButton, viewReportButton, viewProjectButton,addWorkButton;

	public MovableFloatingActionButton addFab;

	/**
	 * Overwritten on each onCreate, so it refers to the latest instance created.
	 */
	public static ViewWorkActivity instance;

	public ViewPager pager;

	//[OnCreate method]
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_work);

		ViewWorkActivity.instance = this;

		databaseHelper = new TrackerDatabase(getApplicationContext(), 10);
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

		// todayDate must be stored before tomorrowDate is derived from it. The "dd-MM-yyyy"
		// pattern has to parse the string getTodayDate returns; a ParseException is rethrown
		// unchecked, so onCreate does not complete.
		AppUtils.todayDate = AppUtils.getTodayDate();

		DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		try {
			AppUtils.tomorrowDate = AppUtils.getNextDate(formatter.parse(AppUtils.todayDate));
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}

		portraitLayout = findViewById(R.id.rel_port);
		landscapeLayout = findViewById(R.id.rel_land);

		todayTab = findViewById(R.id.t1);
		tomorrowTab = findViewById(R.id.tv2);

		todayDateView = findViewById(R.id.tv1_today);
		tomorrowDateView = findViewById(R.id.tv2_tomorrow);

		todayIndicator = findViewById(R.id.iv1);
		tomorrowIndicator = findViewById(R.id.iv2);

		openDrawerButton = findViewById(R.id.iv_open_drawer);
		viewReportButton = findViewById(R.id.iv_view_report);
		viewProjectButton = findViewById(R.id.iv_view_project);
		addWorkButton = findViewById(R.id.iv_add_work);

		titleView = findViewById(R.id.tv_title);
		subtitleView = findViewById(R.id.tv_title2);

		RelativeLayout mainLayout = findViewById(R.id.rel_main_layout);

		addFab = findViewById(R.id.fab_add);

		todayCountView = findViewById(R.id.tv_n_count_today);
		upcomingCountView = findViewById(R.id.tv_n_count_upcoming);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addFab.getLayoutParams();
		addFab.setCoordinatorLayout(params);

		// Each label is the date followed by its day name in parentheses, separated by " ( " and "
		// )".
		String today = AppUtils.todayDate + " ( " + AppUtils.getDayName(AppUtils.todayDate) + " )";

		String tomorrow = AppUtils.tomorrowDate + " ( " + AppUtils.getDayName(AppUtils.tomorrowDate) + " )";

		todayDateView.setText(today);
		tomorrowDateView.setText(tomorrow);

		// Both date labels are hidden; today's label is shown through the subtitle instead.
		todayDateView.setVisibility(View.GONE);
		tomorrowDateView.setVisibility(View.GONE);

		titleView.setText("My Today Works");
		subtitleView.setText(today);

		// HANDLE SLIDER VIEW-PAGER
		pager = findViewById(R.id.pager);
		ReportPagerAdapter adapter = new ReportPagerAdapter(this.getSupportFragmentManager(),2,4);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		// Kept in step with page 0, which setCurrentItem has just selected.
		AppUtils.selectedTab = 0;
		pager.setOnPageChangeListener(new ViewWorkTabListener(this, today, tomorrow));

		portraitLayout.setOnClickListener(new ViewWorkClickListener(this,0));
		landscapeLayout.setOnClickListener(new ViewWorkClickListener(this,1));


		openDrawerButton.setOnClickListener(new ViewWorkClickListener(this,2));
		viewReportButton.setOnClickListener(new ViewWorkClickListener(this,3));
		viewProjectButton.setOnClickListener(new ViewWorkClickListener(this,4));


		addFab.setOnClickListener(new ViewWorkClickListener(this,5));
		addWorkButton.setOnClickListener(new ViewWorkClickListener(this,6));

		// Badges are computed here once and again in onActivityResult.
		updateTodayCount();
		updateTomorrowCount();
	}

	/**
	 * Pending count for today: rows from countTypeByDate minus the status sum from
	 * sumTaskStatusByDate. For example, 5 rows with status sum 3 shows 2. A zero total or zero
	 * pending hides the badge; a zero pending count also sets the text to "C".
	 */
	public final void updateTodayCount() {

		int todayCount = 0, todayDoneCount = 0, todayPendingCount = 0;

		// TODAY COUNT TEXT
		Cursor countCursor = databaseHelper.countTypeByDate(AppUtils.getTodayDate());
		// The loop keeps the last row's value, and 0 stays when the cursor has no rows.
		while (countCursor.moveToNext()) {
			todayCount = countCursor.getInt(0);
		}

		if (todayCount == 0) {
			todayCountView.setVisibility(View.GONE);
			Helpers.showCount("", todayCount, todayCountView);
		} else {
			todayCountView.setVisibility(View.VISIBLE);
			// The status sum is only queried when there is at least one row for the date.
			countCursor = databaseHelper.sumTaskStatusByDate(AppUtils.getTodayDate());
			while (countCursor.moveToNext()) {
				todayDoneCount = countCursor.getInt(0);
			}

			todayPendingCount = todayCount - todayDoneCount;
			Helpers.showCount("", todayPendingCount, todayCountView);

			if (todayPendingCount == 0) {
				todayCountView.setText("C");
				todayCountView.setVisibility(View.GONE);
			} else {
				todayCountView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Same computation as updateTodayCount, but keyed on AppUtils.tomorrowDate as set in onCreate
	 * rather than on a fresh date.
	 */
	public final void updateTomorrowCount() {

		// COLUMS VARIABLES
		int tomorrowCount = 0;
		int tomorrowDoneCount = 0;
		int tomorrowPendingCount = 0;

		Cursor countCursor = databaseHelper.countTypeByDate(AppUtils.tomorrowDate);
		while (countCursor.moveToNext()) {
			tomorrowCount = countCursor.getInt(0);
		}

		if (tomorrowCount == 0) {
			upcomingCountView.setVisibility(View.GONE);
			Helpers.showCount("", tomorrowCount, upcomingCountView);
		} else {
			upcomingCountView.setVisibility(View.VISIBLE);

			countCursor = databaseHelper.sumTaskStatusByDate(AppUtils.tomorrowDate);

			while (countCursor.moveToNext()) {
				tomorrowDoneCount = countCursor.getInt(0);
			}
			// For example, 4 rows with status sum 4 gives 0 pending, so the badge shows "C" but
			// stays hidden.
			tomorrowPendingCount = tomorrowCount - tomorrowDoneCount;
			Helpers.showCount("", tomorrowPendingCount, upcomingCountView);
			if (tomorrowPendingCount == 0) {
				upcomingCountView.setText("C");
				upcomingCountView.setVisibility(View.GONE);
			} else {
				upcomingCountView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes trigger the same pager refresh; the counts are recomputed after every
		// result, including cancelled ones.
		try {
			if (requestCode == 101 && resultCode ==  RESULT_OK) {
				pager.getAdapter().notifyDataSetChanged();
			}

			if (requestCode == 102 && resultCode ==  RESULT_OK) {
				pager.getAdapter().notifyDataSetChanged();
			}
			updateTodayCount();
			updateTomorrowCount();
		} catch (NullPointerException e) {
		}
	}

	@Override
	public final void onBackPressed() {
		// Reports RESULT_OK to the caller on every back press.
		setResult(Activity.RESULT_OK);
		finish();
	}
}
