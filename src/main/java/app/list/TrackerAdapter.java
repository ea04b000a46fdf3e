/*
 * Feeds a ListView from parallel lists kept by reference: items gives each row's key, values its
 * state or second text, and dataSource is either a database queried per row or a third list of
 * text. getView inflates a layout only when no recycled view is supplied, builds a fresh holder on
 * every call, fills it, and attaches click listeners that carry the position and this adapter.
 * Code outside the adapter, such as ConfirmClickListener, edits items and values directly and then
 * calls notifyDataSetChanged. The getView branch that casts dataSource must match the constructor
 * that set it.
 */
package app.list;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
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

import app.holder.DietReportHolder;

import app.adapter.ActionClickListener;
import app.db.TrackerDatabase;
import app.util.AppUtils;
import app.chain.ChainItemHolder;
import app.goallist.GoalRowClickListener;
import app.goaldb.GoalDatabase;
import app.holder.GoalHolder;

import com.zenvovio.mychainhabittracker.R;

import java.util.ArrayList;

/**
 * One adapter serves several row layouts, chosen by viewType: 0 is the diet report, 1 and the
 * default are today's exercise, 2 is the goal list and 3 is the chain item. The fields are shared
 * between types: dataSource is either a database or a list, and holder and rowHolder keep whatever
 * the last getView built.
 */
public final class TrackerAdapter extends BaseAdapter {
    /**
     * Used to get the layout inflater and to read colours.
     */
    public final Context context;
    /**
     * For types 0, 1, 2 and the default this is the row View; for type 3 it is a ChainItemHolder.
     * It is overwritten on each getView call.
     */
    public Object holder;
    /**
     * Integer ids for types 1, 2 and the default, chain titles for type 3, and only the row count
     * for type 0.
     */
    public ArrayList items;
    /**
     * A 0 or other Integer status for types 1, 2 and the default, a date string for type 0, and
     * habit ids as text for type 3.
     */
    public ArrayList values;
    public final Object dataSource;
    /**
     * Set on each getView call for types 0, 1, 2 and the default; for type 3 it keeps the
     * TrackerDatabase stored by the four-list constructor.
     */
    public Object rowHolder;
    public final int viewType;
    /**
     * Equal to 0, so in the switches below it labels the diet report type that getView handles as
     * case 0, not the default branch.
     */
    public final static int DEFAULT_VIEW_TYPE = 0;

    /**
     * Type 2 needs this constructor, because its rows cast dataSource to GoalDatabase. Types 1, 4
     * and the default cast it to TrackerDatabase. Type 0 must use the four-list constructor,
     * because its rows read dataSource as a list.
     */
    public TrackerAdapter(final Context mContext, final ArrayList itemList, final ArrayList valueList, final int viewType) {
        this.viewType = viewType;

        switch (this.viewType) {
        case 2:
            // These empty lists are replaced at once by the caller's lists, so later changes the
            // caller makes to them show up in the adapter.
            items = new ArrayList();
            values = new ArrayList();
            context = mContext;
            items = itemList;
            values = valueList;
            dataSource = new GoalDatabase(mContext);
            break;
        case 4:
            items = new ArrayList();
            values = new ArrayList();
            context = mContext;
            items = itemList;
            values = valueList;
            // No getView case handles 4, so these rows fall through to the default branch and its
            // TrackerDatabase cast.
            dataSource = new TrackerDatabase(mContext, 2);
            break;
        default:
            items = new ArrayList();
            values = new ArrayList();
            context = mContext;
            items = itemList;
            values = valueList;
            dataSource = new TrackerDatabase(mContext, 2);
        }

    }

    /**
     * Four-list constructor. Here dataSource is the third list, not a database. For type 3 the
     * order is swapped: items takes the second list, values takes the first, and a TrackerDatabase
     * with argument 3 goes into rowHolder.
     */
    public TrackerAdapter(final Context mContext, final ArrayList itemList, final ArrayList valueList, final ArrayList sourceList, final int viewType) {
        this.viewType = viewType;
        switch (this.viewType) {
        case 3:
            context = mContext;
            rowHolder = new TrackerDatabase(mContext, 3);
            items = valueList;
            values = itemList;
            dataSource = sourceList;
            break;
        default:
            items = new ArrayList();
            values = new ArrayList();
            context = mContext;
            items = itemList;
            values = valueList;
            // This branch serves type 0, whose row titles come from this list by position.
            dataSource = sourceList;
        }
    }

