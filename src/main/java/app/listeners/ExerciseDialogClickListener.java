/*
 * Handles the confirm button of many single-field input dialogs, and the action code decides what
 * the typed text means and which screen owner is. An empty or invalid text shows an error on input
 * and leaves the dialog open. Otherwise the branch casts owner to the screen type for that action,
 * writes to that screen's database helper or preferences, refreshes its views and closes the
 * dialog. The action code and the owner's type must agree, since each branch casts owner without a
 * type check.
 */
package app.listeners;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.exercise.activites.AddExerciseActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ViewExerciseActivity;
import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;
import com.zenvovio.mychainhabittracker.homes.activites.SettingsActivity;
import com.zenvovio.mychainhabittracker.money.activites.ViewMoneyActivity;
import com.zenvovio.mychainhabittracker.work.activites.AddWorkTaskActivity;
import com.zenvovio.mychainhabittracker.work.activites.ProjectDetailsActivity;
import com.zenvovio.mychainhabittracker.work.activites.UpdateTodayWorkActivity;
import com.zenvovio.mychainhabittracker.work.activites.ViewProjectActivity;

import app.util.AppUtils;

import home.ExerciseFragment;
import home.MoneyFragment;

public class ExerciseDialogClickListener implements View.OnClickListener {

    /**
     * Typed as Object because it holds one of eleven screen or fragment types, matched to the
     * action code.
     */
    public final Object owner;
    public final EditText input;
    public final Dialog dialog;
    public final int action;

