/*
 * Drives the money screens the way a user would and checks both the views and the stored tables.
 * Each job opens ViewMoneyActivity through the home tile or the tabbed home, types into the
 * screen's fields and clicks its buttons. It then reads the results back through the helpers here,
 * which query the money tables with raw SQL or walk the nested ListViews. Screens that an activity
 * starts for a result are built from the captured intent. Their result is handed back with
 * receiveResult, and the main looper is idled so the caller reloads before its views are checked.
 */
package app.money;

import static com.zenvovio.mychainhabittracker.Screens.idle;
import static com.zenvovio.mychainhabittracker.Screens.myHome;
import static com.zenvovio.mychainhabittracker.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.Screens;
import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;
import com.zenvovio.mychainhabittracker.money.activites.DeleteMoneyActivity;
import com.zenvovio.mychainhabittracker.money.activites.ReportMoneyActivity;
import com.zenvovio.mychainhabittracker.money.activites.ReportMoneyYearlyActivity;
import com.zenvovio.mychainhabittracker.money.activites.ViewMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.db.TrackerDatabase;
import app.util.AppUtils;

import home.MoneyFragment;

/**
 * The money jobs, each started from the home screen's money tile and driven through the
 * screens' own views into MyMoney.db and back.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /**
     * Each call opens a new helper on the test application, so the helpers below can be called
     * again after any screen has written.
     */
    static TrackerDatabase db() {
        return new TrackerDatabase(RuntimeEnvironment.getApplication(), 5);
    }

    /** Rows of a money table as "name amount date", newest last. */
    static String rows(String table) {
        // The three money tables share the pattern "<table>_name", "<table>_amount",
        // "<table>_date", so the table prefix alone builds the query. Ordering by id keeps
        // insertion order, and an edited row keeps its place.
        Cursor c = db().getReadableDatabase().rawQuery("select " + table + "_name, " + table + "_amount, " + table
                + "_date from " + table + "_table order by " + table + "_id", null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            // Amounts are read with getFloat, so a stored 20 prints as "20.0". Each row ends in
            // ';', so one Lunch row reads "Lunch 12.5 17-12-2026;".
            sb.append(c.getString(0)).append(' ').append(c.getFloat(1)).append(' ').append(c.getString(2)).append(';');
        }
        return sb.toString();
    }

    /**
     * Returns the id of the first row with that name. With no match, moveToFirst leaves the cursor
     * before any row and getInt fails.
     */
    static int idOf(String table, String name) {
        Cursor c = db().getReadableDatabase().rawQuery("select " + table + "_id from " + table + "_table where "
                + table + "_name=?", new String[]{name});
        c.moveToFirst();
        return c.getInt(0);
    }

    static ViewMoneyActivity openMoneyFromHome() {
        // setup runs the activity through to resumed, and idle flushes work it posted, before the
        // tile is clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.ll_money).performClick();
        // The tile starts the money screen for a result. The check on its class name stops the
        // test from building the wrong screen from an unrelated intent.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ViewMoneyActivity.class.getName(), started.intent.getComponent().getClassName());
        // Building from the captured intent gives the screen the same extras the home screen sent.
        ViewMoneyActivity money = Robolectric.buildActivity(ViewMoneyActivity.class, started.intent).setup().get();
        idle();
        return money;
    }

    static void add(ViewMoneyActivity money, String name, String amount) {
        ((EditText) money.findViewById(R.id.edt_expense)).setText(name);
        ((EditText) money.findViewById(R.id.edt_amount)).setText(amount);
        // The add button reads both fields at the moment of the click, so the texts must be set
        // first. idle lets any reload the add posted finish before the caller reads views or
        // tables.
        money.findViewById(R.id.btn_add).performClick();
        idle();
    }

    /** The list of pager page 0 (expense), 1 (wants) or 2 (savings). */
    static ListView page(ViewMoneyActivity money, int page) {
        // Each pager fragment carries its page number in the "page" argument. Fragments without a
        // view are skipped, and the root view of a page fragment is its ListView.
        for (Fragment f : money.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("page") == page && f.getView() != null) {
                return (ListView) f.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** The entry row named title inside the date rows of a page list. */
    static View entryRow(ListView list, String title) {
        // The page list holds one row per day, and each day row nests its own lv_expense list of
        // entries. Only child views that are currently laid out are searched, so an entry outside
        // the drawn rows is not found and the AssertionError is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            ListView entries = list.getChildAt(i).findViewById(R.id.lv_expense);
            for (int j = 0; j < entries.getChildCount(); j++) {
                View row = entries.getChildAt(j);
                if (text(row, R.id.tv_title).equals(title)) {
                    return row;
                }
            }
        }
        throw new AssertionError("no row " + title);
    }

    static String listRows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Title and amount of the outer row are joined with no separator. Each nested entry
            // adds "|title amount", and the row ends with ';', for example "Expense Total
            // 20.5|Taxi 8.0|Lunch 12.5;".
            sb.append(text(row, R.id.tv_title)).append(text(row, R.id.tv_amount));
            ListView entries = row.findViewById(R.id.lv_expense);
            // The null check lets rows without a nested list contribute only their title and
            // amount.
            for (int j = 0; entries != null && j < entries.getChildCount(); j++) {
                sb.append('|').append(text(entries.getChildAt(j), R.id.tv_title))
                        .append(' ').append(text(entries.getChildAt(j), R.id.tv_amount));
            }
            sb.append(';');
        }
        return sb.toString();
    }

    @Test
    public void monthBudgetIsSplitAndEachKindIsAdded() {
        ViewMoneyActivity money = openMoneyFromHome();
        // the first run seeds 30000 for this month
        assertEquals("Expense (50%)\n15000.0", text(money, R.id.t1));
        assertEquals("Wants (30%)\n9000.0", text(money, R.id.tv2));
        assertEquals("Savings (20%)\n6000.0", text(money, R.id.tv3));
        assertEquals("0.0 / 30000.0", text(money, R.id.tv_income));

        add(money, "Lunch", "12.5");
        // rel_land switches adding to the Wants kind, which is stored in needs_table, and
        // rel_investment switches it to Savings in investment_table. Each add therefore lands in a
        // different table.
        money.findViewById(R.id.rel_land).performClick();
        add(money, "Cinema", "20");
        money.findViewById(R.id.rel_investment).performClick();
        add(money, "Bank", "100");

        String today = AppUtils.getTodayDate();
        assertEquals("Lunch 12.5 " + today + ";", rows("expense"));
        assertEquals("Cinema 20.0 " + today + ";", rows("needs"));
        assertEquals("Bank 100.0 " + today + ";", rows("investment"));
        assertEquals("12.5", text(money, R.id.tv_expense));
        assertEquals("20.0", text(money, R.id.tv_needs));
        assertEquals("100.0", text(money, R.id.tv_investment));
        // Spent is the sum of all three kinds: 12.5 + 20 + 100 = 132.5.
        assertEquals("132.5 / 30000.0", text(money, R.id.tv_income));
        // After a successful add the name field is emptied.
        assertEquals("", text(money, R.id.edt_expense));
    }

    @Test
    public void incomeOfTheMonthIsUpdated() {
        ViewMoneyActivity money = openMoneyFromHome();
        money.findViewById(R.id.ll_update_income).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.edt_d_amount);
        // The dialog opens with the month's current income already filled in.
        assertEquals("30000.0", amount.getText().toString());
        amount.setText("40000");
        dialog.findViewById(R.id.tv_d_update).performClick();

        // A valid amount closes the dialog, and the month keyed by ViewMoneyActivity.periodKey
        // still has exactly one income row, now holding 40000 in column 2, instead of a second
        // row.
        assertTrue(!dialog.isShowing());
        Cursor c = db().queryIncomeByDate(ViewMoneyActivity.periodKey);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(40000f, c.getFloat(2), 0f);
        // 40000 splits into 20000 expense, 12000 wants and 8000 savings.
        assertEquals("Expense (50%)\n20000.0", text(money, R.id.t1));
        assertEquals("Savings (20%)\n8000.0", text(money, R.id.tv3));
        assertEquals("0.0 / 40000.0", text(money, R.id.tv_income));

        // the screen opened again reads the stored income back
        ViewMoneyActivity again = openMoneyFromHome();
        assertEquals("Wants (30%)\n12000.0", text(again, R.id.tv2));
    }

    @Test
    public void incomeIsUpdatedFromTheTabbedHomesMoneyPage() throws Exception {
        MyHomeActivity home = myHome();
        home.findViewById(R.id.rel_money).performClick();
        idle();
        // The loop keeps the last MoneyFragment the home holds. If none is found, page stays null
        // and the click below fails.
        MoneyFragment page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoneyFragment) {
                page = (MoneyFragment) f;
            }
        }
        page.getView().findViewById(R.id.ll_update_income).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_d_amount)).setText("50000");
        dialog.findViewById(R.id.tv_d_update).performClick();
        // 50000 gives 25000 expense. The page's own label and the static income view are both
        // updated in place by the dialog.
        assertEquals("Expense (50%)\n25000.0", page.expenseLabel.getText().toString());
        assertEquals("0.0 / 50000.0", MoneyFragment.incomeView.getText().toString());

        // the money screen splits the same month's income
        ViewMoneyActivity money = openMoneyFromHome();
        assertEquals("Expense (50%)\n25000.0", text(money, R.id.t1));
    }

    @Test
    public void entriesAreListedByPagerTab() {
        ViewMoneyActivity money = openMoneyFromHome();
        add(money, "Lunch", "12.5");
        add(money, "Taxi", "8");
        money.findViewById(R.id.rel_land).performClick();
        idle();
        add(money, "Cinema", "20");

        String[] day = AppUtils.getTodayDate().split("-");
        // Clicking rel_land moved the pager to page 1 (wants), and rel_port moves it back to page
        // 0.
        assertEquals(1, money.pager.getCurrentItem());
        assertEquals("Wants Total 20.0|Cinema 20.0;", listRows(page(money, 1)));
        money.findViewById(R.id.rel_port).performClick();
        idle();
        ListView expenses = page(money, 0);
        // One day row for today totals 12.5 + 8 = 20.5. Within the day the later entry, Taxi, is
        // listed first.
        assertEquals("Expense Total 20.5|Taxi 8.0|Lunch 12.5;", listRows(expenses));
        // Today's date splits on '-' into day, month and year, as in "17-12-2026". The day row
        // shows the day, a line break, then the month's name from monthNames, whose index is
        // zero-based, hence the minus one.
        assertEquals(day[0] + "\n" + AppUtils.monthNames[Integer.parseInt(day[1]) - 1],
                text(expenses.getChildAt(0), R.id.tv_date));
    }

    @Test
    public void oneEntryIsEditedThenAnotherDeleted() {
        ViewMoneyActivity money = openMoneyFromHome();
        add(money, "Lunch", "12.5");
        add(money, "Taxi", "8");

        entryRow(page(money, 0), "Lunch").performClick();
        ShadowActivity.IntentForResult started = shadowOf(money).getNextStartedActivityForResult();
        // Clicking an entry opens DeleteMoneyActivity for a result with request code 101,
        // prefilled with that entry's name and amount.
        assertEquals(101, started.requestCode);
        DeleteMoneyActivity edit = Robolectric.buildActivity(DeleteMoneyActivity.class, started.intent).setup().get();
        assertEquals("Lunch", text(edit, R.id.edt_expense));
        assertEquals("12.5", text(edit, R.id.edt_amount));
        ((EditText) edit.findViewById(R.id.edt_expense)).setText("Dinner");
        ((EditText) edit.findViewById(R.id.edt_amount)).setText("30");
        // Saving an edit finishes the edit screen with RESULT_OK. The row keeps its place in id
        // order, so Dinner appears where Lunch was.
        edit.findViewById(R.id.rel_edit_routine).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        String today = AppUtils.getTodayDate();
        assertEquals("Dinner 30.0 " + today + ";Taxi 8.0 " + today + ";", rows("expense"));
        // Robolectric does not deliver the child's result on its own, so it is handed back here.
        // The money screen then reloads and totals 30 + 8 = 38.
        shadowOf(money).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("38.0", text(money, R.id.tv_expense));

        entryRow(page(money, 0), "Taxi").performClick();
        started = shadowOf(money).getNextStartedActivityForResult();
        DeleteMoneyActivity delete = Robolectric.buildActivity(DeleteMoneyActivity.class, started.intent).setup().get();
        // Delete first asks in an alert. Only the positive button removes the row and finishes the
        // screen.
        delete.findViewById(R.id.rel_delete).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Dinner 30.0 " + today + ";", rows("expense"));
        assertTrue(delete.isFinishing());
        shadowOf(money).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("30.0", text(money, R.id.tv_expense));
        assertEquals("Expense Total 30.0|Dinner 30.0;", listRows(page(money, 0)));
    }

    @Test
    public void eachDayRowListsItsOwnEntries() {
        // Today's date in the dd-MM-yyyy form without its two-digit day gives "-MM-yyyy", so "01"
        // + month and "02" + month are the first two days of this month.
        String month = AppUtils.getTodayDate().substring(2);
        db().insertExpense("Rent", "01" + month, 100f);
        db().insertExpense("Food", "02" + month, 40f);
        db().insertNeeds("Cinema", "01" + month, 20f);
        db().insertNeeds("Books", "02" + month, 30f);
        db().insertInvestment("Bank", "01" + month, 500f);
        db().insertInvestment("Gold", "02" + month, 50f);
        ViewMoneyActivity money = openMoneyFromHome();
        // Both day rows are drawn before the first is read. The newer day, the 2nd, comes first,
        // and its nested list must show its own entry, not one from the row drawn after it.
        assertEquals("Food", Screens.firstEntryOfFirstDay(page(money, 0)));
        money.findViewById(R.id.rel_land).performClick();
        idle();
        assertEquals("Books", Screens.firstEntryOfFirstDay(page(money, 1)));
        money.findViewById(R.id.rel_investment).performClick();
        idle();
        assertEquals("Gold", Screens.firstEntryOfFirstDay(page(money, 2)));

        ReportMoneyActivity report = openReport(money);
        // The report's expense tile and then rel_all switch its list to the same day rows, which
        // must follow the same rule.
        report.findViewById(R.id.ll_expnese).performClick();
        report.findViewById(R.id.rel_all).performClick();
        idle();
        assertEquals("Food", Screens.firstEntryOfFirstDay((ListView) report.findViewById(R.id.lv_load_money_list_date)));
    }

    @Test
    public void aLoneDotIsTurnedBackLikeAnEmptyAmount() {
        ViewMoneyActivity money = openMoneyFromHome();
        money.findViewById(R.id.ll_update_income).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_d_amount)).setText(".");
        dialog.findViewById(R.id.tv_d_update).performClick();
        // A lone "." is refused like an empty amount: the dialog stays open and the income line is
        // unchanged.
        assertTrue(dialog.isShowing());
        assertEquals("0.0 / 30000.0", text(money, R.id.tv_income));

        // An add with "." stores nothing, so only the Lunch row reaches expense_table.
        add(money, "Tea", ".");
        add(money, "Lunch", "12.5");
        entryRow(page(money, 0), "Lunch").performClick();
        Intent intent = shadowOf(money).getNextStartedActivityForResult().intent;
        DeleteMoneyActivity edit = Robolectric.buildActivity(DeleteMoneyActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.edt_expense)).setText("Dinner");
        ((EditText) edit.findViewById(R.id.edt_amount)).setText(".");
        edit.findViewById(R.id.rel_edit_routine).performClick();
        // The edit screen also refuses "." and stays open. The row keeps its old values, and the
        // refusal comes before any suggestion for the new name is saved.
        assertTrue(!edit.isFinishing());
        assertEquals("Lunch 12.5 " + AppUtils.getTodayDate() + ";", rows("expense"));
        assertEquals(0, db().querySuggestion("Dinner").getCount());
    }

    static ReportMoneyActivity openReport(ViewMoneyActivity money) {
        // The report is started with a plain startActivity, not for a result, so its intent is
        // read from the application's record of started activities.
        money.findViewById(R.id.iv_view_report).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportMoneyActivity.class.getName(), intent.getComponent().getClassName());
        ReportMoneyActivity report = Robolectric.buildActivity(ReportMoneyActivity.class, intent).setup().get();
        idle();
        return report;
    }

    static String reportRows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // In the report's summary rows the date view holds the count, such as "2 Times". Its
            // line break is replaced by a space so each row reads "title amount count;".
            sb.append(text(row, R.id.tv_title)).append(' ').append(text(row, R.id.tv_amount)).append(' ')
                    .append(text(row, R.id.tv_date).replace('\n', ' ')).append(';');
        }
        return sb.toString();
    }

    @Test
    public void monthlyReportShowsTotalsAndLists() {
        ViewMoneyActivity money = openMoneyFromHome();
        add(money, "Lunch", "12.5");
        add(money, "Lunch", "7.5");
        add(money, "Taxi", "8");
        money.findViewById(R.id.rel_land).performClick();
        add(money, "Cinema", "20");

        ReportMoneyActivity report = openReport(money);
        // Spent this month is 12.5 + 7.5 + 8 + 20 = 48. Kind totals read "spent/budget" with no
        // spaces: expense 28 of 15000 and wants 20 of 9000.
        assertEquals("48.0 / 30000.0", text(report, R.id.tv_income));
        assertEquals("28.0/15000.0", text(report, R.id.tv_expense));
        assertEquals("20.0/9000.0", text(report, R.id.tv_needs));
        assertEquals("0.0/6000.0", text(report, R.id.tv_investment));
        ListView list = report.findViewById(R.id.lv_load_money_list_date);
        // The two Lunch entries are grouped into one summary row with their sum and count: 12.5 +
        // 7.5 = 20.0, 2 Times.
        assertEquals("Lunch 20.0 2 Times;Taxi 8.0 1 Times;", reportRows(list));

        // The wants tile retitles the report and refills the same ListView, so the list read
        // earlier now shows the needs rows.
        report.findViewById(R.id.ll_needs).performClick();
        idle();
        assertEquals("Wants Report", text(report, R.id.tv_title));
        assertEquals("Cinema 20.0 1 Times;", reportRows(list));

        // rel_all swaps the summary rows for day rows, which listRows reads in the money screen's
        // format.
        report.findViewById(R.id.rel_all).performClick();
        idle();
        assertEquals("Wants Total 20.0|Cinema 20.0;", listRows(list));
    }

    @Test
    public void yearlyReportShowsTheYearsTotals() {
        ViewMoneyActivity money = openMoneyFromHome();
        add(money, "Lunch", "12.5");
        money.findViewById(R.id.rel_investment).performClick();
        add(money, "Bank", "100");
        ReportMoneyActivity report = openReport(money);

        report.findViewById(R.id.iv_yearly_report).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReportMoneyYearlyActivity yearly = Robolectric.buildActivity(ReportMoneyYearlyActivity.class, intent).setup().get();
        idle();
        String year = AppUtils.getCurrentYear();
        assertEquals(year + " Money Report", text(yearly, R.id.tv_title2));
        // The year's spending is 12.5 + 100 = 112.5. The year's income is 30000, so the expected
        // budgets are 15000 for expense and 6000 for savings.
        assertEquals("112.5 / 30000.0", text(yearly, R.id.tv_income));
        assertEquals("12.5/15000.0", text(yearly, R.id.tv_expense));
        assertEquals("100.0/6000.0", text(yearly, R.id.tv_investment));

        yearly.findViewById(R.id.ll_investment).performClick();
        idle();
        assertEquals("Savings Yearly Report", text(yearly, R.id.tv_title));
        assertEquals("Bank 100.0 1 Times;", reportRows((ListView) yearly.findViewById(R.id.lv_load_money_list_date)));

        // One spinner index below the selected year is the previous year. It has no income or
        // entries, so both sides of the income line are 0.
        yearly.yearSpinner.setSelection(yearly.selectedYearIndex - 1);
        idle();
        assertEquals((Integer.parseInt(year) - 1) + " Money Report", text(yearly, R.id.tv_title2));
        assertEquals("0.0 / 0.0", text(yearly, R.id.tv_income));
    }

    @Test
    public void namesAndAmountsAreSuggested() {
        ViewMoneyActivity money = openMoneyFromHome();
        add(money, "Lunch", "12.5");
        add(money, "Lunch", "9");
        add(money, "Taxi", "12.5");

        Cursor c = db().getReadableDatabase().rawQuery("select suggestion_name, suggestion_amount from suggestion_table", null);
        // Three adds with two distinct names leave two suggestion rows, one per name.
        assertEquals(2, c.getCount());
        AutoCompleteTextView name = money.findViewById(R.id.edt_expense);
        AutoCompleteTextView amount = money.findViewById(R.id.edt_amount);
        assertEquals(2, name.getAdapter().getCount());
        assertEquals("Taxi", name.getAdapter().getItem(1));
        // The amount suggestions hold 12.5 once, although two entries used it, and 9 is not among
        // them.
        assertEquals(1, amount.getAdapter().getCount());
        assertEquals("12.5", amount.getAdapter().getItem(0));
    }
}
