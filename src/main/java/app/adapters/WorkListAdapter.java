/*
 * Adapter that feeds a list view from five parallel lists (items, titles, dates, checkStates, ids)
 * passed in by the caller, with a mode fixed at construction that picks the row layout, which
 * views are filled and which click-listener classes get attached. getCount and getItem read only
 * items, and getItemId returns the position itself. getView inflates a row or reuses the one
 * offered, fills it from the lists at the same position, and asks the database for a project name
 * keyed by that position's id. The lists are kept by reference, so the caller's later changes show
 * up on the next count or bind. Every list must hold at least items.size() entries, or binding a
 * row throws.
 */
package app.adapters;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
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

import com.zenvovio.mychainhabittracker.R;

import java.util.ArrayList;

import app.adapter.ActionClickListener;
import app.adapter.ViewHolder;
import app.listeners.ClickListener;
import app.db.TrackerDatabase;
import app.listener.ViewWorkActionListener;
import app.listener.ViewWorkClickListener;
import app.util.AppUtils;

public final class WorkListAdapter extends BaseAdapter
{
    /**
     * Row built by the latest getView call; every bind overwrites it, so it only describes the
     * most recently bound position.
     */
    public View rowView;

    /**
     * Equals the mode value handled by the first case of each switch below.
     */
    public static final int DEFAULT_MODE = 0;

    // selects the row layout and the click handlers used by getView
    public final int mode;
    /**
     * Holds a ListItemViews in modes 0 to 2 and a ViewHolder in any other mode; each bind creates
     * a new one and never attaches it to the row, so every bind looks the child views up again.
     */
    public Object holder;

    /**
     * Used to reach the layout inflater and to resolve the underline colour in getView.
     */
    public final Context context;

    /**
     * Only this list decides the row count and what getItem returns; the other four lists are read
     * at the same index, so a shorter one throws IndexOutOfBoundsException when that row binds.
     */
    public ArrayList items = new ArrayList();
    public ArrayList titles = new ArrayList();
    public ArrayList dates = new ArrayList();
    /**
     * Each element must be an Integer: 0 shows the unchecked icon and any other value shows the
     * checked one, and in mode 2 and the default mode the number is also written as text.
     */
    public ArrayList checkStates = new ArrayList();
    /**
     * Each element is cast to Integer and passed to queryProject, so a non-Integer element throws
     * ClassCastException during getView.
     */
    public ArrayList ids = new ArrayList();

    /**
     * Created once per adapter and queried on every bind, once for each visible row.
     */
    public final TrackerDatabase database;


    /**
     * Every branch ends in the same state: the context and the caller's list objects are stored as
     * they are, and a database is opened. The new lists made first in some branches are replaced a
     * few lines later by the arguments. A null list argument is stored as null and fails at the
     * first getCount or getView.
     */
    public WorkListAdapter(final ContextWrapper ctx,
                           final ArrayList items,
                           final ArrayList titles,
                           final ArrayList dates,
                           final ArrayList checkStates,
                           final ArrayList ids,
                           final int mode)
    {

        // Set before the switch because the field is final and every later method branches on it.
        this.mode = mode;

        switch (mode)
        {
            case 0:
                this.items = new ArrayList();
                this.titles = new ArrayList();
                this.dates = new ArrayList();
                this.checkStates = new ArrayList();
                this.ids = new ArrayList();

                context = ctx;
                this.items = items;
                this.titles = titles;
                this.dates = dates;
                this.checkStates = checkStates;
                this.ids = ids;

                // The constructor argument 10 is passed through unchanged in every branch.
                database = new TrackerDatabase(ctx, 10);
                break;
            case 1:
                context = ctx;
                this.items = items;
                this.titles = titles;
                this.dates = dates;
                this.checkStates = checkStates;
                this.ids = ids;

                database = new TrackerDatabase(ctx, 10);
                break;
            case 2:
                this.items = new ArrayList();
                this.titles = new ArrayList();
                this.dates = new ArrayList();
                this.checkStates = new ArrayList();
                this.ids = new ArrayList();

                context = ctx;
                this.items = items;
                this.titles = titles;
                this.dates = dates;
                this.checkStates = checkStates;
                this.ids = ids;

                database = new TrackerDatabase(ctx, 10);
                break;
            case 3:
                this.items = new ArrayList();
                this.titles = new ArrayList();
                this.dates = new ArrayList();
                this.checkStates = new ArrayList();
                this.ids = new ArrayList();

                context = ctx;
                this.items = items;
                this.titles = titles;
                this.dates = dates;
                this.checkStates = checkStates;
                this.ids = ids;

                database = new TrackerDatabase(ctx, 10);
                break;

            default:
                this.items = new ArrayList();
                this.titles = new ArrayList();
                this.dates = new ArrayList();
                this.checkStates = new ArrayList();
                this.ids = new ArrayList();

                context = ctx;
                this.items = items;
                this.titles = titles;
                this.dates = dates;
                this.checkStates = checkStates;
                this.ids = ids;

                database = new TrackerDatabase(ctx, 10);
                break;
        }
    }

