/*
 * Checks the arithmetic behind the money screens against rows written straight into the database.
 * The rules are the 50/30/20 split of an income, totals limited to the selected month or year, the
 * "( M )" mark on periods that have rows, and the carrying of the newest income into a month that
 * has none. The reports are built without an intent and steered through their month and year
 * spinners.
 */
package app.money;

import static app.money.MoneyJobsTest.db;
import static com.zenvovio.mychainhabittracker.Screens.idle;
import static com.zenvovio.mychainhabittracker.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.widget.EditText;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.money.activites.ReportMoneyActivity;
import com.zenvovio.mychainhabittracker.money.activites.ReportMoneyYearlyActivity;
import com.zenvovio.mychainhabittracker.money.activites.ViewMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.db.TrackerDatabase;
import app.util.AppUtils;

/**
 * The rules the money jobs rest on: the 50/30/20 split, month and year totals, and the income
 * carried over into a month that has none.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyRulesTest {

    /**
     * Rows are seeded relative to the current year, so the expected totals hold in any year the
     * tests run.
     */
    static final String YEAR = AppUtils.getCurrentYear();
    static final String LAST_YEAR = String.valueOf(Integer.parseInt(YEAR) - 1);

    /** Rows of January, October and November of this year and of November of last year. */
    static void seedMonths() {
        // Income keys use MM-yyyy and entry dates dd-MM-yyyy, so each entry falls in the month
        // that its middle part names.
        TrackerDatabase db = db();
        db.insertIncome("01-" + YEAR, 1000f);
        db.insertIncome("10-" + YEAR, 2000f);
        db.insertIncome("11-" + YEAR, 4000f);
        db.insertIncome("11-" + LAST_YEAR, 8000f);
        db.insertExpense("Rent", "05-01-" + YEAR, 100f);
        db.insertExpense("Rent", "05-10-" + YEAR, 200f);
        db.insertExpense("Food", "12-11-" + YEAR, 40f);
        db.insertNeeds("Books", "20-11-" + YEAR, 30f);
        db.insertInvestment("Bank", "01-11-" + LAST_YEAR, 500f);
    }

    static ReportMoneyActivity report() {
        // Built with no intent, the report opens on its default month and year.
        ReportMoneyActivity report = Robolectric.buildActivity(ReportMoneyActivity.class).setup().get();
        idle();
        return report;
    }

    @Test
    public void budgetIsHalfExpenseThirtyPercentWantsTwentyPercentSavings() {
        ViewMoneyActivity money = Robolectric.buildActivity(ViewMoneyActivity.class).setup().get();
        money.findViewById(R.id.ll_update_income).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_d_amount)).setText("12345");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_update).performClick();
        // 12345 × 0.5 = 6172.5, × 0.3 = 3703.5 and × 0.2 = 2469.0.
        assertEquals("Expense (50%)\n6172.5", text(money, R.id.t1));
        assertEquals("Wants (30%)\n3703.5", text(money, R.id.tv2));
        assertEquals("Savings (20%)\n2469.0", text(money, R.id.tv3));

        ReportMoneyActivity report = report();
        // The monthly report shows the same budgets with nothing spent against them.
        assertEquals("0.0/6172.5", text(report, R.id.tv_expense));
        assertEquals("0.0/3703.5", text(report, R.id.tv_needs));
        assertEquals("0.0/2469.0", text(report, R.id.tv_investment));
    }

    @Test
    public void monthTotalsCountOnlyThatMonth() {
        seedMonths();
        ReportMoneyActivity report = report();
        // Months with rows in the selected year get the " ( M ) " suffix, so January and October
        // are marked and February is not.
        assertEquals("Jan ( M ) ", report.monthItems.get(0));
        assertEquals("Feb", report.monthItems.get(1));
        assertEquals("Oct ( M ) ", report.monthItems.get(9));

        report.monthSpinner.setSelection(0);
        idle();
        // January's expense is only its own Rent of 100, and its budget is half of 1000. The 200
        // Rent of October is not added.
        assertEquals("100.0/500.0", text(report, R.id.tv_expense));
        assertEquals("100.0 / 1000.0", text(report, R.id.tv_income));

        report.monthSpinner.setSelection(9);
        idle();
        // Choosing month index 9 sets AppUtils.selectedDate to the "10-yyyy" key the totals are
        // read under.
        assertEquals("10-" + YEAR, AppUtils.selectedDate);
        assertEquals("200.0/1000.0", text(report, R.id.tv_expense));

        report.monthSpinner.setSelection(10);
        idle();
        assertEquals("40.0/2000.0", text(report, R.id.tv_expense));
        // November's income of 4000 gives a wants budget of 4000 × 0.3 = 1200, and spent is 40 +
        // 30 = 70.
        assertEquals("30.0/1200.0", text(report, R.id.tv_needs));
        assertEquals("70.0 / 4000.0", text(report, R.id.tv_income));

        // last year: only November has rows, so January stays unmarked
        report.yearSpinner.setSelection(report.selectedYearIndex - 1);
        idle();
        assertEquals("Jan", report.monthItems.get(0));
        assertEquals("Nov ( M ) ", report.monthItems.get(10));
        assertEquals("0.0/4000.0", text(report, R.id.tv_expense));
        assertEquals("500.0/1600.0", text(report, R.id.tv_investment));
    }

    @Test
    public void yearTotalsSumEveryMonthOfTheYear() {
        seedMonths();
        ReportMoneyYearlyActivity yearly = Robolectric.buildActivity(ReportMoneyYearlyActivity.class).setup().get();
        idle();
        // The year's expenses are 100 + 200 + 40 = 340, against half of 1000 + 2000 + 4000 = 7000.
        // Wants are 30 against 7000 × 0.3 = 2100.
        assertEquals("340.0/3500.0", text(yearly, R.id.tv_expense));
        assertEquals("30.0/2100.0", text(yearly, R.id.tv_needs));
        assertEquals("370.0 / 7000.0", text(yearly, R.id.tv_income));
        assertEquals(YEAR + " ( M ) ", yearly.yearItems.get(yearly.selectedYearIndex));

        yearly.yearSpinner.setSelection(yearly.selectedYearIndex - 1);
        idle();
        // Last year has only November's 8000 income and 500 savings, so savings are 500/1600 and
        // the income line is 500 / 8000.
        assertEquals("500.0/1600.0", text(yearly, R.id.tv_investment));
        assertEquals("500.0 / 8000.0", text(yearly, R.id.tv_income));
    }

    @Test
    public void theNewestIncomeIsCarriedIntoAMonthWithout() {
        // Setting "first_icnome" to false in the app's preferences file before the screen opens
        // makes the test expect the carried income rather than the 30000 seeded on a first run.
        RuntimeEnvironment.getApplication().getSharedPreferences("Chain Habit Tracker", Context.MODE_PRIVATE)
                .edit().putBoolean("first_icnome", false).commit();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        TrackerDatabase db = db();
        db.insertIncome("03-2020", 1000f);
        // Calendar months are zero-based, hence the + 1. "%02d-%d" builds the same MM-yyyy key the
        // other income rows use.
        db.insertIncome(String.format("%02d-%d", lastMonth.get(Calendar.MONTH) + 1, lastMonth.get(Calendar.YEAR)), 45000f);

        ViewMoneyActivity money = Robolectric.buildActivity(ViewMoneyActivity.class).setup().get();
        // 22500 is half of last month's 45000, not of the older 1000 row. The carried amount is
        // also stored as a single row under this month's key.
        assertEquals("Expense (50%)\n22500.0", text(money, R.id.t1));
        Cursor c = db.queryIncomeByDate(AppUtils.getCurrentMonth() + "-" + AppUtils.getCurrentYear());
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(45000f, c.getFloat(2), 0f);
    }
}
