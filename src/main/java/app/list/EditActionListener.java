/*
 * Handles taps for two kinds of screens, chosen by the constructor used and stored in kind. Kind 0
 * comes from an adapter row: it reads the row's id, shows an exercise-update dialog on
 * AddAffirmationActivity.instance and toasts. Kind 1 comes from ViewQnAActivity and saves today's
 * answer for the question at position. An empty answer deletes today's record, a new answer is
 * inserted and an existing one is updated, then the activity's count is refreshed. The Q&A path
 * relies on the activity's dbHelper, questionIds and questionTexts, all indexed by the same
 * position.
 */
package app.list;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.affirmation.activites.AddAffirmationActivity;
import com.zenvovio.mychainhabittracker.q_and_a.activites.ViewQnAActivity;

import java.util.ArrayList;

import app.db.TrackerDatabase;
import app.util.Pair;
import app.util.AppUtils;

// kind == 0: edit action that opens exercise dialog
public final class EditActionListener implements View.OnClickListener {

    /**
     * Holds an ItemAdapter for kind 0 or a ViewQnAActivity for kind 1; onClick casts it according
     * to kind.
     */
    public final Object host;
    public final int kind;
    /**
     * Index into the adapter's items for kind 0, or into the activity's questionIds and
     * questionTexts for kind 1.
     */
    public final int position;
    /**
     * Holds the row's ItemViewHolder for kind 0 or the answer field for kind 1.
     */
    public final Object target;

    /**
     * Used by adapter rows; sets kind 0.
     */
    public EditActionListener(ItemAdapter adapter, int position, ItemViewHolder holder) {
        this.kind = 0;

        this.host = adapter;
        this.position = position;
        this.target = holder;
    }

    /**
     * Used by the Q&A screen; sets kind 1 so that onClick takes the default branch.
     */
    public EditActionListener(ViewQnAActivity viewQnAActivity, AutoCompleteTextView answerInput, int position) {
        this.kind = 1;

        this.host = viewQnAActivity;
        this.position = position;
        this.target = answerInput;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The row Pair's second must be a numeric string, or parseInt throws
                // NumberFormatException.
                int exerciseId = Integer.parseInt((String) ((Pair) ((ItemAdapter) host).items.get(position)).second);

                // The dialog is built on the static AddAffirmationActivity.instance, which must be
                // set before this click.
                Dialog dialog = new Dialog(AddAffirmationActivity.instance);
                // Android requires requestWindowFeature to run before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_update_exercise);
                dialog.setTitle("Pick Background Image");

                // These lookups search the dialog's content, so they only work after
                // setContentView.
                AutoCompleteTextView hpNameInput = dialog.findViewById(R.id.edt_hp_name);
                EditText setsInput = dialog.findViewById(R.id.edt_sets);
                EditText repsInput = dialog.findViewById(R.id.edt_reps);

                Button updateButton = dialog.findViewById(R.id.ll_update_exerise);

                dialog.show();

                AppUtils.showToast(((ItemViewHolder) target).editButton.getContext(), "Edit");

                break;
            }
            // Any kind other than 0 takes this branch.
            default: {
                String answer = ((AutoCompleteTextView) target).getText().toString();

                // An empty answer removes today's record for this question rather than saving a
                // blank one.
                if (answer.isEmpty()) {
                    ViewQnAActivity activity = (ViewQnAActivity) host;
                    activity.dbHelper.deleteQna(AppUtils.getTodayDate(), activity.questionIds.get(position));
                } else {
                    ViewQnAActivity activity = (ViewQnAActivity) host;
                    TrackerDatabase db = activity.dbHelper;
                    ArrayList<Integer> ids = activity.questionIds;
                    // The number of rows for today's date and this question decides between insert
                    // and update.
                    Cursor cursor = db.queryQnaByPlanAndDate(
                            AppUtils.getTodayDate(), ids.get(position));

                    // With no row yet, a new one stores the date, question text, answer and
                    // question id.
                    if (cursor.getCount() == 0) {
                        SQLiteOpenHelper helper = activity.dbHelper;
                        String date = AppUtils.getTodayDate();
                        String question = activity.questionTexts.get(position);
                        int questionId = activity.questionIds.get(position);
                        try {
                            SQLiteDatabase database = helper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("qna_date", date);
                            values.put("qna_question", question);
                            values.put("qna_answer", answer);
                            values.put("qna_p_ref_id", Integer.valueOf(questionId));
                            database.insert("qna_table", null, values);
                            database.close();
                        } catch (Exception ignored) {
                        }
                    } else {
                        SQLiteOpenHelper helper = activity.dbHelper;
                        int questionId = activity.questionIds.get(position);
                        String date = AppUtils.getTodayDate();
                        try {
                            // Matches the single question-and-date record, with the values bound
                            // to the three placeholders.
                            helper.getWritableDatabase().execSQL("UPDATE qna_table SET qna_answer=? WHERE qna_p_ref_id=? and qna_date=?", new Object[]{answer, questionId, date});
                        } catch (SQLiteDatabaseLockedException ignored) {
                        }
                    }

                }

                ((ViewQnAActivity) host).updateTodayCount();
                // Shown after updateTodayCount on every path through this branch.
                AppUtils.showToast(((ViewQnAActivity) host).getApplicationContext(), "Save Successfully.");
            }
        }
    }
}