    @Override
    public final int getCount() {
        // Every branch returns items.size(), so the row count always follows items. For type 0
        // that means dataSource and values must hold at least as many entries as items.
        return switch (viewType) {
            case DEFAULT_VIEW_TYPE -> items.size();
            case 1 -> items.size();
            case 2 -> items.size();
            case 3 -> items.size();
            default -> items.size();
        };
    }

    @Override
    public final Object getItem(final int position) {
        // Every branch returns the items entry, for example the goal id for type 2 or the chain
        // title for type 3.
        return switch (viewType) {
            case DEFAULT_VIEW_TYPE -> items.get(position);
            case 1 -> items.get(position);
            case 2 -> items.get(position);
            case 3 -> items.get(position);
            default -> items.get(position);
        };
    }

    @Override
    public final long getItemId(final int position) {
        // The id is just the position, so a row's id changes when an earlier row is removed.
        return switch (viewType) {
            case DEFAULT_VIEW_TYPE -> position;
            case 1 -> position;
            case 2 -> position;
            case 3 -> position;
            default -> position;
        };
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {

        // Each case creates a new holder object on every call, even for a recycled view, and sets
        // every view it shows again so nothing from an earlier row is left.
        switch (viewType) {
        case 0:
            holder = convertView;
            if (convertView == null) {
                // Inflating with a null parent means the layout's root layout parameters are not
                // applied.
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = inflater.inflate(R.layout.raw_diet_report, null);
                // The two log lines record whether the row was inflated or reused.
                Log.e("Inside", "here--------------------------- In view1");
            } else {
                holder = convertView;
                Log.e("Inside", "here--------------------------- In view2");
            }

            // The holder built here is kept in the rowHolder field, replacing whatever was stored
            // there before.
            rowHolder = new DietReportHolder();
            ((DietReportHolder) rowHolder).title = (TextView) ((View)holder).findViewById(R.id.tv_title);
            ((DietReportHolder) rowHolder).date = (TextView) ((View)holder).findViewById(R.id.tv_date);
            ((TextView) ((DietReportHolder) rowHolder).title).setText((CharSequence) ((ArrayList) dataSource).get(position));
            // the date is stored as day-month-year
            final String[] dateParts = ((String) values.get(position)).split("-");
            // The month part is 1-based, so a 3 reads monthNames[2]. A non-numeric month throws
            // NumberFormatException, and a value with fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            final int monthIndex = Integer.parseInt(dateParts[1]) - 1;
            ((TextView) ((DietReportHolder) rowHolder).date).setText(dateParts[0] + " " + AppUtils.monthNames[monthIndex] + " " + dateParts[2]
                                                             + " ( " + AppUtils.getDayName((String) values.get(position)) + " ) ");
            ((TextView) ((DietReportHolder) rowHolder).date).setVisibility(View.VISIBLE);

            return (View)holder;
        case 1:
            holder = convertView;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                holder = inflater.inflate(R.layout.raw_today_exercise, null);
                Log.e("Inside", "here--------------------------- In view1");
            } else {
                holder = convertView;
                Log.e("Inside", "here--------------------------- In view2");
            }

            // The default branch below repeats this case line for line, except for the listener
            // kind at the end.
            rowHolder = new ExerciseHolder();

            ((ExerciseHolder) rowHolder).title = ((View)holder).findViewById(R.id.tv_title);
            ((ExerciseHolder) rowHolder).date = ((View)holder).findViewById(R.id.tv_date);
            ((ExerciseHolder) rowHolder).amount = ((View)holder).findViewById(R.id.tv_amount);
            ((ExerciseHolder) rowHolder).sets = ((View)holder).findViewById(R.id.tv_sets);
            ((ExerciseHolder) rowHolder).reps = ((View)holder).findViewById(R.id.tv_reps);
            // looked up but not kept by the holder
            final RelativeLayout background = (RelativeLayout) ((View)holder).findViewById(R.id.rel_raw_bg);
            final RelativeLayout checkLayout = (RelativeLayout) ((View)holder).findViewById(R.id.ll_check);
            ((ExerciseHolder) rowHolder).check = ((View)holder).findViewById(R.id.iv_check);

            // items holds the exercise id as an Integer, and dataSource must be a TrackerDatabase.
            // The columns read are 3 for the title, 4 for reps, 5 for sets and 8 for minutes.
            final var exerciseCursor = ((TrackerDatabase) dataSource).queryExerciseById((Integer) items.get(position));
            // If the cursor returns several rows, the last one's values stay on screen. If it
            // returns none, the title and counts keep what a recycled row last showed.
            while (exerciseCursor.moveToNext()) {
                // An empty string hides its view, and any other value is shown with its unit.
                // Visibility is set in both directions because a recycled row may have hidden the
                // view before.
                if (exerciseCursor.getString(8).equals("")) {
                    ((ExerciseHolder) rowHolder).title.setText(exerciseCursor.getString(3));
                    ((ExerciseHolder) rowHolder).amount.setVisibility(View.GONE);
                } else {
                    ((ExerciseHolder) rowHolder).title.setText(exerciseCursor.getString(3));
                    ((ExerciseHolder) rowHolder).amount.setVisibility(View.VISIBLE);
                    ((ExerciseHolder) rowHolder).amount.setText(exerciseCursor
                                                                       .getString(8) + " Minutes");
                }
                if (exerciseCursor.getString(4).equals("")) {
                    ((ExerciseHolder) rowHolder).reps.setVisibility(View.GONE);
                } else {
                    ((ExerciseHolder) rowHolder).reps.setVisibility(View.VISIBLE);
                    ((ExerciseHolder) rowHolder).reps.setText(exerciseCursor
                                                                     .getString(4) + "\n Reps");
                }
                if (exerciseCursor.getString(5).equals("")) {
                    ((ExerciseHolder) rowHolder).sets.setVisibility(View.GONE);
                } else {
                    ((ExerciseHolder) rowHolder).sets.setVisibility(View.VISIBLE);
                    ((ExerciseHolder) rowHolder).sets.setText(exerciseCursor
                                                                     .getString(5) + "\n Sets");
                }
            }
            // The cursor is closed only after the loop, once every row has been read.
            exerciseCursor.close();
            ((ExerciseHolder) rowHolder).date.setVisibility(View.GONE);
            ((ExerciseHolder) rowHolder).check.setImageResource(0);
            ((ExerciseHolder) rowHolder).check.setBackgroundResource(0);
            // A value of 0 shows the unchecked mark, and any other value shows the checked one.
            if ((Integer) values.get(position) == 0) {
                ((ExerciseHolder) rowHolder).check.setImageResource(R.mipmap.iv_s_uncheck);
            } else {
                ((ExerciseHolder) rowHolder).check.setImageResource(R.mipmap.iv_s_check);
            }

            ((View)holder).setOnClickListener(new ActionClickListener(position, 1, this));

            return (View)holder;
        case 2:
            holder = convertView;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = inflater.inflate(R.layout.raw_goal_list, null);
                Log.e("Inside", "here--------------------------- In view1");
            } else {
                holder = convertView;
                Log.e("Inside", "here--------------------------- In view2");
            }
            rowHolder = new GoalHolder();
            ((GoalHolder) rowHolder).title = (TextView)((View)holder).findViewById(R.id.tv_title);
            ((GoalHolder) rowHolder).date = (TextView)((View)holder).findViewById(R.id.tv_date);
            ((GoalHolder) rowHolder).actionPlan = (TextView)((View)holder).findViewById(R.id.tv_action_plan);
            ((GoalHolder) rowHolder).background = (RelativeLayout)((View)holder).findViewById(R.id.rel_raw_bg);
            ((GoalHolder) rowHolder).checkLayout = (RelativeLayout)((View)holder).findViewById(R.id.ll_check);
            ((GoalHolder) rowHolder).checkIcon = (ImageView)((View)holder).findViewById(R.id.iv_check);
            ((GoalHolder) rowHolder).deleteLayout = (LinearLayout)((View)holder).findViewById(R.id.ll_delete);
            ((GoalHolder) rowHolder).start = (TextView)((View)holder).findViewById(R.id.tv_start);
            ((GoalHolder) rowHolder).finish = (TextView)((View)holder).findViewById(R.id.tv_finish);
            // dataSource must be the GoalDatabase made by the three-list constructor for type 2.
            final SQLiteOpenHelper helper = (GoalDatabase) dataSource;
            final int goalId = (Integer) items.get(position);
            Cursor cursor = null;
            try {
                cursor = helper.getReadableDatabase()
                        .rawQuery("select * from goal_table where goal_id=" + goalId, null);
            } catch (final SQLiteDatabaseLockedException e) {
                // a locked database leaves the cursor null
            }
            // If the query fails or finds no row, actionPlan stays empty and the action plan line
            // is hidden below.
            String actionPlan = "";
            // Columns read: 2 is the title, shown in upper case, 3 the action plan, 4 the start
            // date and 5 the finish date.
            while (cursor != null && cursor.moveToNext()) {
                actionPlan = cursor.getString(3);
                ((TextView)(((GoalHolder) rowHolder).title)).setText(cursor.getString(2)
                                                                        .toUpperCase());
                ((TextView)(((GoalHolder) rowHolder).start)).setText("Start   : " + cursor
                        .getString(4));
                // An empty finish column clears and hides the finish line; otherwise it is shown
                // with a prefix.
                if (!cursor.getString(5).isEmpty()) {
                    ((TextView)(((GoalHolder) rowHolder).finish)).setVisibility(View.VISIBLE);
                    ((TextView)(((GoalHolder) rowHolder).finish)).setText("Finish : " + cursor.getString(5));
                } else {
                    ((TextView)(((GoalHolder) rowHolder).finish)).setText("");
                    ((TextView)(((GoalHolder) rowHolder).finish)).setVisibility(View.GONE);
                }
            }
            if (cursor != null) cursor.close();
            // The action plan line is shown only when the query filled actionPlan.
            if (actionPlan.equals("")) {
                ((TextView)(((GoalHolder) rowHolder).actionPlan)).setVisibility(View.GONE);
            } else {
                ((TextView)(((GoalHolder) rowHolder).actionPlan)).setVisibility(View.VISIBLE);
                ((TextView)(((GoalHolder) rowHolder).actionPlan)).setText("My Action Plan : ".concat(actionPlan));
            }
            ((ImageView)(((GoalHolder) rowHolder).checkIcon)).setImageResource(0);
            ((ImageView)(((GoalHolder) rowHolder).checkIcon)).setBackgroundResource(0);
            // A 0 status shows the unchecked mark with a red start line. Any other value shows the
            // checked mark and colours both start and finish green. The finish colour is set only
            // in the done branch.
            if ((Integer) values.get(position) == 0) {
                ((ImageView)(((GoalHolder) rowHolder).checkIcon)).setImageResource(R.mipmap.iv_s_uncheck);
                ((TextView)(((GoalHolder) rowHolder).start)).setTextColor(context.getResources()
                                                                             .getColor(R.color.red));
            } else {
                ((ImageView)(((GoalHolder) rowHolder).checkIcon)).setImageResource(R.mipmap.iv_s_check);
                ((TextView)(((GoalHolder) rowHolder).start)).setTextColor(context.getResources()
                                                                             .getColor(R.color.green2));
                ((TextView)(((GoalHolder) rowHolder).finish)).setTextColor(context.getResources()
                                                                             .getColor(R.color.green2));
            }
            ((LinearLayout)(((GoalHolder) rowHolder).deleteLayout)).setOnClickListener(new GoalRowClickListener(this, position, 0));
            ((TextView)(((GoalHolder) rowHolder).date)).setText("" + (position + 1));

            ((TextView)(((GoalHolder) rowHolder).actionPlan)).setPaintFlags(((TextView)(((GoalHolder) rowHolder).actionPlan)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            ((TextView)(((GoalHolder) rowHolder).actionPlan)).setTextColor(context.getResources()
                                                                         .getColor(R.color.top_color));

            ((View)holder).setOnClickListener(new GoalRowClickListener(this, position, 1));

            return (View)holder;
        // Unlike the other cases, this one works on convertView directly and keeps a
        // ChainItemHolder in holder, leaving rowHolder as the constructor set it.
        case 3:
            if (convertView == null) {
                final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.raw_hp_chain_item, null);
                Log.e("Inside", "here--------------------------- In view1");
            } else {
                Log.e("Inside", "here--------------------------- In view2");
            }

            holder = new ChainItemHolder();
            ((ChainItemHolder) holder).background = (RelativeLayout) convertView.findViewById(R.id.rel_raw_bg);
            ((ChainItemHolder) holder).title = (TextView) convertView.findViewById(R.id.tv_title);
            ((ChainItemHolder) holder).selectedIcon = (ImageView) convertView.findViewById(R.id.iv_lang_selected);
            ((ChainItemHolder) holder).deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete_task);
            ((TextView) ((ChainItemHolder) holder).title).setText(position + 1 + " . "
                                                                      + (String) items.get(position) + "\n     Total Days : " + ((ArrayList) dataSource).get(
                    position));
            // The row view's id is set to its position.
            convertView.setId(position);
            // The dataSource Integer is printed as Total Days; the icon is checked on the chain the
            // report shows, whose id (values, as text) is AppUtils.selectedHabitId.
            if (String.valueOf(AppUtils.selectedHabitId).equals(values.get(position))) {
                ((ImageView) ((ChainItemHolder) holder).selectedIcon).setImageResource(R.mipmap.iv_c_check);
            } else {
                ((ImageView) ((ChainItemHolder) holder).selectedIcon).setImageResource(R.mipmap.iv_c_uncheck);
            }

            return convertView;
        // Type 1's case repeated, reached by type 4 and every other type without its own case.
        default:
            holder = convertView;
            if (convertView == null) {
                final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = inflater.inflate(R.layout.raw_today_exercise, null);
                Log.e("Inside", "here--------------------------- In view1");
            } else {
                holder = convertView;
                Log.e("Inside", "here--------------------------- In view2");
            }

            rowHolder = new ExerciseHolder();

            ((ExerciseHolder) rowHolder).title = ((View)holder).findViewById(R.id.tv_title);
            ((ExerciseHolder) rowHolder).date = ((View)holder).findViewById(R.id.tv_date);
            ((ExerciseHolder) rowHolder).amount = ((View)holder).findViewById(R.id.tv_amount);
            ((ExerciseHolder) rowHolder).sets = ((View)holder).findViewById(R.id.tv_sets);
            ((ExerciseHolder) rowHolder).reps = ((View)holder).findViewById(R.id.tv_reps);
            // looked up but not kept by the holder
            final RelativeLayout rowBackground = (RelativeLayout) ((View)holder).findViewById(R.id.rel_raw_bg);
            final RelativeLayout rowCheckLayout = (RelativeLayout) ((View)holder).findViewById(R.id.ll_check);
            ((ExerciseHolder) rowHolder).check = ((View)holder).findViewById(R.id.iv_check);

            // dataSource must be a TrackerDatabase, which the three-list constructor creates for
            // every type except 2.
            final var homeExerciseCursor = ((TrackerDatabase) dataSource).queryExerciseById((Integer) items.get(position));
            while (homeExerciseCursor.moveToNext()) {
                if (homeExerciseCursor.getString(8).equals("")) {
                    ((ExerciseHolder) rowHolder).title.setText(homeExerciseCursor.getString(3));
                    ((ExerciseHolder) rowHolder).amount.setVisibility(View.GONE);
                } else {
                    ((ExerciseHolder) rowHolder).title.setText(homeExerciseCursor.getString(3));
                    ((ExerciseHolder) rowHolder).amount.setVisibility(View.VISIBLE);
                    ((ExerciseHolder) rowHolder).amount.setText(homeExerciseCursor
                                                                       .getString(8) + " Minutes");
                }
                if (homeExerciseCursor.getString(4).equals("")) {
                    ((ExerciseHolder) rowHolder).reps.setVisibility(View.GONE);
                } else {
                    ((ExerciseHolder) rowHolder).reps.setVisibility(View.VISIBLE);
                    ((ExerciseHolder) rowHolder).reps.setText(homeExerciseCursor
                                                                     .getString(4) + "\n Reps");
                }
                if (homeExerciseCursor.getString(5).equals("")) {
                    ((ExerciseHolder) rowHolder).sets.setVisibility(View.GONE);
                } else {
                    ((ExerciseHolder) rowHolder).sets.setVisibility(View.VISIBLE);
                    ((ExerciseHolder) rowHolder).sets.setText(homeExerciseCursor
                                                                     .getString(5) + "\n Sets");
                }
            }
            homeExerciseCursor.close();
            ((ExerciseHolder) rowHolder).date.setVisibility(View.GONE);
            ((ExerciseHolder) rowHolder).check.setImageResource(0);
            ((ExerciseHolder) rowHolder).check.setBackgroundResource(0);
            if ((Integer) values.get(position) == 0) {
                ((ExerciseHolder) rowHolder).check.setImageResource(R.mipmap.iv_s_uncheck);
            } else {
                ((ExerciseHolder) rowHolder).check.setImageResource(R.mipmap.iv_s_check);
            }

            ((View)holder).setOnClickListener(new ActionClickListener(position, 3, this));

            return (View)holder;
        }
    }
}
