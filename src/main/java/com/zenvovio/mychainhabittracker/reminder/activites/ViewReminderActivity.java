/*
 * Shows reminders on a two-page ViewPager and keeps badge counts for the today and upcoming tabs.
 * onCreate binds the views, starts the pager on page 0 with matching tab highlighting, and gives
 * each clickable view a shared click listener type told apart by an integer code. It then computes
 * both badges. When a child activity returns, onActivityResult refreshes the pager for request
 * codes 101 and 102, picks the page from AppUtils.reminderStatus and recomputes both badges. The
 * static instance field points at the most recently created activity.
 */
package com.zenvovio.mychainhabittracker.reminder.activites;

import app.forms.ViewReminderClickListener;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.MovableFloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.util.AppUtils;

import app.habit.ReportPagerAdapter;

import app.achievements.TabSelectionListener;

public class ViewReminderActivity extends AppCompatActivity {

    /**
     * Assigned in every onCreate, so it refers to the latest instance created, not necessarily the
     * one on screen.
     */
    public static ViewReminderActivity instance = null;

    public LinearLayout iv_back;
    public RelativeLayout rel_port, rel_land;
    public MovableFloatingActionButton fab_add;

    public TrackerDatabase dbHelper;

    public TextView tv_n_count_today, tv_n_count_upcoming;

    public TextView todayTab, upcomingTab, titleText, subtitleText;
    public ImageView todayIndicator, upcomingIndicator;

    public LinearLayout ll_view_report, ll_add_reminder;

    public ViewPager viewPager;

    @Override
    public final void onBackPressed() {

        // The caller always gets RESULT_OK when the user backs out, and super.onBackPressed is not
        // called.
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_reminder);

        instance = this;
        dbHelper = new TrackerDatabase(getApplicationContext(), 7);

        todayTab = (TextView) findViewById(R.id.t1);
        upcomingTab = (TextView) findViewById(R.id.tv2);

        titleText = (TextView) findViewById(R.id.tv_title);
        subtitleText = (TextView) findViewById(R.id.tv_title2);
        todayIndicator = (ImageView) findViewById(R.id.iv1);
        upcomingIndicator = (ImageView) findViewById(R.id.iv2);

        iv_back = (LinearLayout) findViewById(R.id.iv_back);

        ll_view_report = (LinearLayout) findViewById(R.id.ll_view_report);
        ll_add_reminder = (LinearLayout) findViewById(R.id.ll_add_reminder);

        rel_port = (RelativeLayout) findViewById(R.id.rel_port);
        rel_land = (RelativeLayout) findViewById(R.id.rel_land);


        RelativeLayout rel_main_layout = (RelativeLayout) findViewById(R.id.rel_main_layout);

        fab_add = (MovableFloatingActionButton) findViewById(R.id.fab_add);


        tv_n_count_today = (TextView) findViewById(R.id.tv_n_count_today);
        tv_n_count_upcoming = (TextView) findViewById(R.id.tv_n_count_upcoming);


        // The button's own RelativeLayout params are passed into setCoordinatorLayout, so this
        // cast depends on fab_add sitting directly inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fab_add.getLayoutParams();
        fab_add.setCoordinatorLayout(params);

        viewPager = (ViewPager) findViewById(R.id.pager);
        ReportPagerAdapter adapter = new ReportPagerAdapter(getSupportFragmentManager(), 2, 3);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        subtitleText.setText(AppUtils.fullDateText);


        // This starting highlight matches page 0, which is selected just above: todayTab is white, upcomingTab
        // is dull and only todayIndicator shows.
        todayTab.setTextColor(getResources().getColor(R.color.white));
        upcomingTab.setTextColor(getResources().getColor(R.color.white_dull));
        todayIndicator.setVisibility(View.VISIBLE);
        upcomingIndicator.setVisibility(View.GONE);

        // Page changes after the first are handled by TabSelectionListener, built with this
        // activity and the code 2.
        viewPager.setOnPageChangeListener(new TabSelectionListener(this, 2));