    /**
     * Every branch returns items.size(), so the count never depends on the mode; a null items list
     * throws NullPointerException here.
     */
    @Override
    public int getCount()
    {
        switch (mode)
        {
            case 0:
                return items.size();

            case 1:
                return items.size();

            case 2:
                return items.size();

            default:
                return items.size();
        }
    }

    /**
     * Every branch returns the element of items at that position, and a position at or past its
     * size throws.
     */
    @Override
    public Object getItem(final int position)
    {
        switch (mode)
        {
            case 0:
                return items.get(position);

            case 1:
                return items.get(position);

            case 2:
                return items.get(position);

            default:
                return items.get(position);
        }
    }

    /**
     * The id is the position itself, so an id names a different entry once the lists are reordered
     * or shortened.
     */
    @Override
    public long getItemId(final int position)
    {
        switch (mode)
        {
            case 0:
                return position;

            case 1:
                return position;

            case 2:
                return position;

            default:
                return position;
        }
    }

    /**
     * Modes 0 and 1 bind the same views and differ only in the listener class. Mode 2 writes the
     * check state as text before the project lookup. Every other mode uses a report layout, a
     * ViewHolder, a formatted date and a hidden actions container.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        // Changed to the second text when a recycled row is reused, then logged at error level on
        // each bind, so the log shows which path ran.
        String logMessage = "here--------------------------- In view1";

        switch (mode)
        {
            case 0:
                // Reusing convertView skips inflation; every field below is then set again,
                // because the recycled row still shows an earlier position's data.
                rowView = convertView;
                if (convertView == null)
                {
                    final LayoutInflater inflater =
                                                    (LayoutInflater) context
                                                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with a null parent, so the parent does not apply layout parameters
                    // to the new row's root.
                    rowView = inflater.inflate(R.layout.raw_today_work, null);
                }
                else
                {
                    rowView = convertView;
                    logMessage = "here--------------------------- In view2";
                }

                Log.e("Inside", logMessage);
                // rowBackground is assigned twice below, and the second lookup replaces the first,
                // so the field holds the view found by ll_check.
                holder = new ListItemViews();

                ((ListItemViews) holder).titleView = (TextView) rowView.findViewById(R.id.tv_title);
                ((ListItemViews) holder).dateView = (TextView) rowView.findViewById(R.id.tv_date);
                ((ListItemViews) holder).amountView = (TextView) rowView.findViewById(R.id.tv_amount);
                ((ListItemViews) holder).rowBackground = (RelativeLayout) rowView.findViewById(R.id.rel_raw_bg);
                ((ListItemViews) holder).rowBackground = (RelativeLayout) rowView.findViewById(R.id.ll_check);
                ((ListItemViews) holder).iconView = (ImageView) rowView.findViewById(R.id.iv_check);
                ((ListItemViews) holder).actionsLayout = (LinearLayout) rowView.findViewById(R.id.ll_delete);

                // Looks up this row's project by its id. The loop keeps column 1 of the last
                // cursor row, so cursor rows "alpha" then "beta" give "beta", and an empty cursor
                // leaves "".
                Cursor todayCursor = database.queryProject((Integer) ids.get(position));

                String todayProject = "";

                while (todayCursor.moveToNext())
                {
                    todayProject = todayCursor.getString(1);
                }
                // Closed once the last row is read; the project string is all that is kept.
                todayCursor.close();

                // Both branches set the amount view's visibility, because a recycled row may have
                // been hidden or shown before. For example, project "site" gives "Project : SITE".
                if (todayProject.equals(""))
                {
                    ((ListItemViews) holder).titleView.setText((CharSequence) titles.get(position));
                    ((ListItemViews) holder).amountView.setVisibility(View.GONE);
                }
                else
                {
                    ((ListItemViews) holder).amountView.setVisibility(View.VISIBLE);
                    ((ListItemViews) holder).titleView.setText((CharSequence) titles.get(position));
                    ((ListItemViews) holder).amountView.setText("Project : " + todayProject.toUpperCase());
                }

                ((ListItemViews) holder).iconView.setImageResource(0);
                ((ListItemViews) holder).iconView.setBackgroundResource(0);

                // The icon image and background are cleared just before this, so a recycled row
                // never keeps the previous icon; 0 picks unchecked, anything else checked.
                if (((Integer) checkStates.get(position)).intValue() == 0)
                    ((ListItemViews) holder).iconView.setImageResource(R.mipmap.iv_s_uncheck);
                else
                {
                    ((ListItemViews) holder).iconView.setImageResource(R.mipmap.iv_s_check);
                }

                ((ListItemViews) holder).actionsLayout.setOnClickListener(new WorkItemClickListener(this, position, 0));

                ((ListItemViews) holder).dateView.setVisibility(View.GONE);

                ((ListItemViews) holder).amountView.setPaintFlags(((ListItemViews) holder).amountView
                                                                                                     .getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                ((ListItemViews) holder).amountView.setTextColor(context.getResources().getColor(R.color.top_color));

                ((ListItemViews) holder).amountView.setOnClickListener(new WorkItemClickListener(this, position, 1));

                // Each view gets its own listener with this adapter and the position; the last
                // argument is 0 for the actions layout, 1 for the amount text and 2 for the whole
                // row.
                rowView.setOnClickListener(new WorkItemClickListener(this, position, 2));

                break;

            // Same binding as mode 0, except that the listeners are ViewWorkClickListener
            // instances with the same 0, 1 and 2 numbering.
            case 1:
                rowView = convertView;
                if (convertView == null)
                {
                    final LayoutInflater inflater =
                                                    (LayoutInflater) context
                                                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    rowView = inflater.inflate(R.layout.raw_today_work, null);
                }
                else
                {
                    rowView = convertView;
                    logMessage = "here--------------------------- In view2";
                }

                Log.e("Inside", logMessage);
                holder = new ListItemViews();

                ((ListItemViews) holder).titleView = (TextView) rowView.findViewById(R.id.tv_title);
                ((ListItemViews) holder).dateView = (TextView) rowView.findViewById(R.id.tv_date);
                ((ListItemViews) holder).amountView = (TextView) rowView.findViewById(R.id.tv_amount);
                ((ListItemViews) holder).rowBackground = (RelativeLayout) rowView.findViewById(R.id.rel_raw_bg);
                ((ListItemViews) holder).rowBackground = (RelativeLayout) rowView.findViewById(R.id.ll_check);
                ((ListItemViews) holder).iconView = (ImageView) rowView.findViewById(R.id.iv_check);
                ((ListItemViews) holder).actionsLayout = (LinearLayout) rowView.findViewById(R.id.ll_delete);

                // Same lookup as mode 0: the last cursor row's column 1 wins, and an empty cursor
                // leaves "".
                Cursor viewCursor = database.queryProject((Integer) ids.get(position));

                String viewProject = "";

                while (viewCursor.moveToNext())
                {
                    viewProject = viewCursor.getString(1);
                }
                viewCursor.close();

                // As in mode 0, the project name is upper-cased after the "Project : " prefix.
                if (viewProject.equals(""))
                {
                    ((ListItemViews) holder).titleView.setText((CharSequence) titles.get(position));
                    ((ListItemViews) holder).amountView.setVisibility(View.GONE);
                }
                else
                {
                    ((ListItemViews) holder).amountView.setVisibility(View.VISIBLE);
                    ((ListItemViews) holder).titleView.setText((CharSequence) titles.get(position));
                    ((ListItemViews) holder).amountView.setText("Project : " + viewProject.toUpperCase());
                }

                ((ListItemViews) holder).iconView.setImageResource(0);
                ((ListItemViews) holder).iconView.setBackgroundResource(0);

                if (((Integer) checkStates.get(position)).intValue() == 0)
                    ((ListItemViews) holder).iconView.setImageResource(R.mipmap.iv_s_uncheck);
                else
                {
                    ((ListItemViews) holder).iconView.setImageResource(R.mipmap.iv_s_check);
                }

                ((ListItemViews) holder).actionsLayout.setOnClickListener(new ViewWorkClickListener(this, position, 0));

                ((ListItemViews) holder).dateView.setVisibility(View.GONE);

                ((ListItemViews) holder).amountView.setPaintFlags(((ListItemViews) holder).amountView
                                                                                                     .getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                ((ListItemViews) holder).amountView.setTextColor(context.getResources().getColor(R.color.top_color));

                ((ListItemViews) holder).amountView.setOnClickListener(new ViewWorkClickListener(this, position, 1));

                // Whole-row click, numbered 2 as in mode 0.
                rowView.setOnClickListener(new ViewWorkClickListener(this, position, 2));

                break;

            // Mode 2 first writes the check state number into the amount view; the project check
            // below then either hides that view or overwrites its text.
            case 2:
                rowView = convertView;
                if (convertView == null)
                {
                    final LayoutInflater inflater =
                                                    (LayoutInflater) context
                                                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    rowView = inflater.inflate(R.layout.raw_today_work, null);
                }
                else
                {
                    rowView = convertView;
                    logMessage = "here--------------------------- In view2";
                }

                Log.e("Inside", logMessage);
                holder = new ListItemViews();

                ((ListItemViews) holder).titleView = (TextView) rowView.findViewById(R.id.tv_title);
                ((ListItemViews) holder).iconView = (ImageView) rowView.findViewById(R.id.iv_check);
                ((ListItemViews) holder).rowBackground = (RelativeLayout) rowView.findViewById(R.id.rel_raw_bg);
                ((ListItemViews) holder).rowBackground = (RelativeLayout) rowView.findViewById(R.id.ll_check);
                ((ListItemViews) holder).dateView = (TextView) rowView.findViewById(R.id.tv_date);
                ((ListItemViews) holder).amountView = (TextView) rowView.findViewById(R.id.tv_amount);
                ((ListItemViews) holder).actionsLayout = (LinearLayout) rowView.findViewById(R.id.ll_delete);

                ((ListItemViews) holder).titleView.setText((CharSequence) titles.get(position));

                ((ListItemViews) holder).amountView.setText(checkStates.get(position) + "");
                ((ListItemViews) holder).dateView.setVisibility(View.GONE);

                // Read before the icon is set but applied only after it; an empty cursor leaves
                // "".
                Cursor cursor = database.queryProject((Integer) ids.get(position));

                String actionProject = "";

                while (cursor.moveToNext())
                {
                    actionProject = cursor.getString(1);
                }
                cursor.close();

                ((ListItemViews) holder).iconView.setImageResource(0);
                ((ListItemViews) holder).iconView.setBackgroundResource(0);

                if (((Integer) checkStates.get(position)).intValue() == 0)
                    ((ListItemViews) holder).iconView.setImageResource(R.mipmap.iv_s_uncheck);
                else
                {
                    ((ListItemViews) holder).iconView.setImageResource(R.mipmap.iv_s_check);
                }

                // Unlike modes 0 and 1, the project name is shown as stored, not upper-cased:
                // "site" gives "Project : site".
                if (actionProject.equals(""))
                {
                    ((ListItemViews) holder).titleView.setText((CharSequence) titles.get(position));
                    ((ListItemViews) holder).amountView.setVisibility(View.GONE);
                }
                else
                {
                    ((ListItemViews) holder).amountView.setVisibility(View.VISIBLE);
                    ((ListItemViews) holder).titleView.setText((CharSequence) titles.get(position));
                    ((ListItemViews) holder).amountView.setText("Project : " + actionProject);
                }

                ((ListItemViews) holder).amountView.setPaintFlags(((ListItemViews) holder).amountView
                                                                                                     .getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                ((ListItemViews) holder).amountView.setTextColor(context.getResources().getColor(R.color.top_color));

                ((ListItemViews) holder).amountView.setOnClickListener(new ViewWorkActionListener(this, position, 0));

                ((ListItemViews) holder).actionsLayout.setOnClickListener(new ViewWorkActionListener(this, position, 1));

                // ViewWorkActionListener numbers the views differently from the other modes: 0 for
                // the amount text, 1 for the actions layout and 2 for the row.
                rowView.setOnClickListener(new ViewWorkActionListener(this, position, 2));

                break;

            // Reached for mode 3 and any other value outside 0 to 2; it inflates the report row
            // layout instead.
            default:
                rowView = convertView;
                if (convertView == null)
                {
                    final LayoutInflater inflater =
                                                    (LayoutInflater) context
                                                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    rowView = inflater.inflate(R.layout.raw_work_report, null);
                }
                else
                {
                    rowView = convertView;
                    logMessage = "here--------------------------- In view2";
                }

                Log.e("Inside", logMessage);
                // Uses the ViewHolder type imported from another package, not ListItemViews, so
                // the fields have different names.
                holder = new ViewHolder();

                ((ViewHolder) holder).nameText = (TextView) rowView.findViewById(R.id.tv_title);
                ((ViewHolder) holder).countText = (TextView) rowView.findViewById(R.id.tv_date);
                ((ViewHolder) holder).detailText = (TextView) rowView.findViewById(R.id.tv_amount);
                final RelativeLayout rowBackground = (RelativeLayout) rowView.findViewById(R.id.rel_raw_bg);
                ((ViewHolder) holder).iconImage = (ImageView) rowView.findViewById(R.id.iv_check);
                ((ViewHolder) holder).container = (LinearLayout) rowView.findViewById(R.id.ll_delete);

                ((ViewHolder) holder).nameText.setText((CharSequence) titles.get(position));

                ((ViewHolder) holder).detailText
                                                .setText(((Integer) checkStates.get(position)).toString().toUpperCase() + "");
                ((ViewHolder) holder).container.setVisibility(View.GONE);

                // Same rule as the other modes: check state 0 shows the unchecked icon, any other
                // value the checked one.
                if (((Integer) checkStates.get(position)).intValue() == 0)
                    ((ViewHolder) holder).iconImage.setImageResource(R.mipmap.iv_s_uncheck);
                else
                {
                    ((ViewHolder) holder).iconImage.setImageResource(R.mipmap.iv_s_check);
                }

                // Expects three parts separated by "-"; a value with fewer than three parts throws
                // ArrayIndexOutOfBoundsException on the indexes below.
                final String dateParts[] = ((String) dates.get(position)).split("-");

                // The middle part is turned into a zero-based index: "3" gives 2 and "0" gives -1,
                // which throws on the array lookup; a non-numeric part throws
                // NumberFormatException.
                int monthIndex = Integer.parseInt(dateParts[1]) - 1;

                // The shown text is the first part, the month name and the third part joined by
                // spaces; the middle number is replaced by the name.
                String month = AppUtils.monthNames[monthIndex];
                ((ViewHolder) holder).countText.setText("" + dateParts[0] + " " + month + " " + dateParts[2]);

                ((ViewHolder) holder).iconImage.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).countText.setVisibility(View.VISIBLE);

                // Same last-row-wins lookup; with no rows the detail text is hidden below.
                Cursor reportCursor = database.queryProject((Integer) ids.get(position));

                String reportProject = "";

                while (reportCursor.moveToNext())
                {
                    reportProject = reportCursor.getString(1);
                }
                reportCursor.close();

                // Runs after the check state number has been written into detailText, so a found
                // project replaces it with "P : " and the name as stored.
                if (reportProject.equals(""))
                {
                    ((ViewHolder) holder).nameText.setText((CharSequence) titles.get(position));
                    ((ViewHolder) holder).detailText.setVisibility(View.GONE);
                }
                else
                {
                    ((ViewHolder) holder).detailText.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).nameText.setText((CharSequence) titles.get(position));
                    ((ViewHolder) holder).detailText.setText("P : " + reportProject);
                }

                ((ViewHolder) holder).detailText.setPaintFlags(((ViewHolder) holder).detailText
                                                                                               .getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                ((ViewHolder) holder).detailText.setTextColor(context.getResources().getColor(R.color.top_color));

                ((ViewHolder) holder).container.setOnClickListener(new ActionClickListener(position, 6, this));
                // The row listener gets 6 and the adapter but no position. The container's
                // ActionClickListener above does get the position, yet the container is set to
                // GONE, so it receives no touches.
                rowView.setOnClickListener(new ClickListener(6, this));

                break;
        }

        // The same view is also left in the rowView field until the next bind.
        return rowView;
    }
}
