package app.list;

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

import com.zenvovio.mychainhabittracker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.db.TrackerDatabase;
import app.util.AppUtils;

public final class RoutineReportAdapter extends BaseAdapter {
    /**
     * Holder built during the most recent getView call; each call replaces it, so it only refers
     * to the last row drawn.
     */
    public HistoryHolder holder;
    public final int whichReport;
    public final Context context;
    public final TrackerDatabase database;
    /**
     * The date strings passed in, used directly as the adapter's data; getCount, getItem and
     * getView all index into it, and getView casts each entry to String.
     */
    public final ArrayList items;

    public RoutineReportAdapter(Context context, ArrayList dates, int whichReport) {
        this.whichReport = whichReport;
        if (whichReport != 1) {
            ArrayList items = new ArrayList();
            this.context = context;
            database = new TrackerDatabase(context, 2);
            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String formattedDate = df.format(currentTime);
            this.items = dates;
        } else {
            ArrayList items = new ArrayList();
            this.context = context;
            database = new TrackerDatabase(context, 9);
            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String formattedDate = df.format(currentTime);
            this.items = dates;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String months[] = AppUtils.monthNames;
        if (convertView == null) {
            // A row is inflated only when the list widget hands back no recycled view; otherwise
            // the recycled view is reused and the visibility and text set below overwrite its old
            // contents.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_routine_report, null);
            Log.e("Inside", "here--------------------------- In view1");
        } else {
            Log.e("Inside", "here--------------------------- In view2");
        }
        holder = new HistoryHolder();
        holder.title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.date = (TextView) convertView.findViewById(R.id.tv_days);
        holder.icon = (ImageView) convertView.findViewById(R.id.iv_cross_sign);
        holder.subtitle = (TextView) convertView.findViewById(R.id.tv_date);

        // Report 0 never shows the tv_days view, whatever the item holds.
        if (whichReport == 0) {
            holder.date.setVisibility(View.GONE);
        }

        // An empty string hides all four views and skips the split, since the split would leave no
        // month field to parse.
        if (((String) items.get(position)).equals("")) {
            holder.title.setVisibility(View.GONE);
            holder.date.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.subtitle.setVisibility(View.GONE);
        } else if (whichReport == 0) {
            holder.title.setVisibility(View.VISIBLE);
            holder.subtitle.setVisibility(View.VISIBLE);
            // The first dash-separated field becomes the title unchanged and the second is parsed
            // as a 1-based month, so a month field of 03 selects months[2].
            String date[] = ((String) items.get(position)).split("-");

            holder.title.setText("" + date[0]);
            int month = Integer.parseInt(date[1]);
            holder.subtitle.setText(months[month - 1]);

            convertView.setId(position);
            String dayName = AppUtils.getDayName((String) items.get(position));
            if (dayName.equals("Sun")) {
                holder.title.setTextColor(Color.RED);
            }

            // If the cursor has several rows the loop keeps column 0 of the last one; with no rows
            // the total stays 0.
            int totalHabitCompletedToday = 0;
            Cursor habitTotals = database.sumExerciseStatusByDate((String) items.get(position));
            while (habitTotals.moveToNext()) {
                totalHabitCompletedToday = habitTotals.getInt(0);
            }
            habitTotals.close();

            // Clearing the image first drops any icon left on a recycled row before the total
            // decides what to show.
            holder.icon.setImageResource(0);
            if (totalHabitCompletedToday == 0) {
                holder.icon.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.mipmap.iv_habit_cross);
                // The Sunday check repeats here because the other branch sets the title to white.
                if (dayName.equals("Sun")) {
                    holder.title.setTextColor(Color.RED);
                } else {
                    holder.title.setTextColor(Color.WHITE);
                }
            }
        } else {
            holder.title.setVisibility(View.VISIBLE);
            // tv_days stays hidden in this branch, so the month name written into it below is not
            // displayed.
            holder.date.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
            String date[] = ((String) items.get(position)).split("-");

            holder.title.setText("" + date[0]);
            int month = Integer.parseInt(date[1]);
            holder.date.setText(months[month - 1]);

            convertView.setId(position);
            String dayName = AppUtils.getDayName((String) items.get(position));
            if (dayName.equals("Sun")) {
                holder.title.setTextColor(Color.RED);
            }

            String selectedDate = (String) items.get(position);
            // Sum of the todo statuses recorded for this date
            Cursor todoTotals;
            try {
                // The date is bound as a query argument rather than spliced into the SQL text.
                todoTotals = database.getReadableDatabase()
                        .rawQuery("select sum(todo_status) from todo_table where todo_date=?",
                                new String[]{selectedDate});
            } catch (SQLiteDatabaseLockedException e) {
                todoTotals = null;
            }
            int totalTodoCompletedToday = 0;
            while (todoTotals != null && todoTotals.moveToNext()) {
                totalTodoCompletedToday = todoTotals.getInt(0);
            }
            if (todoTotals != null) todoTotals.close();

            // A zero total, including the locked-database case, hides the icon; a non-zero total
            // shows it and sets the title red on Sunday or white otherwise.
            if (totalTodoCompletedToday == 0) {
                holder.icon.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                if (dayName.equals("Sun")) {
                    holder.title.setTextColor(Color.RED);
                } else {
                    holder.title.setTextColor(Color.WHITE);
                }
            }
        }
        return convertView;
    }
}
