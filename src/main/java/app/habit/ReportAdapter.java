/*
 * Supplies the day cells of two report grids, chosen by which constructor built the adapter. The
 * habit constructor sets mode 0 and keeps a list of check states next to the day strings. The
 * routine constructor sets mode 1 and asks the database for each day's follow sum when the cell is
 * drawn. In both modes an empty string is a blank cell, and any other entry must be a
 * day-month-year string split on "-". Sundays, found through AppUtils.getDayName, are drawn in
 * red. dbHelper and the two holder fields change their type with the mode, so every cast below
 * depends on mode.
 */
package app.habit;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.holder.HabitDayHolder;

import app.db.TrackerDatabase;
import app.list.HistoryHolder;
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.HabitReportActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adapter for the day cells of the habit report (mode 0) and of the routine report (mode 1).
 */
public final class ReportAdapter extends BaseAdapter {

    public final int mode;
    public final Context context;
    public final ArrayList items;

    /**
     * Today's date is formatted dd-MM-yyyy, the same pattern as the item strings, so each entry
     * can be compared with it as text.
     */
    public String today = "";
    // mode 0: check state per item; mode 1: the database
    public final Object dbHelper;
    public Object habitHolder;
    // mode 0: the database; mode 1: the row holder
    public Object routineHolder;