        // All six views share ViewReminderClickListener; the integer from 0 to 5 passed with the
        // activity tells them apart.
        rel_port.setOnClickListener(new ViewReminderClickListener(this, 0));
        rel_land.setOnClickListener(new ViewReminderClickListener(this, 1));
        iv_back.setOnClickListener(new ViewReminderClickListener(this, 2));
        ll_view_report.setOnClickListener(new ViewReminderClickListener(this, 3));
        fab_add.setOnClickListener(new ViewReminderClickListener(this, 4));
        ll_add_reminder.setOnClickListener(new ViewReminderClickListener(this, 5));

        // Badges are computed once here, and again after every returning child in
        // onActivityResult.
        updateTodayCount();
        updateUpcomingCount();


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A NullPointerException anywhere in this block, including a null reminderStatus, is
        // swallowed, and page selection and badge refresh are skipped for that return.
        try {
            // Request codes 101 and 102 both refresh the viewPager adapter, and only when the child
            // returned RESULT_OK.
            if (requestCode == 101 && resultCode == RESULT_OK) {

                viewPager.getAdapter().notifyDataSetChanged();
            }
            if (requestCode == 102 && resultCode == RESULT_OK) {

                viewPager.getAdapter().notifyDataSetChanged();
            }

            // This runs for any request and result code: "upcoming" selects page 1 and any other
            // value selects page 0.
            if (AppUtils.reminderStatus.equals("upcoming")) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);

            }
            updateTodayCount();
            updateUpcomingCount();
        } catch (NullPointerException ex) {

        }
    }


    /**
     * Counts today's reminders through countReminderAndStatus with today's SQL date. Only the last
     * cursor row is kept, with column 0 as the total and column 1 as the completed count. The
     * badge shows total minus completed: total 5 and completed 3 shows "2". It is hidden when
     * there are no reminders or none are pending.
     */
    public final void updateTodayCount() {

        int total = 0;
        int completed = 0;

        Cursor countCursor = dbHelper.countReminderAndStatus(AppUtils.todaySql());
        while (countCursor.moveToNext()) {

            total = countCursor.getInt(0);
            completed = countCursor.getInt(1);
        }

        // With no reminders the text becomes "0", but the badge is hidden.
        if (total == 0) {
            tv_n_count_today.setText("" + total);
            tv_n_count_today.setVisibility(View.GONE);
        } else {
            tv_n_count_today.setVisibility(View.VISIBLE);
            int pendingCount = total - completed;
            tv_n_count_today.setText("" + pendingCount);

            if (pendingCount != 0) {
                tv_n_count_today.setVisibility(View.VISIBLE);
            } else {
                // Everything is done here, for example 4 of 4, so the text becomes "4" but the
                // badge stays hidden.
                tv_n_count_today.setText("" + completed);
                tv_n_count_today.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Counts reminders dated strictly after today. It reads every row of reminder_table and
     * collects the id in column 0 for each row whose column 2 date is later. The badge shows how
     * many ids were collected.
     */
    public final void updateUpcomingCount() {
        ArrayList<Integer> upcomingReminderIds = new ArrayList<>();
        upcomingReminderIds.clear();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor reminderCursor = db.rawQuery("select * from reminder_table order by reminder_date asc", null);
        while (reminderCursor.moveToNext()) {


            try {
                // The formatter is built and today is parsed again for every row, inside the try.
                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Date today = formatter.parse(AppUtils.getTodayDate());
                // stored dates are reversed into dd-MM-yyyy before comparing
                String[] parts = reminderCursor.getString(2).split("-");
                // A stored value a-b-c is parsed as c-b-a. A reminder dated today compares as 0
                // and is not counted.
                Date reminderDate = formatter.parse(parts[2] + "-" + parts[1] + "-" + parts[0]);
                int compareStatus = today.compareTo(reminderDate);

                if (compareStatus < 0) {
                    upcomingReminderIds.add(reminderCursor.getInt(0));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // No upcoming reminders hides the badge and leaves its old text unchanged.
        if (upcomingReminderIds.size() == 0) {
            tv_n_count_upcoming.setVisibility(View.GONE);
        } else {
            tv_n_count_upcoming.setVisibility(View.VISIBLE);
            tv_n_count_upcoming.setText("" + upcomingReminderIds.size());
        }


    }

}
