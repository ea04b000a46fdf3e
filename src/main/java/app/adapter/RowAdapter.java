/*
 * Backs a list view with rows built from database records, where each list item is only a lookup
 * key: an Integer id in most modes and a dash-separated date String in mode 4. The mode given at
 * construction fixes two things: the TrackerDatabase instance the adapter opens, and the branch of
 * getView that picks the row layout and binds it. getCount, getItem and getItemId behave the same
 * in every mode. getView inflates or reuses a row, builds a fresh holder, queries the record for
 * the key, fills the views and, in some modes, attaches click listeners. The rowView and holder
 * fields are overwritten on every getView call, so they describe only the most recently bound row.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.holder.AffirmationHolder;
import app.holder.IdeaHolder;
import app.holder.TodoHolder;

import com.zenvovio.mychainhabittracker.R;

import java.util.ArrayList;

import app.db.TrackerDatabase;
import app.list.ExerciseHolder;
import app.report.QnaHolder;
import app.todo.TodoItemClickListener;
import app.util.AppUtils;

public final class RowAdapter extends BaseAdapter {
    /**
     * Holds the view most recently returned by getView in any mode. It is replaced on each call
     * and is not tied to a position.
     */
    public View rowView;
    public Object holder;
    public final int mode;
    /**
     * Raw list shared with the caller. getView casts elements to Integer, except in mode 4 where
     * they are cast to String, so an element of the other type throws ClassCastException.
     */
    public final ArrayList items;
    public final Context context;
    /**
     * One database helper per adapter, created in the constructor with a second argument derived
     * from mode.
     */
    public final TrackerDatabase dbHelper;

    /**
     * Maps mode to the TrackerDatabase argument as 1→1, 2→2, 3→4, 4→6, 5→7, 6→9, and any other
     * mode (0 included) → 0. Every path assigns the final dbHelper exactly once, as Java requires.
     */
    public RowAdapter(Context mContext, ArrayList items, int mode) {
        this.mode = mode;
        context = mContext;
        this.items = items;
        switch (mode) {
            case 1:
                dbHelper = new TrackerDatabase(mContext, 1);
                return;
            case 2:
                dbHelper = new TrackerDatabase(mContext, 2);
                return;
            case 3:
                dbHelper = new TrackerDatabase(mContext, 4);
                return;
            case 4:
                dbHelper = new TrackerDatabase(mContext, 6);
                return;
            case 5:
                dbHelper = new TrackerDatabase(mContext, 7);
                return;
            case 6:
                dbHelper = new TrackerDatabase(mContext, 9);
                return;
            default:
                dbHelper = new TrackerDatabase(mContext, 0);
                return;
        }
    }


    /**
     * Every branch returns the list size, so the row count follows the shared list. Changes to
     * that list appear only after the adapter is told its data changed, in the usual BaseAdapter
     * way.
     */
    @Override
    public final int getCount() {
        switch (mode) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            case 4:
                return items.size();
            case 5:
                return items.size();
            default:
                return items.size();
        }
    }


    /**
     * Returns the raw key at that position. A position outside the list throws
     * IndexOutOfBoundsException from ArrayList.get.
     */
    @Override
    public final Object getItem(int position) {
        switch (mode) {
            case 0:
                return items.get(position);
            case 1:
                return items.get(position);
            case 2:
                return items.get(position);
            case 3:
                return items.get(position);
            case 4:
                return items.get(position);
            case 5:
                return items.get(position);
            default:
                return items.get(position);
        }
    }


    /**
     * The id is the position itself, not the database key, so a row's id changes when items are
     * inserted or removed before it.
     */
    @Override
    public final long getItemId(int position) {
        switch (mode) {
            case 0:
                return (long) position;
            case 1:
                return (long) position;
            case 2:
                return (long) position;
            case 3:
                return (long) position;
            case 4:
                return (long) position;
            case 5:
                return (long) position;
            default:
                return (long) position;
        }
    }


    /**
     * Each mode branch follows the same steps: choose inflate or reuse, log which path was taken,
     * build a holder, query by the item's key, bind, then return rowView. A recycled view keeps
     * its earlier text until the query loop overwrites it.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // These two texts are logged at error level under the tag "Inside", one for a reused row
        // and one for a newly inflated row.
        String reusedText = "here--------------------------- In view2";
        String inflatedText = "here--------------------------- In view1";
        // Month names are indexed by the month number minus one. A middle date part of "04" parses
        // to 4 and selects monthNames[3], and a part outside the array's range throws
        // ArrayIndexOutOfBoundsException.
        String[] monthNames = AppUtils.monthNames;
        String logText;
        Cursor cursor;

        switch (mode) {
            case 0:
                if (convertView == null) {
                    // The layout is inflated with a null root, so it is not attached to parent
                    // here. The list view attaches the returned view itself.
                    rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_view_achievment, null);
                    logText = inflatedText;
                } else {
                    rowView = convertView;
                    logText = reusedText;
                }
                Log.e("Inside", logText);
                // Achievement rows use ViewHolder: nameText is the title, detailText the date and
                // countText the row number.
                ViewHolder achievementHolder = new ViewHolder();
                holder = achievementHolder;
                achievementHolder.nameText = (TextView) rowView.findViewById(R.id.tv_title);
                ((ViewHolder) holder).detailText = (TextView) rowView.findViewById(R.id.tv_date);
                ((ViewHolder) holder).countText = (TextView) rowView.findViewById(R.id.tv_no);
                rowView.findViewById(R.id.rel_raw_bg);
                ((ViewHolder) holder).iconImage = (ImageView) rowView.findViewById(R.id.iv_check);
                ((ViewHolder) holder).container = (LinearLayout) rowView.findViewById(R.id.ll_update_achievement);

                ((ViewHolder) holder).countText.setText("" + (position + 1));
                int achievementId = ((Integer) items.get(position)).intValue();
                // If the database is locked, cursor becomes null, the loop below is skipped and
                // close is guarded. The row then keeps only the number set above plus whatever a
                // recycled view already showed.
                try {
                    cursor = dbHelper.getReadableDatabase().rawQuery("select * from ACHIEVEMENT_table where ACHIEVEMENT_ID=" + achievementId, null);
                } catch (SQLiteDatabaseLockedException e) {
                    cursor = null;
                }
                // Every row matching the id is visited, and each one overwrites the same views, so
                // with several matches the last row's values remain.
                while (cursor != null && cursor.moveToNext()) {
                    String[] dateParts = cursor.getString(2).split("-");
                    // Column 2 is split on "-" and displayed as part 2, month name, part 0. For
                    // parts "A", "04", "C" the text is "C " + monthNames[3] + " A".
                    String date = dateParts[2] + " " + monthNames[Integer.parseInt(dateParts[1]) - 1] + " " + dateParts[0];
                    String title = cursor.getString(1);
                    ((ViewHolder) holder).nameText.setText(title);
                    ((ViewHolder) holder).detailText.setText(date);
                }
                if (cursor != null) cursor.close();
                ((ViewHolder) holder).container.setOnClickListener(new ActionClickListener(position, 0, this));
                return rowView;

            case 1:
                if (convertView == null) {
                    rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_view_affirmation, null);
                    logText = inflatedText;
                } else {
                    rowView = convertView;
                    logText = reusedText;
                }
                Log.e("Inside", logText);
                // Only the title is bound in this mode. The background and check views are looked
                // up but left as inflated or recycled.
                AffirmationHolder affirmationHolder = new AffirmationHolder();
                holder = affirmationHolder;
                affirmationHolder.title = (TextView) rowView.findViewById(R.id.tv_title);
                ((AffirmationHolder) holder).background = (RelativeLayout) rowView.findViewById(R.id.rel_raw_bg);
                ((AffirmationHolder) holder).check = (ImageView) rowView.findViewById(R.id.iv_check);
                // Column 1 of the affirmation record becomes the title, and the cursor is closed
                // once the loop ends.
                Cursor affirmationCursor = dbHelper.queryAffirmation(((Integer) items.get(position)).intValue());
                while (affirmationCursor.moveToNext()) {
                    String affirmation = affirmationCursor.getString(1);
                    ((AffirmationHolder) holder).title.setText(affirmation);
                }
                affirmationCursor.close();
                return rowView;



            case 2:
                if (convertView == null) {
                    rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_today_exercise, null);
                    logText = inflatedText;
                } else {
                    rowView = convertView;
                    logText = reusedText;
                }
                Log.e("Inside", logText);
                // Exercise record columns used: 3 title, 4 reps, 5 sets, 8 amount in minutes, 10
                // done flag.
                ExerciseHolder exerciseHolder = new ExerciseHolder();
                holder = exerciseHolder;
                exerciseHolder.title = (TextView) rowView.findViewById(R.id.tv_title);
                ((ExerciseHolder) holder).date = (TextView) rowView.findViewById(R.id.tv_date);
                ((ExerciseHolder) holder).amount = (TextView) rowView.findViewById(R.id.tv_amount);
                ((ExerciseHolder) holder).sets = (TextView) rowView.findViewById(R.id.tv_sets);
                ((ExerciseHolder) holder).reps = (TextView) rowView.findViewById(R.id.tv_reps);

                rowView.findViewById(R.id.rel_raw_bg);
                rowView.findViewById(R.id.ll_check);
                ((ExerciseHolder) holder).check = (ImageView) rowView.findViewById(R.id.iv_check);

                Cursor exerciseCursor = dbHelper.queryExerciseById(((Integer) items.get(position)).intValue());
                while (exerciseCursor.moveToNext()) {
                    String title = exerciseCursor.getString(3);
                    String amount = exerciseCursor.getString(8);
                    String sets = exerciseCursor.getString(5);
                    String reps = exerciseCursor.getString(4);
                    ((ExerciseHolder) holder).title.setText(title);
                    // The amount, reps and sets views each hide (View.GONE) when
                    // their column is empty. Otherwise they are shown (View.VISIBLE) with a
                    // suffix. Because recycled views may have been hidden before, each branch sets
                    // visibility explicitly.
                    if (exerciseCursor.getString(8).equals("")) {
                        ((ExerciseHolder) holder).amount.setVisibility(View.GONE);
                    } else {
                        ((ExerciseHolder) holder).amount.setVisibility(View.VISIBLE);
                        ((ExerciseHolder) holder).amount.setText(amount + " Minutes");
                    }
                    // Like the amount and sets checks, this test treats only the empty string as
                    // missing.
                    if (exerciseCursor.getString(4).isEmpty()) {
                        ((ExerciseHolder) holder).reps.setVisibility(View.GONE);
                    } else {
                        ((ExerciseHolder) holder).reps.setVisibility(View.VISIBLE);
                        ((ExerciseHolder) holder).reps.setText(reps + "\n Reps");
                    }
                    if (exerciseCursor.getString(5).equals("")) {
                        ((ExerciseHolder) holder).sets.setVisibility(View.GONE);
                    } else {
                        ((ExerciseHolder) holder).sets.setVisibility(View.VISIBLE);
                        ((ExerciseHolder) holder).sets.setText(sets + "\n Sets");
                    }
                    ((ExerciseHolder) holder).check.setImageResource(0);
                    ((ExerciseHolder) holder).check.setBackgroundResource(0);
                    // A flag of 0 shows the unchecked icon and any other value shows the checked
                    // one. Both the image and the background were cleared just before, so nothing
                    // left from a recycled row remains behind the new icon.
                    if (exerciseCursor.getInt(10) == 0) {
                        ((ExerciseHolder) holder).check.setImageResource(R.mipmap.iv_s_uncheck);
                    } else {
                        ((ExerciseHolder) holder).check.setImageResource(R.mipmap.iv_s_check);
                    }
                }
                exerciseCursor.close();
                ((ExerciseHolder) holder).date.setVisibility(View.GONE);
                return rowView;



            case 3:
                if (convertView == null) {
                    rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_view_idea, null);
                    logText = inflatedText;
                } else {
                    rowView = convertView;
                    logText = reusedText;
                }
                Log.e("Inside", logText);
                // Idea record columns used: 1 title, 2 details, 3 date.
                IdeaHolder ideaHolder = new IdeaHolder();
                holder = ideaHolder;
                ideaHolder.title = (TextView) rowView.findViewById(R.id.tv_title);
                ((IdeaHolder) holder).date = (TextView) rowView.findViewById(R.id.tv_date);
                ((IdeaHolder) holder).details = (TextView) rowView.findViewById(R.id.tv_details);
                ((IdeaHolder) holder).firstLetter = (TextView) rowView.findViewById(R.id.tv_first_letter);
                ((IdeaHolder) holder).background = (RelativeLayout) rowView.findViewById(R.id.rel_raw_bg);
                ((IdeaHolder) holder).check = (ImageView) rowView.findViewById(R.id.iv_check);
                ((IdeaHolder) holder).editLayout = (LinearLayout) rowView.findViewById(R.id.ll_edit);
                int ideaId = ((Integer) items.get(position)).intValue();
                try {
                    cursor = dbHelper.getReadableDatabase().rawQuery("select * from idea_table where idea_id=" + ideaId, null);
                } catch (SQLiteDatabaseLockedException e) {
                    cursor = null;
                }
                while (cursor != null && cursor.moveToNext()) {
                    String[] ideaDateParts = cursor.getString(3).split("-");
                    String month = monthNames[Integer.parseInt(ideaDateParts[1]) - 1];
                    String ago = AppUtils.getTimeAgo(cursor.getString(3));
                    // Displayed as part 0, month name, part 2, followed by the AppUtils.getTimeAgo
                    // result for the whole date string in parentheses.
                    String ideaDate = ideaDateParts[0] + " " + month + " " + ideaDateParts[2] + " ( " + ago + " ) ";
                    String idea = cursor.getString(1);
                    ((IdeaHolder) holder).date.setText(ideaDate);
                    ((IdeaHolder) holder).title.setText(idea);
                    ((IdeaHolder) holder).firstLetter.setText(cursor.getString(1).substring(0, 1).toUpperCase());
                    // Empty details hide the details view. Otherwise it is shown again, which
                    // matters for a recycled row that was hidden before.
                    if (cursor.getString(2).equals("")) {
                        ((IdeaHolder) holder).details.setVisibility(View.GONE);
                    } else {
                        ((IdeaHolder) holder).details.setVisibility(View.VISIBLE);
                        ((IdeaHolder) holder).details.setText("" + cursor.getString(2));
                    }
                }
                // The details style (black, underlined) is applied after the loop, even when the
                // database was locked or no record matched. OR-ing the flag keeps any paint flags
                // already set.
                if (cursor != null) cursor.close();
                ((IdeaHolder) holder).details.setTextColor(context.getResources().getColor(R.color.black));
                ((IdeaHolder) holder).details.setPaintFlags(((IdeaHolder) holder).details.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // The whole row is clickable here, with action code 4.
                rowView.setOnClickListener(new ActionClickListener(position, 4, this));
                return rowView;


            case 4:
                if (convertView == null) {
                    rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_report_qna, null);
                    logText = inflatedText;
                } else {
                    rowView = convertView;
                    logText = reusedText;
                }
                Log.e("Inside", logText);
                // In this mode the item is a date String. Every qna record for that date is
                // fetched, and each record with a non-empty column 3 becomes one question and
                // answer child view inside qnaLayout.
                QnaHolder qnaHolder = new QnaHolder();
                holder = qnaHolder;
                qnaHolder.titleText = (TextView) rowView.findViewById(R.id.tv_title);
                ((QnaHolder) holder).amountText = (TextView) rowView.findViewById(R.id.tv_amount);
                ((QnaHolder) holder).background = (RelativeLayout) rowView.findViewById(R.id.rel_raw_bg);

                ((QnaHolder) holder).qnaLayout = (LinearLayout) rowView.findViewById(R.id.ll_qna);

                ((QnaHolder) holder).mainBg = (LinearLayout) rowView.findViewById(R.id.ll_main_bg);

                final LayoutInflater inflater = LayoutInflater.from(context);
                String qnaDate = (String) items.get(position);
                try {
                    // The date is passed as a bound argument instead of being concatenated into
                    // the SQL text.
                    cursor = dbHelper.getReadableDatabase().rawQuery("select * from qna_table where qna_date=?", new String[]{String.valueOf(qnaDate)});
                } catch (SQLiteDatabaseLockedException e) {
                    cursor = null;
                }
                int qnaNo = 0;
                // A recycled row still holds the answers of the date it showed before.
                ((LinearLayout) ((QnaHolder) holder).qnaLayout).removeAllViews();
                while (cursor != null && cursor.moveToNext()) {
                    // Records with an empty column 3 are skipped, and qnaNo counts only the
                    // records that are kept. Records that are answered, blank, answered display as
                    // "Q 1" and "Q 2".
                    if (!cursor.getString(3).isEmpty()) {
                        qnaNo++;
                        String question = "Q " + qnaNo + " : " + cursor.getString(2);
                        String answer = "A " + qnaNo + " : " + cursor.getString(3);

                        // A separate child view is inflated for each kept record, with a null
                        // root, and then appended to qnaLayout by addView.
                        View inflated = inflater.inflate(R.layout.raw_hv_report_qna, null);
                        TextView tvQuestion = (TextView) inflated.findViewById(R.id.tv_question);
                        TextView tvAnswer = (TextView) inflated.findViewById(R.id.tv_answer);
                        tvQuestion.setText(question);
                        tvAnswer.setText(answer);
                        ((LinearLayout) ((QnaHolder) holder).qnaLayout).addView(inflated);
                    }
                }
                if (cursor != null) cursor.close();
                // The title comes from the item String, not from the cursor, so it shows even if
                // the query failed: part 0, month name, part 2, plus the time-ago text for the
                // same String.
                String[] qnaDateParts = ((String) items.get(position)).split("-");
                ((QnaHolder) holder).titleText.setText(qnaDateParts[0] + " " + monthNames[Integer.parseInt(qnaDateParts[1]) - 1] + " " + qnaDateParts[2] + " ( " + AppUtils.getTimeAgo((String) items.get(position)) + " )");
                return rowView;


            case 5:
                if (convertView == null) {
                    rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_today_work, null);
                    logText = inflatedText;
                } else {
                    rowView = convertView;
                    logText = reusedText;
                }
                Log.e("Inside", logText);
                // The reminder layout reuses ViewHolder with different mappings: countText is
                // tv_date, detailText is tv_amount and container is ll_delete.
                ViewHolder reminderHolder = new ViewHolder();
                holder = reminderHolder;
                reminderHolder.nameText = (TextView) rowView.findViewById(R.id.tv_title);
                ((ViewHolder) holder).countText = (TextView) rowView.findViewById(R.id.tv_date);
                ((ViewHolder) holder).detailText = (TextView) rowView.findViewById(R.id.tv_amount);


                rowView.findViewById(R.id.rel_raw_bg);
                ((ViewHolder) holder).iconImage = (ImageView) rowView.findViewById(R.id.iv_check);
                ((ViewHolder) holder).container = (LinearLayout) rowView.findViewById(R.id.ll_delete);
                ((ViewHolder) holder).iconImage.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).countText.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).detailText.setVisibility(View.VISIBLE);
                Cursor reminderCursor = dbHelper.queryReminder(((Integer) items.get(position)).intValue());
                while (reminderCursor.moveToNext()) {
                    String reminderTitle = reminderCursor.getString(1);
                    String[] reminderDateParts = reminderCursor.getString(2).split("-");
                    // Displayed as part 2, month name, then part 0 as the year.
                    String dayAndMonth = "" + reminderDateParts[2] + " " + monthNames[Integer.parseInt(reminderDateParts[1]) - 1] + " ";
                    String year = reminderDateParts[0];
                    ((ViewHolder) holder).nameText.setText(reminderTitle);
                    ((ViewHolder) holder).detailText.setText(dayAndMonth + year);
                    ((ViewHolder) holder).iconImage.setImageResource(0);
                    ((ViewHolder) holder).iconImage.setBackgroundResource(0);
                    // Column 3 is the done flag: 0 shows the unchecked icon and any other value
                    // shows the checked one.
                    if (reminderCursor.getInt(3) == 0) {
                        ((ViewHolder) holder).iconImage.setImageResource(R.mipmap.iv_s_uncheck);
                    } else {
                        ((ViewHolder) holder).iconImage.setImageResource(R.mipmap.iv_s_check);
                    }
                }
                reminderCursor.close();
                ((ViewHolder) holder).countText.setVisibility(View.GONE);
                ((ViewHolder) holder).detailText.setPaintFlags(((ViewHolder) holder).detailText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                ((ViewHolder) holder).detailText.setTextColor(context.getResources().getColor(R.color.top_color));
                ((ViewHolder) holder).container.setVisibility(View.GONE);
                return rowView;



        // Reached for any mode outside 0 to 5, including mode 6, whose database argument is 9.
        default:
            if (convertView == null) {
                rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_view_todo, null);
                logText = inflatedText;
            } else {
                rowView = convertView;
                logText = reusedText;
            }
            Log.e("Inside", logText);
            TodoHolder todoHolder = new TodoHolder();
            holder = todoHolder;
            todoHolder.title = (TextView) rowView.findViewById(R.id.tv_title);
            ((TodoHolder) holder).date = (TextView) rowView.findViewById(R.id.tv_date);
            ((TodoHolder) holder).background = (RelativeLayout) rowView.findViewById(R.id.rel_raw_bg);
            ((TodoHolder) holder).checkLayout = (RelativeLayout) rowView.findViewById(R.id.ll_check);
            ((TodoHolder) holder).check = (ImageView) rowView.findViewById(R.id.iv_check);
            ((TodoHolder) holder).deleteLayout = (LinearLayout) rowView.findViewById(R.id.ll_delete);
            ((TodoHolder) holder).date.setVisibility(View.GONE);
            Cursor todoCursor = dbHelper.queryTodo(((Integer) items.get(position)).intValue());
            while (todoCursor.moveToNext()) {
                String todoTitle = todoCursor.getString(1);
                ((TodoHolder) holder).title.setText(todoTitle);
                ((TodoHolder) holder).check.setImageResource(0);
                ((TodoHolder) holder).check.setBackgroundResource(0);
                if (todoCursor.getInt(3) == 0) {
                    ((TodoHolder) holder).check.setImageResource(R.mipmap.iv_s_uncheck);
                } else {
                    ((TodoHolder) holder).check.setImageResource(R.mipmap.iv_s_check);
                }
            }
            todoCursor.close();
            ((TodoHolder) holder).deleteLayout.setOnClickListener(new TodoItemClickListener(this, position, 0));
            rowView.setOnClickListener(new TodoItemClickListener(this, position, 1));
            return rowView;
        }
    }
}
