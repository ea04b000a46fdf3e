/*
 * Shows each active question (status 1) as a row with an answer field, plus a badge of how many
 * are still unanswered today. The answer field is prefilled with today's saved answer and suggests
 * from every stored answer. onCreate binds the views and opens the database helper, then calls
 * loadQuestions, which rebuilds the lists and rows and ends with updateTodayCount. The public
 * parallel lists line up by index with the rows, and each row's save listener receives that index.
 * When the activity started with request code 101 returns RESULT_OK, the whole list is rebuilt.
 */
package com.zenvovio.mychainhabittracker.q_and_a.activites;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Helpers;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.MovableFloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.list.EditActionListener;

import listeners.ViewQnAClickListener;

import java.util.ArrayList;

import app.util.AppUtils;

public class ViewQnAActivity extends AppCompatActivity {

    public LinearLayout viewReportButton;
    public LinearLayout addQuestionButton;
    public LinearLayout openDrawerButton;

    public TrackerDatabase dbHelper;

    /**
     * These three lists are parallel: index i in each describes the same question and the i-th row
     * in the layout. loadQuestions clears and refills them together.
     */
    public final ArrayList<Integer> questionIds = new ArrayList<>();
    public final ArrayList<String> questionTexts = new ArrayList<>();
    public final ArrayList questionStatuses = new ArrayList();
    /**
     * Holds every stored answer (column 3 of qna_table). It is the suggestion source shared by all
     * answer fields.
     */
    public final ArrayList answerTexts = new ArrayList();

    public TextView subtitleText;
    public TextView todayCountText;
    public LayoutInflater inflater;
    public LinearLayout notFoundLayout;
    public MovableFloatingActionButton addFab;

