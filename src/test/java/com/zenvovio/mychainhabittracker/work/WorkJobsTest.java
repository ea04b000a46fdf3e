/*
 * Robolectric tests that click through the work screens (the today/tomorrow list, add work,
 * project list, project details, monthly report and the tabbed home) and then check both the text
 * on screen and the rows in task_table and project_table. Each test seeds data straight through
 * the database before opening any screen, so the screens load that data when they are created. The
 * follow and back helpers stand in for the system between screens. After each click that starts a
 * screen for a result, a test must call follow; once that child finishes, it must call back, or
 * the parent never sees the result.
 */
package com.zenvovio.mychainhabittracker.work;

import static com.zenvovio.mychainhabittracker.Screens.idle;
import static com.zenvovio.mychainhabittracker.Screens.myHome;
import static com.zenvovio.mychainhabittracker.Screens.page;
import static com.zenvovio.mychainhabittracker.Screens.row;
import static com.zenvovio.mychainhabittracker.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;
import com.zenvovio.mychainhabittracker.work.activites.AddWorkTaskActivity;
import com.zenvovio.mychainhabittracker.work.activites.ProjectDetailsActivity;
import com.zenvovio.mychainhabittracker.work.activites.UpdateTodayWorkActivity;
import com.zenvovio.mychainhabittracker.work.activites.ViewProjectActivity;
import com.zenvovio.mychainhabittracker.work.activites.ViewWorkActivity;
import com.zenvovio.mychainhabittracker.work.activites.WorkReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.db.TrackerDatabase;
import task.fragment.TodayTaskFragment;
import task.fragment.TomorrowTaskFragment;

