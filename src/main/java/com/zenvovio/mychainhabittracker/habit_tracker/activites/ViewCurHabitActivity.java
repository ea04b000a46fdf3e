/*
 * Runs the current-habit screen: a two-page ViewPager with a today tab and an upcoming tab, each
 * with a count badge. onCreate binds the views, wires each clickable view to a
 * HabitNavClickListener by action code and page changes to a TabSelectionListener, opens page 0
 * and calls updateCounts. updateCounts fills the today badge from the database's count and
 * completed sum for today. It fills the upcoming badge by comparing each chain's start date with
 * today. onActivityResult reloads the pages after request 101, picks the page from
 * AppUtils.habitStatus and recounts.
 */
package com.zenvovio.mychainhabittracker.habit_tracker.activites;

import android.content.Intent;
import android.database.Cursor;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.achievements.TabSelectionListener;
import app.achievements.HabitNavClickListener;

import app.util.AppUtils;

import app.habit.ReportPagerAdapter;

public class ViewCurHabitActivity extends AppCompatActivity {

    public LinearLayout addLayout;
    public ImageView todayIndicator, upcomingIndicator;
    public TextView subtitleText,  // sub title
            todayCountText,        // Today Count
            upcomingCountText,     // Upcoming Count
            upcomingTab,
            todayTab,
            titleText;
    public RelativeLayout portraitLayout, //portrait layout
            landscapeLayout;        // landscape layout
    public MovableFloatingActionButton addFab;
    public ViewPager viewPager;          // viewpager
    public TrackerDatabase dbHelper;
    /**
     * Set in onCreate to the running activity, so it holds the most recently created instance.
     */
    public static ViewCurHabitActivity instance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_cur_habit);
        portraitLayout = (RelativeLayout) findViewById(R.id.rel_port);
        landscapeLayout = (RelativeLayout) findViewById(R.id.rel_land);
        viewPager = (ViewPager) findViewById(R.id.pager);
        todayTab = findViewById(R.id.t1);
        upcomingTab = findViewById(R.id.tv2);
        titleText = findViewById(R.id.tv_title);
        subtitleText = findViewById(R.id.tv_title2);
        todayIndicator = findViewById(R.id.iv1); //selected head
        upcomingIndicator = findViewById(R.id.iv2); //selected sub head
        todayCountText = findViewById(R.id.tv_n_count_today);
        upcomingCountText = findViewById(R.id.tv_n_count_upcoming);
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.rel_main_layout);
        addFab = findViewById(R.id.fab_add);
            // The cast to RelativeLayout.LayoutParams only holds while the button's parent in the
            // layout is a RelativeLayout.
            RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) addFab.getLayoutParams();
            addFab.setCoordinatorLayout(rParams);
        // AppUtils.selectedDate is reset to today each time this screen is created.
        AppUtils.selectedDate = AppUtils.getTodayDate();
        dbHelper = new TrackerDatabase(getApplicationContext(), 3);
        instance=ViewCurHabitActivity.this;
        final LinearLayout backButton = (LinearLayout) findViewById(R.id.iv_back);
        // Each HabitNavClickListener gets this activity and an action code; this screen uses codes
        // 0 to 5, one per clickable view.
        backButton.setOnClickListener(new HabitNavClickListener(this, 2));
        addLayout = (LinearLayout) findViewById(R.id.ll_add);
        subtitleText = (TextView) findViewById(R.id.tv_title2);

        subtitleText.setText(AppUtils.fullDateText);

        addFab.setOnClickListener(new HabitNavClickListener(this, 3));
        addLayout.setOnClickListener(new HabitNavClickListener(this, 4));
        LinearLayout reportLayout = (LinearLayout) findViewById(R.id.ll_view_report);
        reportLayout.setOnClickListener(new HabitNavClickListener(this, 5));

        // The today tab starts highlighted, with white text and its indicator visible, to match
        // the pager being set to page 0 below.
        todayTab.setTextColor(getResources().getColor(R.color.white));
        upcomingTab.setTextColor(getResources().getColor(R.color.white_dull));
        todayIndicator.setVisibility(View.VISIBLE);
        upcomingIndicator.setVisibility(View.GONE);
        ReportPagerAdapter pagerAdapter = new ReportPagerAdapter(getSupportFragmentManager(), 2, 0);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new TabSelectionListener(this, 0));
        portraitLayout.setOnClickListener(new HabitNavClickListener(this, 0));
        landscapeLayout.setOnClickListener(new HabitNavClickListener(this, 1));

        updateCounts();
    }

    /**
     * Recomputes both badges; onCreate calls it once, and onActivityResult calls it again after
     * each returned result.
     */
    public final void updateCounts() {
        Cursor cursor = dbHelper.countTypeByDate(AppUtils.getTodayDate());
        int items=0;
        while (cursor.moveToNext()) items = cursor.getInt(0);
        if(items==0) {
            todayCountText.setVisibility(View.GONE);
            todayCountText.setText("" + items);
        } else {
            todayCountText.setVisibility(View.VISIBLE);
            cursor = dbHelper.sumHcChainCompleted(AppUtils.getTodayDate());
            int completed = 0;
            while (cursor.moveToNext()) completed = cursor.getInt(0);
            // The pending count is today's count minus today's completed sum; for example, 5 and 3
            // leave 2, which is shown as "2". When they are equal, "C" is set but the badge is
            // hidden.
            items -= completed;

            if (items == 0) {
                todayCountText.setText("C");
                todayCountText.setVisibility(View.GONE);
            } else {
                todayCountText.setVisibility(View.VISIBLE);
                todayCountText.setText("" + items);
            }
        }

            ArrayList<Integer> upcomingIds = new ArrayList<>();
            upcomingIds.clear();
            // Column 2 is the chain's start date in dd-MM-yyyy form. Only chains that start
            // strictly after today are counted as upcoming; a chain starting today or earlier adds
            // nothing.
            Cursor chains = dbHelper.getReadableDatabase().rawQuery("select * from hp_chain_table order by hp_chain_id desc", null);
            while (chains.moveToNext()) {

                Date curDate;
                java.text.DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                try {
                    curDate = df.parse(AppUtils.getTodayDate());
                    Date startDate = df.parse(chains.getString(2));

                    if (curDate.compareTo(startDate)>0) {
                    // already started, not counted as upcoming
                } else if (curDate.compareTo(startDate)<0) {
                        upcomingIds.add(chains.getInt(0));
                } else {
                    curDate.compareTo(startDate);
                }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // The badge is hidden at zero; otherwise it shows the number of upcoming chains.
            if (upcomingIds.size()==0) upcomingCountText.setVisibility(View.GONE);
            else { upcomingCountText.setVisibility(View.VISIBLE); upcomingCountText.setText("" + upcomingIds.size()); }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The pages reload only for request 101 returning RESULT_OK. The page choice and
            // the counts are updated after every result.
            if (requestCode == 101 && resultCode == RESULT_OK) {
                viewPager.getAdapter().notifyDataSetChanged();
            }
            // Page 1 is shown when AppUtils.habitStatus is "upcoming", and page 0 for any other
            // value.
            if (AppUtils.habitStatus.equals("upcoming")) viewPager.setCurrentItem(1);
            else viewPager.setCurrentItem(0);

            updateCounts();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public final void onBackPressed() {
      // The caller always receives RESULT_OK when the user leaves with back, whatever was done on
      // this screen.
      setResult(RESULT_OK);
        finish();
    }


}
