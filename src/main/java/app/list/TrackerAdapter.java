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
 * between types: dataSource is either a database or a list, and holder and database keep whatever
 * the last getView built.
 */
public final class TrackerAdapter extends BaseAdapter {
    public final Context context;
    public Object holder;
    public ArrayList items;
    public ArrayList values;
    public final Object dataSource;
    public Object database;
    public final int viewType;
    /**
     * This constant only names the first case of each switch. It has the value 0.
     */
    public final static int DEFAULT_VIEW_TYPE = 0;

    /**
     * Three-list constructor. The items list holds row keys and the values list holds per-row
     * states. viewType picks dataSource: GoalDatabase for 2, TrackerDatabase with argument 2
     * otherwise.
     */
    public TrackerAdapter(final Context Context, final ArrayList ArrayList1, final ArrayList ArrayList2, final int viewType) {
        this.viewType = viewType;

        switch (this.viewType) {
        case 2:
            // These empty lists are replaced at once by the arguments. The adapter therefore works
            // on the caller's own lists, and the caller's edits show after notifyDataSetChanged.
            items = new ArrayList();
            values = new ArrayList();
            context = Context;
            items = ArrayList1;
            values = ArrayList2;
            dataSource = new GoalDatabase(Context);
            break;
        case 4:
            items = new ArrayList();
            values = new ArrayList();
            context = Context;
            items = ArrayList1;
            values = ArrayList2;
            dataSource = new TrackerDatabase(Context, 2);
            break;
        default:
            items = new ArrayList();
            values = new ArrayList();
            context = Context;
            items = ArrayList1;
            values = ArrayList2;
            dataSource = new TrackerDatabase(Context, 2);
        }

    }

    /**
     * Four-list constructor. Here dataSource is the third list, not a database. For type 3 the
     * order is swapped: items takes the second list, values takes the first, and a TrackerDatabase
     * with argument 3 goes into database.
     */
    public TrackerAdapter(final Context Context, final ArrayList ArrayList1, final ArrayList ArrayList2, final ArrayList ArrayList3, final int viewType) {
        this.viewType = viewType;
        switch (this.viewType) {
        case 3:
            context = Context;
            database = new TrackerDatabase(Context, 3);
            items = ArrayList2;
            values = ArrayList1;
            dataSource = ArrayList3;
            break;
        default:
            items = new ArrayList();
            values = new ArrayList();
            context = Context;
            items = ArrayList1;
            values = ArrayList2;
            dataSource = ArrayList3;
        }
    }

    /**
     * Every branch returns the same count. getView indexes values, and for types 0 and 3 also
     * dataSource, by position, so those lists need at least items.size() entries.
     */
    @Override
    public final int getCount() {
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
        return switch (viewType) {
            case DEFAULT_VIEW_TYPE -> items.get(position);
            case 1 -> items.get(position);
            case 2 -> items.get(position);
            case 3 -> items.get(position);
            default -> items.get(position);
        };
    }

    /**
     * Item ids are plain positions, so a row's id changes when an earlier row is removed.
     */
    @Override
    public final long getItemId(final int position) {
        return switch (viewType) {
            case DEFAULT_VIEW_TYPE -> position;
            case 1 -> position;
            case 2 -> position;
            case 3 -> position;
            default -> position;
        };
    }

