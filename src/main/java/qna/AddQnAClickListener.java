package qna;

import android.database.Cursor;
import android.database.SQLException;
import android.view.View;

import com.zenvovio.mychainhabittracker.q_and_a.activites.AddQnAActivity;

import app.util.AppUtils;

/**
 * Action 0 goes back; any other value stores the typed question. A new question is active
 * (insertQnaP gives status 1), goes last in qna_pos_table and joins the suggestions.
 */
public final class AddQnAClickListener implements View.OnClickListener {
    public final int action;
    public final AddQnAActivity activity;

    public AddQnAClickListener(AddQnAActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                this.activity.onBackPressed();
                break;
            default:
                // Quotes are stripped before the emptiness check, as on the other add screens.
                String question = this.activity.questionInput.getText().toString().replace("\"", "").replace("'", "");
                if (question.isEmpty()) {
                    this.activity.questionInput.setError("Enter Question");
                    return;
                }
                this.activity.database.insertQnaP(question);
                Cursor lastQuestion = null;
                try {
                    lastQuestion = this.activity.database.getReadableDatabase()
                            .rawQuery("select * from qna_p_table order by qna_p_ID desc limit 1", null);
                } catch (SQLException e) {
                    // query failed: no last question
                }
                while (lastQuestion.moveToNext()) {
                    this.activity.database.insertPosNo(lastQuestion.getInt(0));
                }
                this.activity.database.insertHabitName(question);
                this.activity.questionInput.setText("");
                this.activity.reloadQuestions();
                AppUtils.showToast(this.activity.getApplicationContext(), "Add Question Successfully.");
                break;
        }
    }
}
