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

/**
 * Reminder list screen with two pages, plus badge counts for today's pending reminders and for
 * reminders dated after today.
 */
public class ViewReminderActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so it holds the most recently created instance of this screen.
     */
    public static ViewReminderActivity instance = null;

    public LinearLayout iv_back;
    public RelativeLayout rel_port, rel_land;
    public MovableFloatingActionButton fab_add;

    public TrackerDatabase dbHelper;

    public TextView tv_n_count_today, tv_n_count_upcoming;

    public TextView t1, tv2, tv_title, tv_title_2;
    public ImageView Iv1, Iv2;

    public LinearLayout ll_view_report, ll_add_reminder;

    public ViewPager pager;

    /**
     * The names TabSelectionListener restyles the tabs through; onCreate points them at the tab
     * views above.
     */
    public TextView todayTab, upcomingTab, titleText, subtitleText;
    public ImageView todayIndicator, upcomingIndicator;
    public ViewPager viewPager;

    @Override
    public final void onBackPressed() {

        // Every back press reports RESULT_OK, so the caller sees success no matter what happened
        // here.
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_reminder);

        instance = this;
        dbHelper = new TrackerDatabase(getApplicationContext(), 7);

        t1 = (TextView) findViewById(R.id.t1);
        tv2 = (TextView) findViewById(R.id.tv2);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_2 = (TextView) findViewById(R.id.tv_title2);
        Iv1 = (ImageView) findViewById(R.id.iv1);
        Iv2 = (ImageView) findViewById(R.id.iv2);

        iv_back = (LinearLayout) findViewById(R.id.iv_back);

        ll_view_report = (LinearLayout) findViewById(R.id.ll_view_report);
        ll_add_reminder = (LinearLayout) findViewById(R.id.ll_add_reminder);

        rel_port = (RelativeLayout) findViewById(R.id.rel_port);
        rel_land = (RelativeLayout) findViewById(R.id.rel_land);


        RelativeLayout rel_main_layout = (RelativeLayout) findViewById(R.id.rel_main_layout);

        fab_add = (MovableFloatingActionButton) findViewById(R.id.fab_add);


        tv_n_count_today = (TextView) findViewById(R.id.tv_n_count_today);
        tv_n_count_upcoming = (TextView) findViewById(R.id.tv_n_count_upcoming);


        // The cast needs fab_add to sit directly in a RelativeLayout; the button then gets its own
        // layout params.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) fab_add.getLayoutParams();
        fab_add.setCoordinatorLayout(p);

        pager = (ViewPager) findViewById(R.id.pager);
        ReportPagerAdapter adapter = new ReportPagerAdapter(getSupportFragmentManager(), 2, 3);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);

        tv_title_2.setText(AppUtils.fullDateText);


        // This starting highlight matches page 0, which is selected just above: t1 is white, tv2
        // is dull and only Iv1 shows.
        t1.setTextColor(getResources().getColor(R.color.white));
        tv2.setTextColor(getResources().getColor(R.color.white_dull));
        Iv1.setVisibility(View.VISIBLE);
        Iv2.setVisibility(View.GONE);

        todayTab = t1;
        upcomingTab = tv2;
        todayIndicator = Iv1;
        upcomingIndicator = Iv2;
        titleText = tv_title;
        subtitleText = tv_title_2;
        viewPager = pager;
        pager.setOnPageChangeListener(new TabSelectionListener(this, 2));

        // Each view gets its own code, 0 to 5, so one listener class can tell which view was
        // clicked.
        rel_port.setOnClickListener(new ViewReminderClickListener(this, 0));
        rel_land.setOnClickListener(new ViewReminderClickListener(this, 1));
        iv_back.setOnClickListener(new ViewReminderClickListener(this, 2));
        ll_view_report.setOnClickListener(new ViewReminderClickListener(this, 3));
        fab_add.setOnClickListener(new ViewReminderClickListener(this, 4));
        ll_add_reminder.setOnClickListener(new ViewReminderClickListener(this, 5));

        // The badges are filled here once and again every time a child screen returns.
        updateTodayCount();
        updateUpcomingCount();


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Request codes 101 and 102 both refresh the pager adapter, and only when the child
            // returned RESULT_OK.
            if (requestCode == 101 && resultCode == RESULT_OK) {

                pager.getAdapter().notifyDataSetChanged();
            }
            if (requestCode == 102 && resultCode == RESULT_OK) {

                pager.getAdapter().notifyDataSetChanged();
            }

            // The page is chosen again from the shared tab value. "upcoming" selects page 1 and
            // any other value selects page 0.
            if (AppUtils.reminderStatus.equals("upcoming")) {
                pager.setCurrentItem(1);
            } else {
                pager.setCurrentItem(0);

            }
            // The counts are rebuilt after every result, including cancelled ones.
            updateTodayCount();
            updateUpcomingCount();
        } catch (java.lang.NullPointerException ex) {

        }
    }


    /**
     * Only the last cursor row is kept, with column 0 as the total and column 1 as completed. The
     * badge shows total minus completed, e.g. 5 and 3 give 2. It is hidden when there are no
     * reminders or when all are done.
     */
    public final void updateTodayCount() {

        int total = 0;
        int completed = 0;

        Cursor res = dbHelper.countReminderAndStatus(AppUtils.todaySql());
        while (res.moveToNext()) {

            total = res.getInt(0);
            completed = res.getInt(1);
        }

        if (total == 0) {
            tv_n_count_today.setText("" + total);
            tv_n_count_today.setVisibility(View.GONE);
        } else {
            tv_n_count_today.setVisibility(View.VISIBLE);
            int n = total - completed;
            tv_n_count_today.setText("" + n);

            if (n != 0) {
                tv_n_count_today.setVisibility(View.VISIBLE);
            } else {
                tv_n_count_today.setText("" + completed);
                tv_n_count_today.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Counts reminders dated strictly after today. Reminders dated today are not counted. Rows
     * whose date fails to split or parse are printed and skipped.
     */
    public final void updateUpcomingCount() {
        ArrayList<Integer> upcomingReminderIds = new ArrayList<>();
        upcomingReminderIds.clear();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor res = db.rawQuery("select * from reminder_table order by reminder_date asc", null);
        while (res.moveToNext()) {


            try {
                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Date Today = formatter.parse(AppUtils.getTodayDate());
                // stored dates are reversed into dd-MM-yyyy before comparing
                String[] parts = res.getString(2).split("-");
                // Three parts a-b-c are rebuilt as c-b-a, so the stored value must have exactly
                // three dash-separated parts.
                Date reminderDate = formatter.parse(parts[2] + "-" + parts[1] + "-" + parts[0]);
                int compareStatus = Today.compareTo(reminderDate);

                if (compareStatus < 0) {
                    upcomingReminderIds.add(res.getInt(0));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The upcoming badge is hidden when no reminder is dated after today.
        if (upcomingReminderIds.size() == 0) {
            tv_n_count_upcoming.setVisibility(View.GONE);
        } else {
            tv_n_count_upcoming.setVisibility(View.VISIBLE);
            tv_n_count_upcoming.setText("" + upcomingReminderIds.size());
        }


    }

}