    public ExerciseDialogClickListener(Object owner, EditText input, Dialog dialog, int action) {
        this.action = action;
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Codes map to owners as follows: 0 AddExerciseActivity title, 1 ViewExerciseActivity
        // weight, 2 HomeActivity password, 3 SettingsActivity user name, 4 ExerciseFragment
        // weight, 5 MoneyFragment income, 6 ViewMoneyActivity income, 7 AddWorkTaskActivity
        // project, 8 ProjectDetailsActivity rename, 9 UpdateTodayWorkActivity project, and any
        // other code ViewProjectActivity project.
        switch (action){
            case 0:
                String title = input.getText().toString();
                if (title.isEmpty()) {
                    input.setError("Fill Exercise Title.");
                } else {

                    final AddExerciseActivity activity = (AddExerciseActivity) owner;
                    String day = AppUtils.currentDay;
                    // The title goes first to the day's row in exercise_d_table, then to the
                    // exercise_f_table rows of the same day dated today; exercises from earlier
                    // dates keep their old title. A locked database skips that update, and the
                    // code still goes on to the next step and the success toast.
                    try {
                        activity.db.getWritableDatabase()
                                .execSQL("UPDATE exercise_d_table SET exercise_d_title=? WHERE exercise_d_day=?", new Object[]{title, day});
                    } catch (SQLiteDatabaseLockedException e) {
                    }
                    String date = AppUtils.getTodayDate();
                    try {
                        activity.db.getWritableDatabase()
                                .execSQL("UPDATE exercise_f_table SET exercise_title=? WHERE exercise_day=? and exercise_date=?", new Object[]{title, day, date});
                    } catch (SQLiteDatabaseLockedException e) {
                    }
                    AppUtils.showToast(activity.getApplicationContext(), "Update Successfully.");
                    // loadTitle runs after both writes, so the screen rereads the title just
                    // stored.
                    activity.loadTitle();
                    dialog.dismiss();
                }
                break;
            case 1:
                String weight = input.getText().toString();
                if (weight.isEmpty()) {
                    input.setError("Fill Weight.");
                } else {
                    final ViewExerciseActivity activity = (ViewExerciseActivity) owner;

                    // One weight row per date: the count of today's rows picks insert or update,
                    // so entering a weight twice in a day replaces the first value.
                    if (activity.dbHelper.queryWeightByDate(AppUtils.getTodayDate()).getCount() == 0)
                        activity.dbHelper.insertWeight(AppUtils.getTodayDate(), weight);
                    else
                        activity.dbHelper.updateWeightStatus(AppUtils.getTodayDate(), weight);

                    activity.loadWeight();
                    dialog.dismiss();
                    AppUtils.showToast(activity.getApplicationContext(), "Weight Add Successfully.");
                }
                break;
            case 2:
                // The whole password branch sits inside a catch of Exception, so any failure here,
                // including a wrong owner type, leaves the dialog as it is and shows nothing.
                try {
                    String password = input.getText().toString();
                    if (password.isEmpty()) {
                        input.setError("Fill Password.");
                    } else {

                        final HomeActivity activity = (HomeActivity) owner;
                        // With no stored cur_password the expected value is 0000. A match cancels
                        // the dialog rather than dismissing it; a mismatch keeps it open with an
                        // error.
                        if (activity.prefs.getString("cur_password", "0000").equals(password))
                            dialog.cancel();
                        else
                            input.setError("Enter Correct Password");
                    }
                } catch (Exception e) {
                }
                break;
            case 3:
                String name = input.getText().toString();
                if (name.isEmpty()) {
                    input.setError("Please enter expense name.");
                } else {
                    final SettingsActivity activity = (SettingsActivity) owner;
                    activity.prefsEditor.putString("user_name", name);
                    // commit writes synchronously, so reading user_name back on the next line
                    // returns the name just saved.
                    activity.prefsEditor.commit();
                    activity.nameText.setText(activity.prefs.getString("user_name", ""));
                    dialog.dismiss();
                }
                break;
            case 4:
                String homeWeight = input.getText().toString();
                if (homeWeight.isEmpty()) {
                    input.setError("Fill Weight.");
                } else {
                    final ExerciseFragment fragment = (ExerciseFragment) owner;
                    // Same daily insert-or-update as action 1, but on the fragment's database, and
                    // refreshed through showLatestWeight.
                    if (fragment.database.queryWeightByDate(AppUtils.getTodayDate()).getCount() == 0)
                        fragment.database.insertWeight(AppUtils.getTodayDate(), homeWeight);
                    else
                        fragment.database.updateWeightStatus(AppUtils.getTodayDate(), homeWeight);

                    fragment.showLatestWeight();
                    dialog.dismiss();
                    // The fragment's activity is the toast context, since a fragment is not itself
                    // a Context.
                    AppUtils.showToast(fragment.getActivity(), "Weight Add Successfully.");
                }
                break;

            case 5:
                String income = input.getText().toString();
                if (income.isEmpty() || !income.matches(AppUtils.numberPattern)) {
                    input.setError("Please enter expense name.");
                } else {
                    // Only digits with an optional point and exponent get here, so parseFloat
                    // cannot throw after the dialog has closed.
                    dialog.dismiss();
                    // The income is saved under MoneyFragment.monthKey and also kept in the static
                    // MoneyFragment.income, which the split below reads. Because it is assigned
                    // before the percentOf calls, the split uses the new value.
                    MoneyFragment.database.saveIncome(MoneyFragment.monthKey, Float.parseFloat(income));
                    MoneyFragment.income = Float.parseFloat(income);
                    MoneyFragment.updateTotals();
                    // The fragment instance is needed only for percentOf and its three label
                    // views; the other fields and views used here are static on MoneyFragment.
                    final MoneyFragment fragment = (MoneyFragment) owner;
                    // Income is split 50/30/20 into expense, wants and savings amounts. Each
                    // amount is shown twice: once in a label headed with its share and once alone
                    // in the matching total view.
                    MoneyFragment.expenseAmount = fragment.percentOf(50, MoneyFragment.income);
                    MoneyFragment.wantsAmount = fragment.percentOf(30, MoneyFragment.income);
                    MoneyFragment.savingsAmount = fragment.percentOf(20, MoneyFragment.income);
                    StringBuilder expenseLabelText = new StringBuilder();
                    expenseLabelText.append("Expense (50%)\n");
                    expenseLabelText.append(MoneyFragment.expenseAmount);
                    fragment.expenseLabel.setText(expenseLabelText.toString());
                    StringBuilder wantsLabelText = new StringBuilder();
                    wantsLabelText.append("Wants (30%)\n");
                    wantsLabelText.append(MoneyFragment.wantsAmount);
                    fragment.wantsLabel.setText(wantsLabelText.toString());
                    StringBuilder savingsLabelText = new StringBuilder();
                    savingsLabelText.append("Savings (20%)\n");
                    savingsLabelText.append(MoneyFragment.savingsAmount);
                    fragment.savingsLabel.setText(savingsLabelText.toString());
                    StringBuilder expenseText = new StringBuilder();
                    expenseText.append("");
                    expenseText.append(MoneyFragment.expenseAmount);
                    MoneyFragment.expenseView.setText(expenseText.toString());
                    StringBuilder wantsText = new StringBuilder();
                    wantsText.append("");
                    wantsText.append(MoneyFragment.wantsAmount);
                    MoneyFragment.needsView.setText(wantsText.toString());
                    // investmentView is the view that receives the savings amount.
                    TextView savingsView = MoneyFragment.investmentView;
                    StringBuilder savingsText = new StringBuilder();
                    savingsText.append("");
                    savingsText.append(MoneyFragment.savingsAmount);
                    savingsView.setText(savingsText.toString());
                    // These refreshes run last, after all six views hold the new amounts.
                    MoneyFragment.updateExpenseTotal();
                    MoneyFragment.updateWantsTotal();
                    MoneyFragment.updateInvestmentTotal();
                }
                break;
            case 6:
                String periodIncome = input.getText().toString();
                if (periodIncome.isEmpty() || !periodIncome.matches(AppUtils.numberPattern)) {
                    input.setError("Please enter expense name.");
                } else {
                    dialog.dismiss();
                    // Mirrors action 5 for ViewMoneyActivity: the income is saved under periodKey
                    // and kept in the static income field before the 50/30/20 split, and the same
                    // amounts go to the tab labels and total views.
                    ViewMoneyActivity.database.saveIncome(ViewMoneyActivity.periodKey, Float.parseFloat(periodIncome));
                    ViewMoneyActivity.income = Float.parseFloat(periodIncome);
                    ViewMoneyActivity.refreshIncomeText();
                    final ViewMoneyActivity activity = (ViewMoneyActivity) owner;
                    ViewMoneyActivity.expenseAmount = activity.percentOf(50, ViewMoneyActivity.income);
                    ViewMoneyActivity.wantsAmount = activity.percentOf(30, ViewMoneyActivity.income);
                    ViewMoneyActivity.savingsAmount = activity.percentOf(20, ViewMoneyActivity.income);
                    StringBuilder expenseLabelText = new StringBuilder();
                    expenseLabelText.append("Expense (50%)\n");
                    expenseLabelText.append(ViewMoneyActivity.expenseAmount);
                    activity.expenseTabText.setText(expenseLabelText.toString());
                    StringBuilder wantsLabelText = new StringBuilder();
                    wantsLabelText.append("Wants (30%)\n");
                    wantsLabelText.append(ViewMoneyActivity.wantsAmount);
                    activity.wantsTabText.setText(wantsLabelText.toString());
                    StringBuilder savingsLabelText = new StringBuilder();
                    savingsLabelText.append("Savings (20%)\n");
                    savingsLabelText.append(ViewMoneyActivity.savingsAmount);
                    activity.savingsTabText.setText(savingsLabelText.toString());
                    StringBuilder expenseText = new StringBuilder();
                    expenseText.append("");
                    expenseText.append(ViewMoneyActivity.expenseAmount);
                    ViewMoneyActivity.expenseText.setText(expenseText.toString());
                    StringBuilder wantsText = new StringBuilder();
                    wantsText.append("");
                    wantsText.append(ViewMoneyActivity.wantsAmount);
                    ViewMoneyActivity.needsText.setText(wantsText.toString());
                    // investmentText receives the savings amount, matching the savings tab label.
                    TextView savingsView = ViewMoneyActivity.investmentText;
                    StringBuilder savingsText = new StringBuilder();
                    savingsText.append("");
                    savingsText.append(ViewMoneyActivity.savingsAmount);
                    savingsView.setText(savingsText.toString());
                    ViewMoneyActivity.refreshExpenseText();
                    ViewMoneyActivity.refreshNeedsText();
                    ViewMoneyActivity.refreshInvestmentText();
                }
                break;
            case 7:
                // Quotes are removed before the empty check, so an input of '' is rejected as
                // empty; a valid name is inserted as a new project dated today. The screen's list
                // is not reloaded here, unlike the default branch.
                String taskProjectName = input.getText().toString().replace("\"", "").replace("'", "");
                if (taskProjectName.isEmpty()) {
                    input.setError("Please enter expense name.");
                } else {
                    final AddWorkTaskActivity activity = (AddWorkTaskActivity) owner;
                    activity.dbHelper.insertProject(taskProjectName, AppUtils.getTodayDate());
                    AppUtils.showToast(activity.getApplicationContext(), " Project " + taskProjectName + " Add Successfully.");
                    dialog.dismiss();
                }
                break;

            case 8:
                String newName = input.getText().toString().replace("\"", "").replace("'", "");
                if (newName.isEmpty()) {
                    input.setError("Fill Project Name.");
                } else {
                    // Renames the project AppUtils.selectedProjectId. lastAction and updatedName are
                    // set for other screens, and the title shows the name in upper case.
                    int projectId = AppUtils.selectedProjectId;
                    // The update uses the static dbHelper and titleText of ProjectDetailsActivity;
                    // owner is cast only to get a context for the toast.
                    try {
                        ProjectDetailsActivity.dbHelper.getWritableDatabase()
                                .execSQL("UPDATE project_table SET project_name=? WHERE project_id=?", new Object[]{newName, projectId});
                    } catch (SQLiteDatabaseLockedException e) {
                    }
                    // The name kept in updatedName is the quote-stripped one, not the raw input.
                    AppUtils.lastAction = "update";
                    ProjectDetailsActivity.titleText.setText(newName.toUpperCase());
                    AppUtils.updatedName = newName;
                    AppUtils.showToast(((ProjectDetailsActivity) owner).getApplicationContext(), "Update Successfully.");
                    dialog.dismiss();
                }
                break;
            case 9:
                String projectName = input.getText().toString().replace("\"", "").replace("'", "");
                if (projectName.isEmpty()) {
                    input.setError("Please enter expense name.");
                } else {
                    final UpdateTodayWorkActivity activity = (UpdateTodayWorkActivity) owner;
                    // Same project insert as action 7, through this activity's databaseHelper.
                    activity.databaseHelper.insertProject(projectName, AppUtils.getTodayDate());
                    AppUtils.showToast(activity.getApplicationContext(), " Project " + projectName + " Add Successfully.");
                    dialog.dismiss();
                }
                break;

            default:
                String listProjectName = input.getText().toString().replace("\"", "").replace("'", "");
                if (listProjectName.isEmpty()) {
                    input.setError("Please enter expense name.");
                } else {
                    // Unlike actions 7 and 9, this branch calls loadProjects after closing the
                    // dialog, so the list shows the new project.
                    final ViewProjectActivity activity = (ViewProjectActivity) owner;
                    activity.databaseHelper.insertProject(listProjectName, AppUtils.getTodayDate());
                    AppUtils.showToast(activity.getApplicationContext(), " Project " + listProjectName + " Add Successfully.");
                    dialog.dismiss();
                    activity.loadProjects();
                }
                break;
        }
    }
}