    /**
     * Badge value is the active questions minus today's answers. For example, 5 questions with
     * 2 answered gives 3. The badge is hidden when there are no questions or nothing is pending.
     */
    public final void updateTodayCount() {
        // Stays 0 if the cursor has no row. With several rows, the last one read wins.
        int totalQnaCount = 0;
        Cursor totalQnaCur = null;
        try {
            totalQnaCur = this.dbHelper.getReadableDatabase().rawQuery("select count(qna_p_status) from qna_p_table where qna_p_status=1", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (totalQnaCur.moveToNext()) {
            totalQnaCount = totalQnaCur.getInt(0);
        }
        // When there are no active questions, the badge is hidden and the method returns before
        // the daily query runs.
        if (totalQnaCount == 0) {
            Helpers.showCount("", totalQnaCount, this.todayCountText);
            this.todayCountText.setVisibility(View.GONE);
            return;
        }

        this.todayCountText.setVisibility(View.VISIBLE);
        int answeredTodayCount = 0;
        // Only the first column of the last row is kept as today's answered count.
        final Cursor todayQnaCur = this.dbHelper.countQnaByDate(AppUtils.getTodayDate());
        while (todayQnaCur.moveToNext()) {
            answeredTodayCount = todayQnaCur.getInt(0);
        }
        // The total counts only questions with status 1, the ones the list below shows.
        final int pendingCount = totalQnaCount - answeredTodayCount;
        Helpers.showCount("", pendingCount, this.todayCountText);
        // When nothing is pending, the badge is hidden and its text is reset to the answered
        // count. For example, 3 questions with 3 answered writes 0, then 3, while hidden.
        if (pendingCount == 0) {
            this.todayCountText.setVisibility(View.GONE);
            Helpers.showCount("", answeredTodayCount, this.todayCountText);
        } else {
            this.todayCountText.setVisibility(View.VISIBLE);
        }
    }

    public final void loadQuestions() {
        this.questionIds.clear();
        this.questionTexts.clear();
        this.questionStatuses.clear();
        // Display order follows the position table: column 1 of each position row is a question id
        // that is then looked up. An id listed twice would produce two rows.
        final Cursor questionPosCur = this.dbHelper.queryPosTable();
        while (questionPosCur.moveToNext()) {
            final int qnaId = questionPosCur.getInt(1);
            final Cursor qnaCur = this.dbHelper.queryQnaP(qnaId);
            while (qnaCur.moveToNext()) {
                final int status = qnaCur.getInt(2);
                // This is the same status-1 filter the badge's total uses, so the badge total and
                // the row count come from the same set of questions.
                if (status == 1) {
                    this.questionIds.add(qnaCur.getInt(0));
                    this.questionTexts.add(qnaCur.getString(1));
                    this.questionStatuses.add(qnaCur.getInt(2));
                }
            }
        }
        Cursor allQnaCur = null;
        try {
            allQnaCur = this.dbHelper.getReadableDatabase().rawQuery("select * from qna_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        // The "" + concatenation turns a null answer column into the text "null" instead of adding
        // a null element.
        this.answerTexts.clear();
        while (allQnaCur.moveToNext()) {
            this.answerTexts.add("" + allQnaCur.getString(3));
        }
        final LinearLayout questionsLayout = this.findViewById(R.id.ll_today_question);
        // Clearing old rows first lets repeated calls rebuild the list without stacking
        // duplicates.
        questionsLayout.removeAllViews();
        questionsLayout.invalidate();
        for (int i = 0; i < this.questionIds.size(); i++) {
            final View rowView = this.inflater.inflate(R.layout.raw_today_qna, null);
            final TextView questionText = rowView.findViewById(R.id.tv_quesetion);
            final AutoCompleteTextView answerInput = rowView.findViewById(R.id.edt_answer);
            Button saveButton = rowView.findViewById(R.id.btn_save);
            // Every row's adapter wraps the same answerTexts list. With a threshold of 1,
            // suggestions appear after the first typed character.
            ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, this.answerTexts);
            answerInput.setThreshold(1);
            answerInput.setAdapter(adapter);
            // Labels are 1-based, so i = 0 gives "Q1. ", "Ans 1." and "Save Q1 Answer".
            final int questionNumber = i + 1;
            questionText.setText("Q" + questionNumber + ". " + this.questionTexts.get(i));
            answerInput.setHint("Ans " + questionNumber + ". Give Best Answer and Soultion.");
            final int qnaId = this.questionIds.get(i);
            // Prefills today's saved answer for this question. If several rows match, the last one
            // wins; if none match, the field stays empty.
            final Cursor answerCur = this.dbHelper.queryQnaByPlanAndDate(AppUtils.getTodayDate(), qnaId);
            while (answerCur.moveToNext()) {
                answerInput.setText(answerCur.getString(3));
            }
            saveButton.setText("Save Q" + questionNumber + " Answer");
            // The listener receives the row index i rather than qnaId. That index stays aligned
            // with the parallel lists until the next loadQuestions.
            saveButton.setOnClickListener(new EditActionListener(this, answerInput, i));
            questionsLayout.addView(rowView);
        }
        // Shows the empty-state layout when no active question was found.
        if (this.questionTexts.size() == 0) {
            this.notFoundLayout.setVisibility(View.VISIBLE);
        } else {
            this.notFoundLayout.setVisibility(View.GONE);
        }
        this.updateTodayCount();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 101 triggers a reload; any other result leaves
        // the screen as it is.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                try {
                    loadQuestions();
                    updateTodayCount();
                } catch (NullPointerException e) {
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Reports RESULT_OK to the caller and finishes without calling super.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_view_qn_aactivity);

        this.dbHelper = new TrackerDatabase(this.getApplicationContext(), 6);
        this.inflater = LayoutInflater.from(this.getApplicationContext());

        this.viewReportButton = this.findViewById(R.id.iv_view_report);
        this.addQuestionButton = this.findViewById(R.id.iv_add_work);
        this.openDrawerButton = this.findViewById(R.id.iv_open_drawer);

        this.subtitleText = this.findViewById(R.id.tv_title2);
        this.todayCountText = this.findViewById(R.id.tv_n_count_today);

        this.notFoundLayout = this.findViewById(R.id.ll_main_not_found);
        final RelativeLayout mainLayout = this.findViewById(R.id.rel_main_layout);

        this.addFab = this.findViewById(R.id.fab_add);
        final RelativeLayout.LayoutParams fabParams = (RelativeLayout.LayoutParams) this.addFab.getLayoutParams();
        // Hands the button its own layout params. The cast requires its parent to be a
        // RelativeLayout.
        this.addFab.setCoordinatorLayout(fabParams);

        // loadQuestions uses dbHelper, inflater, notFoundLayout and todayCountText, so it must run
        // after they are assigned.
        this.loadQuestions();

        this.subtitleText.setText(AppUtils.fullDateText);

        // Each clickable view gets its own ViewQnAClickListener, differing only by the integer
        // passed with the activity.
        this.openDrawerButton.setOnClickListener(new ViewQnAClickListener(this, 0));
        this.viewReportButton.setOnClickListener(new ViewQnAClickListener(this, 1));
        this.addFab.setOnClickListener(new ViewQnAClickListener(this, 2));
        this.addQuestionButton.setOnClickListener(new ViewQnAClickListener(this, 3));
    }
}
