/*
 * Builds the add-work form. onCreate loads distinct task names from task_table as autocomplete
 * suggestions. It sets the title and subtitle from AppUtils.selectedTab and AppUtils.mode, and
 * marks either the no-project or the project icon from selectedProjectId. It then attaches
 * AddWorkTaskClickListener instances with indices 0 to 5. showProjectPicker refills four parallel
 * project lists from project_table and then either shows a toast or opens showProjectDialog. In
 * that dialog a chosen row is passed to ReportItemClickListener with index 3 and the dialog
 * itself.
 */
package com.zenvovio.mychainhabittracker.work.activites;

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

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;
import app.report.ReportItemClickListener;

import app.db.TrackerDatabase;

import app.click.DismissDialogListener;
import app.click.AddWorkTaskClickListener;

import app.list.HabitListAdapter;

import java.util.ArrayList;

import app.util.AppUtils;

/**
 * Form for adding a work task for today, for tomorrow, or to a project. selectedProjectId 0 means no
 * project.
 */
public class AddWorkTaskActivity extends AppCompatActivity {
    public RelativeLayout addLayout, addProjectLayout;
    public RelativeLayout nonLayout, projectLayout, selectProjectLayout;
    public LinearLayout projectsLayout;
    public AutoCompleteTextView taskNameInput;
    public TextView projectNameText;
    public TextView titleText, subtitleText, addButtonText;
    public ImageView addButtonIcon,nonIcon ,projectIcon;
    /**
     * Opened in onCreate; the queries in both methods depend on it being set first.
     */
    public TrackerDatabase dbHelper;
    public final ArrayList<String> taskNames = new ArrayList<>();
    ArrayList<String> chainName = new ArrayList<>();
    /**
     * Starts at 0 on every onCreate and is taken from AppUtils only in details mode.
     */
    public int selectedProjectId = 0;
    /**
     * Serves both as the today tab value and as the resource id 0 given to the add button icon.
     */
    private static final int DEFAULT_ITEM = 0;


    /**
     * The four lists are parallel: the same index in each describes one project, so they are
     * always cleared and filled together.
     */
    public final ArrayList<Integer> projectIds = new ArrayList<>();
    public final ArrayList<String> projectNames = new ArrayList<>();
    public final ArrayList<String> projectStartDates = new ArrayList<>();
    public final ArrayList<Integer> projectStatus = new ArrayList<>();