/**
 * The work jobs, each started from its home tile and driven through the screens' own views
 * and listeners into DbWork.db and back, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {

    /**
     * Tests seed and inspect rows through this handle and expect the screens to show and change
     * those same rows. Every assertion that pairs a screen action with a taskRow or projectRow
     * check depends on that.
     */
    private TrackerDatabase db;
    private HomeActivity home;
    /**
     * Held as dd-MM-yyyy text because the assertions compare it directly with the stored
     * task_s_date and project_s_date values.
     */
    private String today;
    private String tomorrow;

    @Before
    public void setUp() {
        // Built on the Robolectric application context, so each test starts from that
        // environment's fresh application state.
        db = new TrackerDatabase(RuntimeEnvironment.getApplication(), 10);
        // Locale.US keeps the digits ASCII, so the strings match what the screens store whatever
        // the machine's default locale is.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        today = format.format(calendar.getTime());
        // Calendar.add carries across month and year ends. For example, 31-12-2024 plus one day
        // formats as 01-01-2025, so tomorrow is always a real date.
        calendar.add(Calendar.DATE, 1);
        tomorrow = format.format(calendar.getTime());
        // The first start of the home screen seeds one task for today ("Read 1 hour").
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    // ---------------------------------------------------------------- helpers

    /** The home screen's Work tile opens the today/tomorrow work screen. */
    private ViewWorkActivity openWork() {
        // The click only records the start request in the activity's shadow. Nothing is created
        // until follow builds the requested screen.
        home.findViewById(R.id.ll_work).performClick();
        return follow(home, ViewWorkActivity.class);
    }

    /** Starts the activity the given one just asked for, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This takes the oldest recorded start-for-result. If the click started nothing that way,
        // the value is null and the assertion below fails the test right there.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(next);
        // Comparing the component's class name makes a click that opens the wrong screen fail
        // here, instead of failing later on a missing view.
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        // Building with the recorded intent passes its extras to onCreate, and setup runs create,
        // start and resume, as a real launch would.
        T activity = Robolectric.buildActivity(type, next.intent).setup().get();
        // Runs work the screen posted to the main looper during start-up, such as filling its
        // lists, before the caller reads views.
        idle();
        return activity;
    }

    /** Hands the finished child's result back to the screen that started it. */
    private static void back(Activity parent, Activity child) {
        // A child that has not called finish has not settled its result, so handing it back would
        // give the parent nothing meaningful.
        assertTrue(child.isFinishing());
        // Robolectric pairs this with the earlier start by comparing the intents, so an intent
        // naming only the child's class is enough to find the request code. The result code and
        // data come from whatever the child set before finishing.
        shadowOf(parent).receiveResult(new Intent(child, child.getClass()),
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /**
     * Returns one "date|status|projectRef" entry per task with that name. A ticked loose task
     * added today reads [today|1|0], a deleted one gives an empty list, and a duplicate name shows
     * up as two entries.
     */
    private List<String> taskRow(String name) {
        Cursor c = db.getReadableDatabase().rawQuery(
                "select task_s_date, task_status, task_p_ref_id from task_table where task_name=?", new String[]{name});
        List<String> found = new ArrayList<>();
        while (c.moveToNext()) {
            // A reference of 0 means the task belongs to no project, as the seeding calls with 0
            // show.
            found.add(c.getString(0) + "|" + c.getInt(1) + "|" + c.getInt(2));
        }
        c.close();
        return found;
    }

    /**
     * Returns -1 when no project has that name, which the delete test uses as proof of removal.
     * With duplicate names, only the first row's id is returned.
     */
    private int projectId(String name) {
        Cursor c = db.getReadableDatabase().rawQuery(
                "select project_id from project_table where project_name=?", new String[]{name});
        int id = c.moveToFirst() ? c.getInt(0) : -1;
        c.close();
        return id;
    }

    /**
     * Marks tasks done without going through a screen. Status 1 is what the screens count as
     * Completed in the assertions below.
     */
    private void setStatus(String task, int status) {
        // Updates every task with that name, not just one.
        db.getWritableDatabase().execSQL("UPDATE task_table SET task_status=? WHERE task_name=?", new Object[]{status, task});
    }

    /** Adds a task through the add-work screen the given screen opened. */
    private AddWorkTaskActivity addWork(Activity from, String name) {
        // The caller must already have clicked whichever control opens the add screen. This only
        // picks up that request, fills the name, saves, and returns the result to the caller.
        AddWorkTaskActivity add = follow(from, AddWorkTaskActivity.class);
        ((AutoCompleteTextView) add.findViewById(R.id.edt_hp_name)).setText(name);
        add.findViewById(R.id.iv_add_chain).performClick();
        back(from, add);
        return add;
    }

    /** Opens the project list from the work screen and adds a project through its dialog. */
    private ViewProjectActivity addProject(ViewWorkActivity work, String name) {
        // The project list stays open and is returned, so the caller can read its header and rows
        // after the dialog saves.
        work.findViewById(R.id.iv_view_project).performClick();
        ViewProjectActivity projects = follow(work, ViewProjectActivity.class);
        projects.findViewById(R.id.fab_add).performClick();
        // The add button's dialog is the most recent one shown, which is why this lookup has to
        // come straight after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_d_name)).setText(name);
        // tv_d_update is the dialog's save action. The tests check its effect through projectRow
        // rather than through the dialog itself.
        dialog.findViewById(R.id.tv_d_update).performClick();
        return projects;
    }

    // ---------------------------------------------------------------- jobs

    /** Today's and tomorrow's tabs list their own tasks, a tick is stored and the badge drops. */
    @Test
    public void todayAndTomorrowTabsTickTasksAndBadges() {
        // Seeded before the work screen opens so that its first load lists them. Project reference
        // 0 keeps both tasks outside any project.
        db.insertTask(0, "Write report", today);
        db.insertTask(0, "Call client", tomorrow);
        ViewWorkActivity work = openWork();

        TodayTaskFragment todayPage = page(work, TodayTaskFragment.class);
        // Two rows, because the home screen's first start already seeded "Read 1 hour" for today.
        // "Write report" comes back in row 0.
        assertEquals(2, todayPage.listView.getAdapter().getCount());
        assertEquals("Write report", text(row(todayPage.listView, 0), R.id.tv_title));
        // Both of today's undone tasks count toward this badge, and only one task is due tomorrow.
        assertEquals("2", text(work, R.id.tv_n_count_today));
        assertEquals("1", text(work, R.id.tv_n_count_upcoming));

        // Clicking a row ticks it. The stored status goes from 0 to 1 and the today badge drops
        // from 2 to 1.
        row(todayPage.listView, 0).performClick();
        assertEquals("[" + today + "|1|0]", taskRow("Write report").toString());
        assertEquals("1", text(work, R.id.tv_n_count_today));

        // rel_land switches the screen to the tomorrow tab, and idle lets the tab change settle
        // before its page is read.
        work.findViewById(R.id.rel_land).performClick();
        idle();
        assertEquals("Tomorrow Work", text(work, R.id.tv_title));
        TomorrowTaskFragment tomorrowPage = page(work, TomorrowTaskFragment.class);
        assertEquals("Call client", text(row(tomorrowPage.listView, 0), R.id.tv_title));
        row(tomorrowPage.listView, 0).performClick();
        assertEquals("[" + tomorrow + "|1|0]", taskRow("Call client").toString());
        // With the only upcoming task ticked, the badge is hidden rather than showing 0.
        assertEquals(View.GONE, work.findViewById(R.id.tv_n_count_upcoming).getVisibility());
    }

    /** A project added from the project list's dialog, or from the add-work screen, is stored and listed. */
    @Test
    public void addProjectFromTheProjectList() {
        ViewWorkActivity work = openWork();
        ViewProjectActivity projects = addProject(work, "Website");
        // A new project is stored with today's start date and status 0.
        assertEquals("[" + today + "|0]", projectRow("Website"));
        assertEquals("1 Projects Available", text(projects, R.id.tv_title2));
        // The list shows the project's name in upper case, while the stored name keeps the case
        // that was typed.
        assertEquals("WEBSITE", text(row((ListView) projects.findViewById(R.id.lv_project_list), 0), R.id.tv_title));

        // iv_add_project opens the same name dialog. Cancel closes it without storing anything, so
        // the list still has one row.
        projects.findViewById(R.id.iv_add_project).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_d_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, ((ListView) projects.findViewById(R.id.lv_project_list)).getAdapter().getCount());

        // The add-work screen can create a project itself. Its ll_add_project opens the same
        // dialog, and the project is stored before any task is saved.
        work.findViewById(R.id.fab_add).performClick();
        AddWorkTaskActivity add = follow(work, AddWorkTaskActivity.class);
        add.findViewById(R.id.ll_add_project).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_d_name)).setText("Garage");
        dialog.findViewById(R.id.tv_d_update).performClick();
        assertEquals("[" + today + "|0]", projectRow("Garage"));
        add.findViewById(R.id.rel_project).performClick();
        // rel_project opens a picker over all projects. Here it lists both Garage and Website,
        // with Garage in row 0.
        ListView picker = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_d_data_routine);
        assertEquals("GARAGE", text(row(picker, 0), R.id.tv_title));
        assertEquals(2, picker.getAdapter().getCount());
    }

    /**
     * Same idea as taskRow, but returns "date|status" per project, already turned into list text
     * such as [today|0].
     */
    private String projectRow(String name) {
        Cursor c = db.getReadableDatabase().rawQuery(
                "select project_s_date, project_status from project_table where project_name=?", new String[]{name});
        List<String> found = new ArrayList<>();
        while (c.moveToNext()) {
            found.add(c.getString(0) + "|" + c.getInt(1));
        }
        c.close();
        return found.toString();
    }

    /** Work added on the today tab, on the tomorrow tab and into a picked project. */
    @Test
    public void addWorkForTodayTomorrowAndIntoAProject() {
        // A project must exist before the add screen's picker has anything to choose.
        db.insertProject("Garden", today);
        ViewWorkActivity work = openWork();

        work.findViewById(R.id.fab_add).performClick();
        // On the today tab, the fab stores the new task under today with status 0 and no project.
        addWork(work, "Mow lawn");
        assertEquals("[" + today + "|0|0]", taskRow("Mow lawn").toString());
        assertEquals("Mow lawn", text(row(page(work, TodayTaskFragment.class).listView, 0), R.id.tv_title));

        work.findViewById(R.id.rel_land).performClick();
        // On the tomorrow tab, iv_add_work opens the add screen, and its title shows that it will
        // store under tomorrow.
        work.findViewById(R.id.iv_add_work).performClick();
        AddWorkTaskActivity add = follow(work, AddWorkTaskActivity.class);
        assertEquals("Add Tomorrow Work", text(add, R.id.tv_title));
        ((AutoCompleteTextView) add.findViewById(R.id.edt_hp_name)).setText("Buy seeds");
        add.findViewById(R.id.rel_project).performClick();
        ListView picker = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_d_data_routine);
        // performItemClick picks the first project. The add screen then shows that project's name
        // in upper case in its location field.
        picker.performItemClick(row(picker, 0), 0, 0);
        assertEquals("GARDEN", text(add, R.id.edt_hp_where));
        add.findViewById(R.id.iv_add_chain).performClick();
        back(work, add);

        // The saved task carries tomorrow's date and Garden's id, so it appears in the tomorrow
        // list with its project.
        assertEquals("[" + tomorrow + "|0|" + projectId("Garden") + "]", taskRow("Buy seeds").toString());
        View tomorrowRow = row(page(work, TomorrowTaskFragment.class).listView, 0);
        assertEquals("Buy seeds", text(tomorrowRow, R.id.tv_title));
        // The row names the project in its stored case, "Garden", not the upper case used on the
        // add screen.
        assertEquals("Project : Garden", text(tomorrowRow, R.id.tv_amount));
    }

    /** Today's work is renamed and moved out of its project, then deleted. */
    @Test
    public void updateAndDeleteTodaysWork() {
        db.insertProject("Alpha", today);
        db.insertTask(projectId("Alpha"), "Draft", today);
        ViewWorkActivity work = openWork();
        ListView list = page(work, TodayTaskFragment.class).listView;

        // A row's ll_delete view opens the update screen for that task rather than deleting it.
        // The update screen opens prefilled with the name and the project.
        row(list, 0).findViewById(R.id.ll_delete).performClick();
        UpdateTodayWorkActivity update = follow(work, UpdateTodayWorkActivity.class);
        assertEquals("Draft", text(update, R.id.edt_hp_name));
        assertEquals("ALPHA", text(update, R.id.edt_hp_where));
        ((AutoCompleteTextView) update.findViewById(R.id.edt_hp_name)).setText("Final draft");
        // rel_non clears the chosen project and rel_edit_routine saves. The stored reference then
        // becomes 0, as the next assertion checks.
        update.findViewById(R.id.rel_non).performClick();
        update.findViewById(R.id.rel_edit_routine).performClick();
        back(work, update);
        assertEquals("[" + today + "|0|0]", taskRow("Final draft").toString());
        // The list is looked up again through page after the result is handed back, and the rename
        // is read from that list.
        list = page(work, TodayTaskFragment.class).listView;
        assertEquals("Final draft", text(row(list, 0), R.id.tv_title));

        row(list, 0).findViewById(R.id.ll_delete).performClick();
        update = follow(work, UpdateTodayWorkActivity.class);
        // rel_delete asks for confirmation. Only the positive button deletes, and idle lets the
        // screen finish before back hands the result over.
        update.findViewById(R.id.rel_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        back(work, update);
        assertTrue(taskRow("Final draft").isEmpty());
        list = page(work, TodayTaskFragment.class).listView;
        assertEquals(1, list.getAdapter().getCount());
        // Only the task seeded in setUp is left in today's list.
        assertEquals("Read 1 hour", text(row(list, 0), R.id.tv_title));
    }

    /** The project list shows each project's work counts and opens the project's details. */
    @Test
    public void projectListShowsCountsAndOpensDetails() {
        // "Old" has no work. "Shop" gets three tasks over today and tomorrow, two of them marked
        // done, so its counts must cover both days.
        db.insertProject("Old", today);
        db.insertProject("Shop", today);
        int shop = projectId("Shop");
        db.insertTask(shop, "Shelves", today);
        db.insertTask(shop, "Till", today);
        db.insertTask(shop, "Sign", tomorrow);
        setStatus("Shelves", 1);
        setStatus("Sign", 1);
        ViewWorkActivity work = openWork();
        work.findViewById(R.id.iv_view_project).performClick();
        ViewProjectActivity projects = follow(work, ViewProjectActivity.class);

        ListView list = (ListView) projects.findViewById(R.id.lv_project_list);
        assertEquals("2 Projects Available", text(projects, R.id.tv_title2));
        // "Shop" is in row 0 and "Old" in row 1, although "Old" was inserted first.
        View first = row(list, 0);
        assertEquals("SHOP", text(first, R.id.tv_title));
        // The project list formats its counts with single spaces, unlike the three spaces in the
        // details header.
        assertEquals("Work : 3 Completed : 2", text(first, R.id.tv_project_status));
        assertEquals("Work : 0 Completed : 0", text(row(list, 1), R.id.tv_project_status));

        first.performClick();
        ProjectDetailsActivity details = follow(projects, ProjectDetailsActivity.class);
        assertEquals("SHOP", text(details, R.id.tv_title));
    }

    /** Project details: header counts, tick a task, rename, add work into it, delete with its work. */
    @Test
    public void projectDetailsTickRenameAddAndDelete() {
        db.insertProject("Shop", today);
        db.insertTask(projectId("Shop"), "Shelves", today);
        db.insertProject("Other", today);
        db.insertTask(projectId("Other"), "Elsewhere", today);
        ViewWorkActivity work = openWork();
        work.findViewById(R.id.iv_view_project).performClick();
        ViewProjectActivity projects = follow(work, ViewProjectActivity.class);
        ListView projectList = (ListView) projects.findViewById(R.id.lv_project_list);
        // Row 1 is "Shop", because the later "Other" takes row 0, the same order seen in the
        // project list test.
        row(projectList, 1).performClick();
        ProjectDetailsActivity details = follow(projects, ProjectDetailsActivity.class);
        // The details header counts only this project's work and separates the two figures with
        // three spaces.
        assertEquals("Work : 1   Completed : 0", text(details, R.id.tv_count_row));

        ListView tasks = (ListView) details.findViewById(R.id.lv_project_list);
        // Ticking a row in the details list stores status 1 but keeps the task's project
        // reference.
        row(tasks, 0).performClick();
        assertEquals("[" + today + "|1|" + projectId("Shop") + "]", taskRow("Shelves").toString());
        assertEquals("Work : 1   Completed : 1", text(details, R.id.tv_count_row));

        // rel_edit_routine opens the name dialog prefilled with the stored name. After saving, the
        // title shows the new name in upper case.
        details.findViewById(R.id.rel_edit_routine).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = (EditText) rename.findViewById(R.id.edt_d_name);
        assertEquals("Shop", name.getText().toString());
        name.setText("Store");
        rename.findViewById(R.id.tv_d_update).performClick();
        assertEquals("STORE", text(details, R.id.tv_title));

        details.findViewById(R.id.fab_add).performClick();
        AddWorkTaskActivity add = follow(details, AddWorkTaskActivity.class);
        // Adding from a project is titled "Add Work" and hides the project chooser, so the new
        // task always goes into this project.
        assertEquals("Add Work", text(add, R.id.tv_title));
        assertEquals(View.GONE, add.findViewById(R.id.ll_projects).getVisibility());
        ((AutoCompleteTextView) add.findViewById(R.id.edt_hp_name)).setText("Paint");
        add.findViewById(R.id.iv_add_chain).performClick();
        back(details, add);
        assertEquals("[" + today + "|0|" + projectId("Store") + "]", taskRow("Paint").toString());
        assertEquals(2, tasks.getAdapter().getCount());
        assertEquals("Work : 2   Completed : 1", text(details, R.id.tv_count_row));

        // onBackPressed finishes the details screen, and back hands its result to the list, which
        // then shows the new name in the same row.
        details.onBackPressed();
        back(projects, details);
        assertEquals("STORE", text(row(projectList, 1), R.id.tv_title));

        row(projectList, 1).performClick();
        details = follow(projects, ProjectDetailsActivity.class);
        // Deleting a project also removes its tasks, as the empty lookups for "Shelves" and
        // "Paint" show, while the other project's task stays.
        details.findViewById(R.id.rel_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        back(projects, details);
        assertEquals(-1, projectId("Store"));
        assertTrue(taskRow("Shelves").isEmpty());
        assertTrue(taskRow("Paint").isEmpty());
        assertEquals(1, taskRow("Elsewhere").size());
        assertEquals(1, projectList.getAdapter().getCount());
        assertEquals("OTHER", text(row(projectList, 0), R.id.tv_title));
    }

    /** The work report lists the chosen month's work with its counts. */
    @Test
    public void workReportByYearAndMonth() {
        // Slicing dd-MM-yyyy from index 3 leaves MM-yyyy. For example, "05-03-2024" becomes
        // "03-2024", the form the report keeps as its selected month.
        String thisMonth = today.substring(3);
        db.insertTask(0, "Monthly review", today);
        setStatus("Monthly review", 1);
        // A task in March 2024 that the current month's view must leave out but the March view
        // must show.
        db.insertTask(0, "Old work", "05-03-2024");
        ViewWorkActivity work = openWork();
        work.findViewById(R.id.iv_view_report).performClick();
        WorkReportActivity report = follow(work, WorkReportActivity.class);

        assertEquals(thisMonth, WorkReportActivity.selectedDate);
        // Two tasks this month: "Monthly review" and the task seeded in setUp. Only the one marked
        // 1 counts as completed.
        assertEquals("Work : 2   Completed : 1", text(report, R.id.tv_work_count));
        ListView list = (ListView) report.findViewById(R.id.lv_task);
        assertEquals("Monthly review", text(row(list, 0), R.id.tv_title));

        // Each spinner change is followed by idle so its listener reloads before the next one. The
        // assertions show that these indices select 2024 and March.
        report.yearSpinner.setSelection(4);
        idle();
        report.monthSpinner.setSelection(2);
        idle();
        assertEquals("03-2024", WorkReportActivity.selectedDate);
        assertEquals("Mar 2024", text(report, R.id.tv_title2));
        assertEquals("Work : 1   Completed : 0", text(report, R.id.tv_work_count));
        // Report rows show the stored date as "dd MMM yyyy".
        assertEquals("05 Mar 2024", text(row(list, 0), R.id.tv_date));
        // Months that hold work get the " ( W ) " marker in the month list.
        assertEquals("Mar ( W ) ", report.monthsList.get(2));
    }

    /** The tabbed home's work page ticks today's work and opens it for editing. */
    @Test
    public void homeWorkPageTicksAndOpensWork() throws Exception {
        db.insertTask(0, "Home task", today);
        // myHome builds the tabbed home. rel_work moves its pager to page 1, where today's work
        // list lives.
        MyHomeActivity home = myHome();
        home.findViewById(R.id.rel_work).performClick();
        idle();
        assertEquals(1, home.pager.getCurrentItem());
        ListView list = page(home, TodayTaskFragment.class).listView;
        assertEquals("Home task", text(row(list, 0), R.id.tv_title));

        // Ticking on the tabbed home stores status 1, just as ticking on the work screen does.
        row(list, 0).performClick();
        assertEquals("[" + today + "|1|0]", taskRow("Home task").toString());

        row(list, 0).findViewById(R.id.ll_delete).performClick();
        UpdateTodayWorkActivity update = follow(home, UpdateTodayWorkActivity.class);
        assertEquals("Home task", text(update, R.id.edt_hp_name));
    }

    // ---------------------------------------------------------------- rules

    /**
     * Work is stored under the date its list queries: the tab's date from the work screen, always
     * today from a project; and leaving on the tomorrow tab does not make the next visit add to
     * tomorrow.
     */
    @Test
    public void workIsStoredUnderTheDateItsListShows() {
        ViewWorkActivity work = openWork();
        // Switches to the tomorrow tab and leaves the screen, so the next visit can show whether
        // the tab choice carried over.
        work.findViewById(R.id.rel_land).performClick();
        work.onBackPressed();

        work = openWork();
        // The reopened screen shows today's date in the first ten characters of its subtitle, so
        // it is back on the today tab.
        assertEquals(today, text(work, R.id.tv_title2).substring(0, 10));
        work.findViewById(R.id.fab_add).performClick();
        AddWorkTaskActivity add = follow(work, AddWorkTaskActivity.class);
        assertEquals("Add Today Work", text(add, R.id.tv_title));
        ((AutoCompleteTextView) add.findViewById(R.id.edt_hp_name)).setText("After return");
        // No back call is needed here, because the row is already stored when the save is clicked.
        add.findViewById(R.id.iv_add_chain).performClick();
        assertEquals("[" + today + "|0|0]", taskRow("After return").toString());

        db.insertProject("Site", today);
        // The tab is switched to tomorrow before the project is opened, and the task added from
        // the project is still stored under today.
        work.findViewById(R.id.rel_land).performClick();
        work.findViewById(R.id.iv_view_project).performClick();
        ViewProjectActivity projects = follow(work, ViewProjectActivity.class);
        row((ListView) projects.findViewById(R.id.lv_project_list), 0).performClick();
        ProjectDetailsActivity details = follow(projects, ProjectDetailsActivity.class);
        details.findViewById(R.id.fab_add).performClick();
        addWork(details, "From project");
        assertEquals("[" + today + "|0|" + projectId("Site") + "]", taskRow("From project").toString());
    }

    /** A project's counts take only its own work; the status sum counts done work. */
    @Test
    public void projectCountsTakeOnlyTheProjectsOwnWork() {
        // A has one undone task today and one done tomorrow, and B has one done task. The loose
        // task has reference 0 and must not count toward either project.
        db.insertProject("A", today);
        db.insertProject("B", today);
        db.insertTask(projectId("A"), "a1", today);
        db.insertTask(projectId("A"), "a2", tomorrow);
        db.insertTask(projectId("B"), "b1", today);
        db.insertTask(0, "loose", today);
        setStatus("a2", 1);
        setStatus("b1", 1);
        ViewWorkActivity work = openWork();
        work.findViewById(R.id.iv_view_project).performClick();
        ViewProjectActivity projects = follow(work, ViewProjectActivity.class);
        ListView list = (ListView) projects.findViewById(R.id.lv_project_list);
        // Row 0 is B, with its one done task. Row 1 is A, with two tasks, one of them done.
        assertEquals("Work : 1 Completed : 1", text(row(list, 0), R.id.tv_project_status));
        View a = row(list, 1);
        assertEquals("Work : 2 Completed : 1", text(a, R.id.tv_project_status));
        a.performClick();
        ProjectDetailsActivity details = follow(projects, ProjectDetailsActivity.class);
        // The details screen agrees with the list's counts and shows both of A's tasks, from today
        // and from tomorrow.
        assertEquals("Work : 2   Completed : 1", text(details, R.id.tv_count_row));
        assertEquals(2, ((ListView) details.findViewById(R.id.lv_project_list)).getAdapter().getCount());
    }

    /** Month keys are two-digit, so November's work marks and lists neither January nor February. */
    @Test
    public void monthKeysAreTwoDigit() {
        // November and December 2024 hold work, and January and February 2024 hold none.
        db.insertTask(0, "November work", "10-11-2024");
        db.insertTask(0, "December work", "03-12-2024");
        ViewWorkActivity work = openWork();
        work.findViewById(R.id.iv_view_report).performClick();
        WorkReportActivity report = follow(work, WorkReportActivity.class);
        // Picking month index 0 and then year index 4 sets the selected month to "01-2024", as the
        // assertion below confirms.
        report.monthSpinner.setSelection(0);
        idle();
        report.yearSpinner.setSelection(4);
        idle();

        // January ("01") and February ("02") get no marker, although "11" and "12" begin with 1.
        // November and December do get it.
        assertEquals("Jan", report.monthsList.get(0));
        assertEquals("Feb", report.monthsList.get(1));
        assertEquals("Nov ( W ) ", report.monthsList.get(10));
        assertEquals("Dec ( W ) ", report.monthsList.get(11));
        assertEquals("01-2024", WorkReportActivity.selectedDate);
        // The January 2024 view is empty, so neither later month's work leaks into it.
        assertEquals(0, ((ListView) report.findViewById(R.id.lv_task)).getAdapter().getCount());
    }
}