    /**
     * Habit report: uniqueMonths and checkStates must be parallel lists, since a cell's check
     * state is read at the cell's own position.
     */
    public ReportAdapter(HabitReportActivity habitReportActivity, ArrayList<String> uniqueMonths, ArrayList<Integer> checkStates) {
        this.mode = 0;
        context = habitReportActivity;
        // In mode 0 the database is kept in routineHolder, and getView in this mode never reads
        // it.
        routineHolder = new TrackerDatabase(context, 3);
        Calendar calendar = Calendar.getInstance();

        System.out.println("Current time => " + calendar.getTime());

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy",
                java.util.Locale.getDefault());
        today = df.format(calendar.getTime());
        items = uniqueMonths;
        // The check-state list is kept as dbHelper and read back with a cast to ArrayList in
        // getView.
        dbHelper = checkStates;
    }

    /**
     * Routine report: only the day strings are passed in; follow data comes from the database at
     * draw time.
     */
    public ReportAdapter(Context context, ArrayList uniqueMonths) {
        this.mode = 1;
        this.context = context;
        dbHelper = new TrackerDatabase(context, 8);
        Calendar calendar = Calendar.getInstance();

        System.out.println("Current time => " + calendar.getTime());

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy",
                java.util.Locale.getDefault());
        today = df.format(calendar.getTime());
        items = uniqueMonths;
        // habitHolder starts as an empty string in this mode, and mode 1 never reads it.
        habitHolder = "";
    }

    @Override
    public int getCount() {
        switch (mode) {
            case 0: return items.size();
            default: return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        switch (mode) {
            case 0: return items.get(position);
            default: return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 0: return position;
            default: return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        switch (mode) {
            case 0: {
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.raw_hp_chain_main, null);
                    Log.e("Inside","here--------------------------- In view1") ;
                } else {
                    Log.e("Inside","here--------------------------- In view2") ;
                }
                habitHolder = new HabitDayHolder();

                ((HabitDayHolder) habitHolder).day = (TextView) v.findViewById(R.id.tv_title);
                ((HabitDayHolder) habitHolder).month = (TextView) v.findViewById(R.id.tv_month_name);
                ((HabitDayHolder) habitHolder).cross = (ImageView) v.findViewById(R.id.iv_cross_sign);

                String cellDate = (String) items.get(position);
                // A blank cell hides the day and the cross, but the month view keeps whatever
                // state a recycled view had.
                if (cellDate.isEmpty()) {
                    ((HabitDayHolder) habitHolder).day.setVisibility(View.GONE);
                    ((HabitDayHolder) habitHolder).cross.setVisibility(View.GONE);
                } else {
                    ((HabitDayHolder) habitHolder).day.setVisibility(View.VISIBLE);
                    ((HabitDayHolder) habitHolder).cross.setVisibility(View.VISIBLE);

                    final String[] split = ((String) items.get(position)).split("-");
                    String myDate = split[0];

                    // A middle part of 12 picks monthNames[11]; a middle part of 0 or above 12
                    // falls outside the array.
                    String myMonth = AppUtils.monthNames[Integer.parseInt(split[1]) - 1];
                    ((HabitDayHolder) habitHolder).day.setText(myDate + "");
                    ((HabitDayHolder) habitHolder).month.setVisibility(View.VISIBLE);
                    ((HabitDayHolder) habitHolder).month.setText(myMonth);

                    String day = AppUtils.getDayName((String) items.get(position));
                    if (day.equals("Sun")) {
                        ((HabitDayHolder) habitHolder).day.setTextColor(Color.RED);
                        ((HabitDayHolder) habitHolder).month.setTextColor(Color.RED);
                    }
                    // A check state of 1 shows the cross and sets the text white, but Sundays stay
                    // red. Any other value clears the image with resource 0 and leaves the text
                    // colour unchanged.
                    if ((int) ((ArrayList) dbHelper).get(position) == 1) {
                        ((HabitDayHolder) habitHolder).cross.setImageResource(R.mipmap.iv_habit_cross);

                        if (day.equals("Sun")) {
                            ((HabitDayHolder) habitHolder).day.setTextColor(Color.RED);
                            ((HabitDayHolder) habitHolder).month.setTextColor(Color.RED);
                        } else {
                            ((HabitDayHolder) habitHolder).day.setTextColor(Color.WHITE);
                            ((HabitDayHolder) habitHolder).month.setTextColor(Color.WHITE);
                        }
                    } else {
                        ((HabitDayHolder) habitHolder).cross.setImageResource(0);

                        String thisDate = (String) items.get(position);
                        // Compares against the date captured when the adapter was built, so a
                        // screen left open past midnight still compares with the earlier day.
                        if (thisDate.equals(today)) {

                        }
                    }
                }
                v.setId(position);
                break;
            }
            default: {
                Cursor cursor;
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.raw_routine_report, null);
                    Log.e("Inside","here--------------------------- In view1") ;
                } else {
                    Log.e("Inside","here--------------------------- In view2") ;

                }
                // A new holder is built on every call and replaces routineHolder, so from here on
                // routineHolder no longer refers to anything set in a constructor.
                routineHolder = new HistoryHolder();

                ((HistoryHolder) routineHolder).title = (TextView) v.findViewById(R.id.tv_title);
                ((HistoryHolder) routineHolder).date = (TextView) v.findViewById(R.id.tv_days);
                ((HistoryHolder) routineHolder).icon = (ImageView) v.findViewById(R.id.iv_cross_sign);
                ((HistoryHolder) routineHolder).subtitle = (TextView) v.findViewById(R.id.tv_date);

                // Blank cells hide all four views. Day cells show only the title and the icon; the
                // month text is set on date even though that view stays hidden.
                if (items.get(position).equals("")) {
                    ((HistoryHolder) routineHolder).title.setVisibility(View.GONE);
                    ((HistoryHolder) routineHolder).date.setVisibility(View.GONE);
                    ((HistoryHolder) routineHolder).icon.setVisibility(View.GONE);
                    ((HistoryHolder) routineHolder).subtitle.setVisibility(View.GONE);
                } else {
                    ((HistoryHolder) routineHolder).title.setVisibility(View.VISIBLE);
                    ((HistoryHolder) routineHolder).date.setVisibility(View.GONE);
                    ((HistoryHolder) routineHolder).icon.setVisibility(View.VISIBLE);
                    ((HistoryHolder) routineHolder).subtitle.setVisibility(View.GONE);

                    String[] split = ((String) items.get(position)).split("-");
                    String myDate = split[0];
                    int month = Integer.parseInt(split[1]);
                    String myMonth = AppUtils.monthNames[month - 1];
                    ((HistoryHolder) routineHolder).title.setText(myDate + "");
                    ((HistoryHolder) routineHolder).date.setText(myMonth);
                    v.setId(position);

                    String day = AppUtils.getDayName((String) items.get(position));

                    if (day.equals("Sun")) {
                        ((HistoryHolder) routineHolder).title.setTextColor(Color.RED);
                    }

                    // Sums r_follow_status for this day and for AppUtils.routineName, so the grid
                    // follows whichever routine that static names when the cells are drawn.
                    try {
                        cursor = ((TrackerDatabase) dbHelper).getReadableDatabase().rawQuery(
                                "select sum(r_follow_status) from r_follow_table where r_follow_date=? and r_follow_name=?",
                                new String[]{(String) items.get(position), String.valueOf(AppUtils.routineName)});
                    } catch (SQLiteDatabaseLockedException e) {
                        // If the database is locked, the cell is drawn as if nothing had been
                        // followed, rather than failing.
                        cursor = null;
                    }
                    int count = 0;
                    // sum() returns one row; a day with no matching rows gives SQL null, which
                    // getInt reads as 0, so the icon is hidden.
                    while (cursor != null && cursor.moveToNext()) {
                        count = cursor.getInt(0);
                    }
                    if (cursor != null) cursor.close();
                    // A sum of at least 1 shows the icon and turns the title white, except on
                    // Sunday, when it stays red.
                    if (count == 0) {
                        ((HistoryHolder) routineHolder).icon.setVisibility(View.GONE);
                    } else {

                        ((HistoryHolder) routineHolder).icon.setVisibility(View.VISIBLE);
                        if (day.equals("Sun")) {
                            ((HistoryHolder) routineHolder).title.setTextColor(Color.RED);
                        } else {
                            ((HistoryHolder) routineHolder).title.setTextColor(Color.WHITE);
                        }
                    }
                }
                break;
            }
        }

        return v;
    }
}