    /**
     * Only the inflated view is reused. Each call looks up every child again, even for a recycled
     * convertView.
     */
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {

        switch (viewType) {
        case 0:
            holder = convertView;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = inflater.inflate(R.layout.raw_diet_report, null);
                Log.e("Inside", "here--------------------------- In view1");
            } else {
                holder = convertView;
                Log.e("Inside", "here--------------------------- In view2");
            }

            // The holder built here is kept in the database field, replacing whatever was stored
            // there before.
            database = new DietReportHolder();
            ((DietReportHolder) database).title = (TextView) ((View)holder).findViewById(R.id.tv_title);
            ((DietReportHolder) database).date = (TextView) ((View)holder).findViewById(R.id.tv_date);
            ((TextView) ((DietReportHolder) database).title).setText((CharSequence) ((ArrayList) dataSource).get(position));
            // the date is stored as day-month-year
            final String[] dateParts = ((String) values.get(position)).split("-");
            // The month field is 1-based. A value like "07-03-2024" gives month field "03", index
            // 2, so the third entry of monthNames is shown. Each value must have three
            // dash-separated parts and a month from 1 to 12.
            final int monthIndex = Integer.parseInt(dateParts[1]) - 1;
            ((TextView) ((DietReportHolder) database).date).setText(dateParts[0] + " " + AppUtils.monthNames[monthIndex] + " " + dateParts[2]
                                                             + " ( " + AppUtils.getDayName((String) values.get(position)) + " ) ");
            ((TextView) ((DietReportHolder) database).date).setVisibility(View.VISIBLE);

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

            // Exercise row. The items list holds exercise ids looked up in TrackerDatabase. A
            // value of 0 in values shows the unchecked icon; any other value shows the checked
            // icon.
            database = new ExerciseHolder();

            ((ExerciseHolder) database).title = ((View)holder).findViewById(R.id.tv_title);
            ((ExerciseHolder) database).date = ((View)holder).findViewById(R.id.tv_date);
            ((ExerciseHolder) database).amount = ((View)holder).findViewById(R.id.tv_amount);
            ((ExerciseHolder) database).sets = ((View)holder).findViewById(R.id.tv_sets);
            ((ExerciseHolder) database).reps = ((View)holder).findViewById(R.id.tv_reps);
            // looked up but not kept by the holder
            final RelativeLayout background = (RelativeLayout) ((View)holder).findViewById(R.id.rel_raw_bg);
            final RelativeLayout checkLayout = (RelativeLayout) ((View)holder).findViewById(R.id.ll_check);
            ((ExerciseHolder) database).check = ((View)holder).findViewById(R.id.iv_check);

            // Column 3 is the title, 4 is reps, 5 is sets and 8 is minutes. An empty string hides
            // the matching view. The columns must not be null, because equals is called on them.
            final var cursor1 = ((TrackerDatabase) dataSource).queryExerciseById((Integer) items.get(position));
            while (cursor1.moveToNext()) {
                if (cursor1.getString(8).equals("")) {
                    ((ExerciseHolder) database).title.setText(cursor1.getString(3));
                    ((ExerciseHolder) database).amount.setVisibility(View.GONE);
                } else {
                    ((ExerciseHolder) database).title.setText(cursor1.getString(3));
                    ((ExerciseHolder) database).amount.setVisibility(View.VISIBLE);
                    ((ExerciseHolder) database).amount.setText(cursor1
                                                                       .getString(8) + " Minutes");
                }
                if (cursor1.getString(4).equals("")) {
                    ((ExerciseHolder) database).reps.setVisibility(View.GONE);
                } else {
                    ((ExerciseHolder) database).reps.setVisibility(View.VISIBLE);
                    ((ExerciseHolder) database).reps.setText(cursor1
                                                                     .getString(4) + "\n Reps");
                }
                if (cursor1.getString(5).equals("")) {
                    ((ExerciseHolder) database).sets.setVisibility(View.GONE);
                } else {
                    ((ExerciseHolder) database).sets.setVisibility(View.VISIBLE);
                    ((ExerciseHolder) database).sets.setText(cursor1
                                                                     .getString(5) + "\n Sets");
                }
            }
            cursor1.close();
            ((ExerciseHolder) database).date.setVisibility(View.GONE);
            ((ExerciseHolder) database).check.setImageResource(0);
            ((ExerciseHolder) database).check.setBackgroundResource(0);
            if ((Integer) values.get(position) == 0) {
                ((ExerciseHolder) database).check.setImageResource(R.mipmap.iv_s_uncheck);
            } else {
                ((ExerciseHolder) database).check.setImageResource(R.mipmap.iv_s_check);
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
            // Goal row. The items list holds goal ids. In values, 0 means open and any other value
            // means done. The number shown is position + 1, starting at 1.
            database = new GoalHolder();
            ((GoalHolder) database).title = (TextView)((View)holder).findViewById(R.id.tv_title);
            ((GoalHolder) database).date = (TextView)((View)holder).findViewById(R.id.tv_date);
            ((GoalHolder) database).actionPlan = (TextView)((View)holder).findViewById(R.id.tv_action_plan);
            ((GoalHolder) database).background = (RelativeLayout)((View)holder).findViewById(R.id.rel_raw_bg);
            ((GoalHolder) database).checkLayout = (RelativeLayout)((View)holder).findViewById(R.id.ll_check);
            ((GoalHolder) database).checkIcon = (ImageView)((View)holder).findViewById(R.id.iv_check);
            ((GoalHolder) database).deleteLayout = (LinearLayout)((View)holder).findViewById(R.id.ll_delete);
            ((GoalHolder) database).start = (TextView)((View)holder).findViewById(R.id.tv_start);
            ((GoalHolder) database).finish = (TextView)((View)holder).findViewById(R.id.tv_finish);
            final SQLiteOpenHelper helper = (GoalDatabase) dataSource;
            final int goalId = (Integer) items.get(position);
            Cursor cursor = null;
            try {
                cursor = helper.getReadableDatabase()
                        .rawQuery("select * from goal_table where goal_id=" + goalId, null);
            } catch (final SQLiteDatabaseLockedException e) {
                // a locked database leaves the cursor null
            }
            // If no row matches the goal id, actionPlan stays empty and the action plan view is
            // hidden.
            String actionPlan = "";
            while (cursor != null && cursor.moveToNext()) {
                actionPlan = cursor.getString(3);
                ((TextView)(((GoalHolder) database).title)).setText(cursor.getString(2)
                                                                        .toUpperCase());
                ((TextView)(((GoalHolder) database).start)).setText("Start   : " + cursor
                        .getString(4));
                // Column 5 is the end date. It is empty for an open goal, and the finish line is
                // then hidden.
                if (!cursor.getString(5).isEmpty()) {
                    ((TextView)(((GoalHolder) database).finish)).setVisibility(View.VISIBLE);
                    ((TextView)(((GoalHolder) database).finish)).setText("Finish : " + cursor.getString(5));
                } else {
                    ((TextView)(((GoalHolder) database).finish)).setText("");
                    ((TextView)(((GoalHolder) database).finish)).setVisibility(View.GONE);
                }
            }
            if (cursor != null) cursor.close();
            if (actionPlan.equals("")) {
                ((TextView)(((GoalHolder) database).actionPlan)).setVisibility(View.GONE);
            } else {
                ((TextView)(((GoalHolder) database).actionPlan)).setVisibility(View.VISIBLE);
                ((TextView)(((GoalHolder) database).actionPlan)).setText("My Action Plan : ".concat(actionPlan));
            }
            ((ImageView)(((GoalHolder) database).checkIcon)).setImageResource(0);
            ((ImageView)(((GoalHolder) database).checkIcon)).setBackgroundResource(0);
            // Open goals show the start date in red. Done goals show both start and finish in
            // green.
            if ((Integer) values.get(position) == 0) {
                ((ImageView)(((GoalHolder) database).checkIcon)).setImageResource(R.mipmap.iv_s_uncheck);
                ((TextView)(((GoalHolder) database).start)).setTextColor(context.getResources()
                                                                             .getColor(R.color.red));
            } else {
                ((ImageView)(((GoalHolder) database).checkIcon)).setImageResource(R.mipmap.iv_s_check);
                ((TextView)(((GoalHolder) database).start)).setTextColor(context.getResources()
                                                                             .getColor(R.color.green2));
                ((TextView)(((GoalHolder) database).finish)).setTextColor(context.getResources()
                                                                             .getColor(R.color.green2));
            }
            ((LinearLayout)(((GoalHolder) database).deleteLayout)).setOnClickListener(new GoalRowClickListener(this, position, 0));
            ((TextView)(((GoalHolder) database).date)).setText("" + (position + 1));

            ((TextView)(((GoalHolder) database).actionPlan)).setPaintFlags(((TextView)(((GoalHolder) database).actionPlan)).getPaintFlags() | (int)Paint.UNDERLINE_TEXT_FLAG);
            ((TextView)(((GoalHolder) database).actionPlan)).setTextColor(context.getResources()
                                                                         .getColor(R.color.top_color));

            ((View)holder).setOnClickListener(new GoalRowClickListener(this, position, 1));

            return (View)holder;
        // Chain row. The items list holds titles and dataSource holds Integers. Unlike the other
        // types, this one fills convertView directly and keeps a fresh ChainItemHolder in holder.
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
            // The view's id becomes the row position, and it is rewritten whenever the view is
            // recycled for another row.
            convertView.setId(position);
            // The dataSource Integer is printed as Total Days; the icon is checked on the chain the
            // report shows, whose id (values, as text) is AppUtils.selectedHabitId.
            if (String.valueOf(AppUtils.selectedHabitId).equals(values.get(position))) {
                ((ImageView) ((ChainItemHolder) holder).selectedIcon).setImageResource(R.mipmap.iv_c_check);
            } else {
                ((ImageView) ((ChainItemHolder) holder).selectedIcon).setImageResource(R.mipmap.iv_c_uncheck);
            }

            return convertView;
        // Same binding as type 1, except the click listener gets kind 3.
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

            database = new ExerciseHolder();

            ((ExerciseHolder) database).title = ((View)holder).findViewById(R.id.tv_title);
            ((ExerciseHolder) database).date = ((View)holder).findViewById(R.id.tv_date);
            ((ExerciseHolder) database).amount = ((View)holder).findViewById(R.id.tv_amount);
            ((ExerciseHolder) database).sets = ((View)holder).findViewById(R.id.tv_sets);
            ((ExerciseHolder) database).reps = ((View)holder).findViewById(R.id.tv_reps);
            // looked up but not kept by the holder
            final RelativeLayout rowBackground = (RelativeLayout) ((View)holder).findViewById(R.id.rel_raw_bg);
            final RelativeLayout rowCheckLayout = (RelativeLayout) ((View)holder).findViewById(R.id.ll_check);
            ((ExerciseHolder) database).check = ((View)holder).findViewById(R.id.iv_check);

            final var cursor2 = ((TrackerDatabase) dataSource).queryExerciseById((Integer) items.get(position));
            while (cursor2.moveToNext()) {
                if (cursor2.getString(8).equals("")) {
                    ((ExerciseHolder) database).title.setText(cursor2.getString(3));
                    ((ExerciseHolder) database).amount.setVisibility(View.GONE);
                } else {
                    ((ExerciseHolder) database).title.setText(cursor2.getString(3));
                    ((ExerciseHolder) database).amount.setVisibility(View.VISIBLE);
                    ((ExerciseHolder) database).amount.setText(cursor2
                                                                       .getString(8) + " Minutes");
                }
                if (cursor2.getString(4).equals("")) {
                    ((ExerciseHolder) database).reps.setVisibility(View.GONE);
                } else {
                    ((ExerciseHolder) database).reps.setVisibility(View.VISIBLE);
                    ((ExerciseHolder) database).reps.setText(cursor2
                                                                     .getString(4) + "\n Reps");
                }
                if (cursor2.getString(5).equals("")) {
                    ((ExerciseHolder) database).sets.setVisibility(View.GONE);
                } else {
                    ((ExerciseHolder) database).sets.setVisibility(View.VISIBLE);
                    ((ExerciseHolder) database).sets.setText(cursor2
                                                                     .getString(5) + "\n Sets");
                }
            }
            cursor2.close();
            ((ExerciseHolder) database).date.setVisibility(View.GONE);
            ((ExerciseHolder) database).check.setImageResource(0);
            ((ExerciseHolder) database).check.setBackgroundResource(0);
            if ((Integer) values.get(position) == 0) {
                ((ExerciseHolder) database).check.setImageResource(R.mipmap.iv_s_uncheck);
            } else {
                ((ExerciseHolder) database).check.setImageResource(R.mipmap.iv_s_check);
            }

            ((View)holder).setOnClickListener(new ActionClickListener(position, 3, this));

            return (View)holder;
        }
    }
}
