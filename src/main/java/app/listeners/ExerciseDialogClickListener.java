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

/**
 * One listener serves many dialogs. The action picks both the behaviour and the type that owner is
 * cast to, so a mismatched owner throws ClassCastException. Empty input sets an error on the field
 * and leaves the dialog open.
 */
public class ExerciseDialogClickListener implements View.OnClickListener {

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
        switch (action){
            case 0:
                String title = input.getText().toString();
                if (title.isEmpty()) {
                    input.setError("Fill Exercise Title.");
                } else {

                    final AddExerciseActivity activity = (AddExerciseActivity) owner;
                    String day = AppUtils.currentDay;
                    // The day title changes in exercise_d_table, but only rows dated today change
                    // in exercise_f_table, so rows from earlier dates keep their old title.
                    // Locked-database errors are ignored silently.
                    try {
                        activity.db.getWritableDatabase()
                                .execSQL("UPDATE exercise_d_table SET exercise_d_title=? WHERE exercise_d_day=?", new Object[]{title, day});
                    } catch (SQLiteDatabaseLockedException e) {
                    }
                    String day2 = AppUtils.currentDay;
                    String date = AppUtils.getTodayDate();
                    try {
                        activity.db.getWritableDatabase()
                                .execSQL("UPDATE exercise_f_table SET exercise_title=? WHERE exercise_day=? and exercise_date=?", new Object[]{title, day2, date});
                    } catch (SQLiteDatabaseLockedException e) {
                    }
                    AppUtils.showToast(activity.getApplicationContext(), "Update Successfully.");
                    activity.loadTitle();
                    dialog.dismiss();
                }
                break;
            case 1:
                String _weight = input.getText().toString();
                if (_weight.isEmpty()) {
                    input.setError("Fill Weight.");
                } else {
                    final ViewExerciseActivity activity1 = (ViewExerciseActivity) owner;

                    // Keeps one weight row per date: insert when today has none, otherwise update.
                    // The weight text is stored as typed.
                    if (activity1.dbHelper.queryWeightByDate(AppUtils.getTodayDate()).getCount() == 0)
                        activity1.dbHelper.insertWeight(AppUtils.getTodayDate(), _weight);
                    else
                        activity1.dbHelper.updateWeightStatus(AppUtils.getTodayDate(), _weight);

                    activity1.loadWeight();
                    dialog.dismiss();
                    AppUtils.showToast(activity1.getApplicationContext(), "Weight Add Successfully.");
                }
                break;
            case 2:
                // The password is compared with "cur_password", which defaults to "0000" when
                // unset. cancel() also fires any OnCancelListener, unlike dismiss(). Any exception
                // is swallowed.
                try {
                    String password = input.getText().toString();
                    if (password.isEmpty()) {
                        input.setError("Fill Password.");
                    } else {

                        final HomeActivity activity2 = (HomeActivity) owner;
                        if (activity2.prefs.getString("cur_password", "0000").equals(password))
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
                    final SettingsActivity activity3 = (SettingsActivity) owner;
                    activity3.prefsEditor.putString("user_name", name);
                    // commit() writes synchronously, so the read-back just below sees the new
                    // name.
                    activity3.prefsEditor.commit();
                    activity3.nameText.setText(activity3.prefs.getString("user_name", ""));
                    dialog.dismiss();
                }
                break;
            case 4:
                String __weight = input.getText().toString();
                if (__weight.isEmpty()) {
                    input.setError("Fill Weight.");
                } else {
                    final ExerciseFragment fragment = (ExerciseFragment) owner;
                    // Same per-date insert-or-update as action 1, but through the fragment's
                    // database.
                    if (fragment.database.queryWeightByDate(AppUtils.getTodayDate()).getCount() == 0)
                        fragment.database.insertWeight(AppUtils.getTodayDate(), __weight);
                    else
                        fragment.database.updateWeightStatus(AppUtils.getTodayDate(), __weight);

                    fragment.showLatestWeight();
                    dialog.dismiss();
                    AppUtils.showToast(fragment.getActivity(), "Weight Add Successfully.");
                }
                break;

            case 5:
                String _income = input.getText().toString();
                if (_income.isEmpty() || !_income.matches(AppUtils.numberPattern)) {
                    input.setError("Please enter expense name.");
                } else {
                    // Only digits with an optional point and exponent get here, so parseFloat
                    // cannot throw after the dialog has closed.
                    dialog.dismiss();
                    MoneyFragment.database.saveIncome(MoneyFragment.monthKey, Float.parseFloat(_income));
                    MoneyFragment.income = Float.parseFloat(_income);
                    MoneyFragment.updateTotals();
                    final MoneyFragment fragment1 = (MoneyFragment) owner;
                    // The shares use 50, 30 and 20, which sum to 100 and match the percentages in
                    // the label text.
                    MoneyFragment.expenseAmount = fragment1.percentOf(50, MoneyFragment.income);
                    MoneyFragment.wantsAmount = fragment1.percentOf(30, MoneyFragment.income);
                    MoneyFragment.savingsAmount = fragment1.percentOf(20, MoneyFragment.income);
                    StringBuilder sb = new StringBuilder();
                    sb.append("Expense (50%)\n");
                    sb.append(MoneyFragment.expenseAmount);
                    fragment1.expenseLabel.setText(sb.toString());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Wants (30%)\n");
                    sb2.append(MoneyFragment.wantsAmount);
                    fragment1.wantsLabel.setText(sb2.toString());
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("Savings (20%)\n");
                    sb3.append(MoneyFragment.savingsAmount);
                    fragment1.savingsLabel.setText(sb3.toString());
                    StringBuilder sb4 = new StringBuilder();
                    // Appending to an empty string turns the float into display text.
                    sb4.append("");
                    sb4.append(MoneyFragment.expenseAmount);
                    MoneyFragment.expenseView.setText(sb4.toString());
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("");
                    sb5.append(MoneyFragment.wantsAmount);
                    MoneyFragment.needsView.setText(sb5.toString());
                    TextView textView = MoneyFragment.investmentView;
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append("");
                    sb6.append(MoneyFragment.savingsAmount);
                    textView.setText(sb6.toString());
                    MoneyFragment.updateExpenseTotal();
                    MoneyFragment.updateWantsTotal();
                    MoneyFragment.updateInvestmentTotal();
                }
                break;
            case 6:
                String count1 = input.getText().toString();
                if (count1.isEmpty() || !count1.matches(AppUtils.numberPattern)) {
                    input.setError("Please enter expense name.");
                } else {
                    // Same flow as action 5, but for ViewMoneyActivity keyed by periodKey.
                    dialog.dismiss();
                    ViewMoneyActivity.database.saveIncome(ViewMoneyActivity.periodKey, Float.parseFloat(count1));
                    ViewMoneyActivity.income = Float.parseFloat(count1);
                    ViewMoneyActivity.refreshIncomeText();
                    final ViewMoneyActivity activity4 = (ViewMoneyActivity) owner;
                    ViewMoneyActivity.expenseAmount = activity4.percentOf(50, ViewMoneyActivity.income);
                    ViewMoneyActivity.wantsAmount = activity4.percentOf(30, ViewMoneyActivity.income);
                    ViewMoneyActivity.savingsAmount = activity4.percentOf(20, ViewMoneyActivity.income);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Expense (50%)\n");
                    stringBuilder.append(ViewMoneyActivity.expenseAmount);
                    activity4.expenseTabText.setText(stringBuilder.toString());
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("Wants (30%)\n");
                    stringBuilder2.append(ViewMoneyActivity.wantsAmount);
                    activity4.wantsTabText.setText(stringBuilder2.toString());
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("Savings (20%)\n");
                    stringBuilder3.append(ViewMoneyActivity.savingsAmount);
                    activity4.savingsTabText.setText(stringBuilder3.toString());
                    StringBuilder stringBuilder4 = new StringBuilder();
                    stringBuilder4.append("");
                    stringBuilder4.append(ViewMoneyActivity.expenseAmount);
                    ViewMoneyActivity.expenseText.setText(stringBuilder4.toString());
                    StringBuilder stringBuilder5 = new StringBuilder();
                    stringBuilder5.append("");
                    stringBuilder5.append(ViewMoneyActivity.wantsAmount);
                    ViewMoneyActivity.needsText.setText(stringBuilder5.toString());
                    TextView savingsView = ViewMoneyActivity.investmentText;
                    StringBuilder stringBuilder6 = new StringBuilder();
                    stringBuilder6.append("");
                    stringBuilder6.append(ViewMoneyActivity.savingsAmount);
                    savingsView.setText(stringBuilder6.toString());
                    ViewMoneyActivity.refreshExpenseText();
                    ViewMoneyActivity.refreshNeedsText();
                    ViewMoneyActivity.refreshInvestmentText();
                }
                break;
            case 7:
                // Quotes are stripped before the empty check, so input made only of quotes is
                // rejected as empty.
                String projectName1 = input.getText().toString().replace("\"", "").replace("'", "");
                if (projectName1.isEmpty()) {
                    input.setError("Please enter expense name.");
                } else {
                    final AddWorkTaskActivity activity5 = (AddWorkTaskActivity) owner;
                    activity5.dbHelper.insertProject(projectName1, AppUtils.getTodayDate());
                    AppUtils.showToast(activity5.getApplicationContext(), " Project " + projectName1 + " Add Successfully.");
                    dialog.dismiss();
                }
                break;

            case 8:
                String project_name = input.getText().toString().replace("\"", "").replace("'", "");
                if (project_name.isEmpty()) {
                    input.setError("Fill Project Name.");
                } else {
                    // Renames the project AppUtils.selectedProjectId. lastAction and updatedName are
                    // set for other screens, and the title shows the name in upper case.
                    int projectId = AppUtils.selectedProjectId;
                    try {
                        ProjectDetailsActivity.dbHelper.getWritableDatabase()
                                .execSQL("UPDATE project_table SET project_name=? WHERE project_id=?", new Object[]{project_name, projectId});
                    } catch (SQLiteDatabaseLockedException e) {
                    }
                    AppUtils.lastAction = "update";
                    ProjectDetailsActivity.titleText.setText(project_name.toUpperCase());
                    AppUtils.updatedName = project_name;
                    AppUtils.showToast(((ProjectDetailsActivity) owner).getApplicationContext(), "Update Successfully.");
                    dialog.dismiss();
                }
                break;
            case 9:
                // Adds a project dated today; the default branch below does the same and then
                // reloads the list.
                String projectName = input.getText().toString().replace("\"", "").replace("'", "");
                if (projectName.isEmpty()) {
                    input.setError("Please enter expense name.");
                } else {
                    final UpdateTodayWorkActivity activity6 = (UpdateTodayWorkActivity) owner;
                    activity6.databaseHelper.insertProject(projectName, AppUtils.getTodayDate());
                    AppUtils.showToast(activity6.getApplicationContext(), " Project " + projectName + " Add Successfully.");
                    dialog.dismiss();
                }
                break;

            default:
                String projectName2 = input.getText().toString().replace("\"", "").replace("'", "");
                if (projectName2.isEmpty()) {
                    input.setError("Please enter expense name.");
                } else {
                    final ViewProjectActivity activity7 = (ViewProjectActivity) owner;
                    activity7.databaseHelper.insertProject(projectName2, AppUtils.getTodayDate());
                    AppUtils.showToast(activity7.getApplicationContext(), " Project " + projectName2 + " Add Successfully.");
                    dialog.dismiss();
                    activity7.loadProjects();
                }
                break;
        }
    }
}
