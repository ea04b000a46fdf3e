/*
 * Feeds one ListView with one of three row layouts, chosen once by mode. Mode 0 shows upcoming
 * habit chains looked up by Integer id, mode 1 shows routines by name with a follow count, and any
 * other mode shows weekday labels. getView inflates a layout only when no recycled view is given,
 * and builds a new holder on every call. Modes 0 and 1 query the TrackerDatabase opened in the
 * constructor each time a row is drawn.
 */
package app.habit;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.holder.UpcomingHabitHolder;

import app.adapter.ActionClickListener;
import app.db.TrackerDatabase;
import app.holder.RoutineHolder;
import app.ui.ItemHolder;
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.routine.activities.ReportRoutineActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Adapter with three layouts: upcoming habits (mode 0), distinct routines (mode 1)
 * and weekdays (any other mode).
 */
public final class MixedListAdapter extends BaseAdapter {

    public final Context context;
    public final TrackerDatabase dbHelper;
    public final int mode;
    /**
     * The empty list is only a start value; the constructor always replaces it with the caller's
     * list, and that list is used without copying.
     */
    public ArrayList items = new ArrayList();
    /**
     * Holds only the most recently built row holder; each getView call overwrites it, and it is
     * never attached to the row view.
     */
    public Object holder;

    /**
     * items replaces the initial empty list. In mode 0 it holds Integers; in the other modes
     * it holds Strings.
     */
    public MixedListAdapter(Context context, ArrayList items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;

        // Modes 1 and 2 open the database with 8, and every other mode, including 0, opens it with
        // 3.
        switch (mode) {
            case 1:
                dbHelper = new TrackerDatabase(context, 8);
                break;
            case 2:
                dbHelper = new TrackerDatabase(context, 8);
                break;
            default:
                dbHelper = new TrackerDatabase(context, 3);
                break;
        }
    }