    /**
     * Expects the four project lists already filled by showProjectPicker, since the adapter is
     * given those lists directly.
     */
    private void showProjectDialog() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_show_date_routine);
        dialog.setTitle("Pick Background Image");
        LinearLayout cancelLayout = (LinearLayout) dialog.findViewById(R.id.ll_d_cancel);
        TextView title = (TextView) dialog.findViewById(R.id.tv_d_title);
        ListView projectListView = (ListView) dialog.findViewById(R.id.lv_d_data_routine);
        HabitListAdapter adapter = new HabitListAdapter(getApplicationContext(), projectIds, projectNames, projectStartDates, projectStatus, 8);
        projectListView.setAdapter(adapter);
        projectListView.setOnItemClickListener(new ReportItemClickListener(this, 3, dialog));
        title.setText("Select Project");
        // The cancel view closes the dialog through its own listener.
        cancelLayout.setOnClickListener(new DismissDialogListener(dialog, 0));
        dialog.show();

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public final void showProjectPicker() {
        projectIds.clear();
        projectNames.clear();
        projectStartDates.clear();
        projectStatus.clear();
        Cursor cursor = null;
        try {
            // Projects come newest id first, so the latest project heads the dialog list.
            cursor = dbHelper.getReadableDatabase().rawQuery("select * from project_table order by project_id desc", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (cursor.moveToNext()) {
            projectIds.add(cursor.getInt(0));
            projectNames.add(cursor.getString(1));
            projectStartDates.add(cursor.getString(2));
            // Status comes from column 4, while the other values come from columns 0 to 2.
            projectStatus.add(cursor.getInt(4));
        }


        // With no projects, only a toast appears and no dialog opens.
        if(projectIds.size() ==0){
            AppUtils.showToast(getApplicationContext(),"No Project Avialable");
        }else {
            showProjectDialog();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_work_task);

        dbHelper = new TrackerDatabase(getApplicationContext(), 10);

        //Task Names Load
        taskNames.clear();
        Cursor cursor = null;
        try {
            // distinct keeps each earlier task name once in the suggestions, however many tasks
            // share it.
            cursor = dbHelper.getReadableDatabase().rawQuery("select distinct(task_name) from task_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (cursor.moveToNext()) {
            taskNames.add(cursor.getString(0));
        }


        LinearLayout iv_back = (LinearLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new AddWorkTaskClickListener(this, 0));

        addLayout = (RelativeLayout) findViewById(R.id.iv_add_chain);
        taskNameInput = (AutoCompleteTextView) findViewById(R.id.edt_hp_name);
        projectNameText = (TextView) findViewById(R.id.edt_hp_where);
        titleText = (TextView) findViewById(R.id.tv_title);
        subtitleText = (TextView) findViewById(R.id.tv_title2);

        nonLayout = (RelativeLayout) findViewById(R.id.rel_non);
        projectLayout = (RelativeLayout) findViewById(R.id.rel_project);

        selectProjectLayout = (RelativeLayout) findViewById(R.id.ll_select_project);
        addProjectLayout = (RelativeLayout) findViewById(R.id.ll_add_project);
        projectsLayout = (LinearLayout) findViewById(R.id.ll_projects);

        nonIcon = (ImageView) findViewById(R.id.iv_non);
        projectIcon = (ImageView) findViewById(R.id.iv_project);

        addButtonIcon = (ImageView) findViewById(R.id.iv_add_btn);
        addButtonText = (TextView) findViewById(R.id.tv_add_btn);

        selectedProjectId = 0;
        selectProjectLayout.setVisibility(View.GONE);
        addProjectLayout.setVisibility(View.GONE);

        // Both strings have the form date ( day name ). The tomorrow one is used only in the
        // tomorrow branch below.
        String currentDate = AppUtils.todayDate + " ( " + AppUtils.getDayName(AppUtils.todayDate) + " )";
        String tomorrowDate = AppUtils.tomorrowDate + " ( " + AppUtils.getDayName(AppUtils.tomorrowDate) + " )";
        addButtonIcon.setImageResource(DEFAULT_ITEM);
        // Resource id 0 leaves the add button icon with no image and no background.
        addButtonIcon.setBackgroundResource(DEFAULT_ITEM);


        // A selectedTab of 0 means today; any other value means tomorrow.
        if (AppUtils.selectedTab == DEFAULT_ITEM) {
            titleText.setText("Add Today Work");
            subtitleText.setText(currentDate);
            addButtonText.setText("Add Today Work");
        } else {
            titleText.setText("Add Tomorrow Work");
            subtitleText.setText(tomorrowDate);
            addButtonText.setText("Add Tommorow Work");
        }

        // Details mode replaces the tab-based texts with plain "Add Work" and today's date. It
        // adopts the project already chosen in AppUtils and hides the project choice section.
        if (AppUtils.mode.equals("details")) {
            titleText.setText("Add Work");
            addButtonText.setText("Add Work");
            subtitleText.setText(currentDate);
            selectedProjectId = AppUtils.selectedProjectId;
            projectsLayout.setVisibility(View.GONE);

        }


        ArrayAdapter adapter = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_item, taskNames);
        // A threshold of 1 offers suggestions after the first typed character.
        taskNameInput.setThreshold(1); //will start working from first character
        taskNameInput.setAdapter(adapter);

        // Must run after the details check, because that check can change selectedProjectId.
        if(selectedProjectId == 0) {
            nonIcon.setImageResource(R.mipmap.iv_s_check);
            projectIcon.setImageResource(R.mipmap.iv_s_uncheck);
        }else {
            nonIcon.setImageResource(R.mipmap.iv_s_uncheck);
            projectIcon.setImageResource(R.mipmap.iv_s_check);
        }

        // The listener index tells each instance which view it serves: 1 and 2 are the two choice
        // rows, 3 and 5 are the select and add project views, and 4 is the add button.
        nonLayout.setOnClickListener(new AddWorkTaskClickListener(this,1));
        projectLayout.setOnClickListener(new AddWorkTaskClickListener(this,2));
        selectProjectLayout.setOnClickListener(new AddWorkTaskClickListener(this,3));
        addLayout.setOnClickListener(new AddWorkTaskClickListener(this,4));
        addProjectLayout.setOnClickListener(new AddWorkTaskClickListener(this,5));
    }



}