    /**
     * getCount, getItem and getItemId behave the same in every mode; the switches only repeat one
     * result.
     */
    @Override
    public int getCount() {
        switch (mode) {
            case 1: return items.size();
            case 2: return items.size();
            default: return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        switch (mode) {
            case 1: return items.get(position);
            case 2: return items.get(position);
            default: return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 1: return position;
            case 2: return position;
            default: return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only the child views the mode touches are reset
        // below.
        View v = convertView;

        switch (mode) {
            case 1: {
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.raw_distinct_routine, null);
                    Log.e("Inside", "here--------------------------- In view1");
                } else {
                    Log.e("Inside", "here--------------------------- In view2");

                }

                // The holder is filled from the row view on every call, whether the view was just
                // inflated or recycled.
                holder = new RoutineHolder();

                ((RoutineHolder) holder).titleView = (TextView) v.findViewById(R.id.tv_title);
                ((RoutineHolder) holder).followDaysView = (TextView) v.findViewById(R.id.tv_title2);
                ((RoutineHolder) holder).firstLetterView = (TextView) v.findViewById(R.id.tv_first_letter);
                ((RoutineHolder) holder).background = (RelativeLayout) v.findViewById(R.id.rel_raw_bg);
                ((RoutineHolder) holder).imageView = (RoundedImageView) v.findViewById(R.id.imageView1);

                // The follow count is looked up by routine name and
                // ReportRoutineActivity.lastSelected; the loop keeps the last row's column 0, so
                // no rows leaves days empty and the label reads " Days Follow".
                Cursor followCursor = dbHelper.sumRFollowByNameAndDate((String) items.get(position), ReportRoutineActivity.lastSelected);
                String days = "";
                while (followCursor.moveToNext()) {
                    days = followCursor.getInt(0) + "";
                }
                followCursor.close();
                ((TextView) ((RoutineHolder) holder).firstLetterView).setText(((String) items.get(position)).substring(0, 1).toUpperCase());

                String routineName = (String) items.get(position);

                SQLiteDatabase db = dbHelper.getReadableDatabase();

                String query = "select * from routine_table where routine_name=?";
                // A name that matches a row in routine_table gets " (A)" and the green2
                // background; otherwise the name is shown alone with top_color.
                Cursor cursor = db.rawQuery(query, new String[]{routineName});


                if (cursor.getCount() == 0) {
                    ((RoutineHolder) holder).titleView.setText((String) items.get(position) + "");
                    ((RoundedImageView) ((RoutineHolder) holder).imageView).setBackgroundColor(context.getResources().getColor(R.color.top_color));
                } else {
                    ((RoutineHolder) holder).titleView.setText((String) items.get(position) + " (A)");
                    ((RoundedImageView) ((RoutineHolder) holder).imageView).setBackgroundColor(context.getResources().getColor(R.color.green2));
                }
                cursor.close();


                ((RoutineHolder) holder).followDaysView.setText(days + " Days Follow");

                // The row's id is set to its position, so it matches getItemId.
                v.setId(position);

                break;
            }
            case 0: {
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.raw_upcoming_habit, null);
                    Log.e("Inside", "here--------------------------- In view1");
                } else {
                    Log.e("Inside", "here--------------------------- In view2");
                }
                holder = new UpcomingHabitHolder();

                ((UpcomingHabitHolder) holder).reportLayout = (LinearLayout) v.findViewById(R.id.ll_view_report);
                ((UpcomingHabitHolder) holder).checkLayout = (LinearLayout) v.findViewById(R.id.ll_check_uncheck);
                ((UpcomingHabitHolder) holder).title = (TextView) v.findViewById(R.id.tv_title);
                ((UpcomingHabitHolder) holder).details = (TextView) v.findViewById(R.id.tv_details);
                ((UpcomingHabitHolder) holder).check = (ImageView) v.findViewById(R.id.iv_check);
                ((UpcomingHabitHolder) holder).background = (RelativeLayout) v.findViewById(R.id.rel_raw_bg);
                ((UpcomingHabitHolder) holder).date = (TextView) v.findViewById(R.id.tv_date);

                // In this mode items holds chain ids, so the cast unboxes an Integer. Each
                // matching row overwrites the title, details and date, and the last row wins.
                Cursor cursor = dbHelper.queryHpChain((int) items.get(position));
                while (cursor.moveToNext()) {
                    String title = cursor.getString(1);
                    ((UpcomingHabitHolder) holder).title.setText(title);
                    ((UpcomingHabitHolder) holder).details.setText(cursor.getString(6) + " At " + cursor.getString(7) + " for " + cursor.getString(5));
                    // The date in column 2 is read as day-month-year split on "-"; a middle part
                    // of 3 picks monthNames[2], and the year part is kept as it is.
                    String[] split = cursor.getString(2).split("-");
                    int month = Integer.parseInt(split[1]);
                    String myMonth = AppUtils.monthNames[month - 1];
                    ((UpcomingHabitHolder) holder).date.setText(split[0] + " " + myMonth + " " + split[2]);
                }
                cursor.close();

                // The check icon shows the chain's completion state: checked once none of its
                // days is left uncompleted, unchecked otherwise.
                Cursor openDays = dbHelper.getReadableDatabase().rawQuery("select count(*) from hc_chain_table where hc_chain_completed=0 and hp_chain_e_date=?", new String[]{"" + items.get(position)});
                openDays.moveToFirst();
                if (openDays.getInt(0) == 0) {
                    ((UpcomingHabitHolder) holder).check.setImageResource(R.mipmap.iv_s_check);
                } else {
                    ((UpcomingHabitHolder) holder).check.setImageResource(R.mipmap.iv_s_uncheck);
                }
                openDays.close();

                v.setId(position);

                ((UpcomingHabitHolder) holder).reportLayout.setOnClickListener(new ActionClickListener(position,2,this));

                break;
            }
            default: {

                if (v == null) {
                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.raw_weekdays, null);
                    Log.e("Inside", "here--------------------------- In view1");
                } else {
                    Log.e("Inside", "here--------------------------- In view2");
                }
                // The weekday layout only fills titleView; 14 is passed to ItemHolder unchanged.
                holder = new ItemHolder(14);

                ((ItemHolder) holder).titleView = (TextView) v.findViewById(R.id.tv_title);

                // Only the entry equal to "Sun" is turned red.
                if (items.get(position).equals("Sun")) {
                    ((TextView) ((ItemHolder) holder).titleView).setTextColor(Color.RED);
                }
                ((TextView) ((ItemHolder) holder).titleView).setText((String) items.get(position));

                break;
            }
        }

        return v;
    }
}
