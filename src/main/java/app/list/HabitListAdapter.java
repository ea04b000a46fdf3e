/*
 * Binds list rows from parallel lists that share one index. items sets the row count, and labels,
 * dates and checkStates supply the text, date strings and flags for the same position. The
 * constructor fixes viewType and decides what the untyped fields dbHelper, checkStates and
 * convertView hold: preferences, a TrackerDatabase, or extra lists. getView then inflates or
 * reuses that type's layout, fills it, and attaches click listeners that receive this adapter and
 * the row position. Several branches split dash-separated dates and index AppUtils.monthNames with
 * the month part, and the project branch counts tasks in task_table through the database.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.zenvovio.mychainhabittracker.R;

import app.adapter.ActionClickListener;
import app.adapters.HabitCompletionListener;
import app.adapters.ListItemViews;
import androidx.appcompat.app.AppCompatActivity;
import app.listeners.ClickListener;
import app.db.TrackerDatabase;
import app.habit.HabitCheckListener;
import app.habit.ReportViewHolder;
import app.listener.ProjectClickListener;
import app.reminder.ItemClickListener;
import app.reminder.ReminderReportHolder;
import app.reminder.ReportClickListener;
import app.todo.TitledRowHolder;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * One adapter serves several list screens. viewType is fixed at construction and picks the row
 * layout in getView. The untyped fields change meaning with the constructor used, so each view
 * type works only with the constructor that fills the fields it casts.
 */
public final class HabitListAdapter extends BaseAdapter {
    /**
     * getView reads this on every call to pick a branch. Values 0 to 7 have their own branch,
     * while 8 and every other value use the default branch, which shows the raw_select_project
     * row.
     */
    public final int viewType;
    /**
     * The Context or activity passed to a constructor is kept here for the adapter's life. getView
     * uses it to get the inflater service and to resolve colour resources.
     */
    public final Context context;
    /**
     * The field keeps the caller's list object rather than a copy, so changes the caller makes are
     * seen by the next getCount and getView calls. Its size is the row count for every view type.
     * In case 7 its entries are Integer project ids.
     */
    public ArrayList items;
    /**
     * Per-row values by index: date strings in case 0, Integer check flags in cases 1 and 2, and
     * title text in the other view types.
     */
    public ArrayList labels;
    /**
     * Dash-separated date strings per row in most view types. In case 0 it instead holds the
     * weight value shown as the title.
     */
    public ArrayList dates;
    /**
     * With the six- and seven-argument constructors this holds a list: ids in cases 1 and 2,
     * Integer flags in cases 3 to 6, and any object shown as text in the default branch. With the
     * four-argument constructor it holds a preferences editor instead.
     */
    public Object checkStates;
    /**
     * Holds SharedPreferences with the four-argument constructor, a TrackerDatabase with the
     * six-argument one, and the counts list with the seven-argument one. getView reads it only in
     * cases 0 and 7.
     */
    public Object dbHelper;
    /**
     * getView stores the row view being bound here in every branch except 1 and 2. The
     * seven-argument constructor stores its TrackerDatabase here for those two branches, and they
     * never overwrite it.
     */
    public Object convertView;
    /**
     * Holds the view holder of the most recent bind only. getView rebuilds it on every call and
     * never sets it as a tag on the row, so each bind repeats all of its findViewById lookups.
     */
    public Object holder;

    /**
     * Builds the adapter for the weight rows. items sets the row count, dates supplies each weight
     * text and labels each date string. All three lists are kept by reference.
     */
    public HabitListAdapter(Context context, ArrayList items, ArrayList labels, ArrayList dates) {
        super();
        // The four-argument constructor always renders weight rows (case 0). dbHelper holds the
        // "Chain Habit Tracker" preferences and checkStates holds their editor, not a list.
        viewType = 0;
        // The arguments replace these new lists a few lines below, so after construction the
        // fields point at the caller's lists. A null items argument makes getCount throw
        // NullPointerException.
        this.items = new ArrayList();
        this.labels = new ArrayList();
        this.dates = new ArrayList();
        this.context = context;
        this.items = items;
        this.labels = labels;
        this.dates = dates;
        // MODE_PRIVATE opens the app-private preferences file with this name. getView reads the
        // integer key weight_map from it, defaulting to 0, and uses it as an index into
        // AppUtils.weightUnits.
        SharedPreferences dataPreference = context.getSharedPreferences("Chain Habit Tracker", Context.MODE_PRIVATE);
        this.dbHelper = dataPreference;
        // checkStates is declared Object, so it can hold this SharedPreferences.Editor. Changes
        // made through an editor reach the preferences only after apply() or commit().
        this.checkStates = dataPreference.edit();
    }

    /**
     * type picks the row layout in getView. Values without
     * their own case fall to the default branch, which builds the same database as cases 0 to 3.
     */
    public HabitListAdapter(Context context, ArrayList items, ArrayList labels, ArrayList dates,
                    ArrayList checkStates, int type) {

        // viewType is final and is set before the switch. The branch chosen here and the branch
        // getView takes later therefore always agree.
        super();
        viewType = type;
        // Every branch assigns the same lists. Only the int passed to TrackerDatabase differs: 7
        // for 0 to 4 and unlisted values, 9 for 5, and 10 for 6 to 8.
        switch (viewType) {
            case 0:
            default:
                // default shares case 0's branch, so an unknown type gets the same fields and
                // database here, while getView renders it with raw_select_project.
                this.items = new ArrayList();
                this.labels = new ArrayList();
                this.dates = new ArrayList();
                this.checkStates = new ArrayList();
                this.context = context;
                this.items = items;
                this.labels = labels;
                this.dates = dates;
                this.checkStates = checkStates;
                // Among the view types built here, only case 7 of getView reads dbHelper: it casts
                // it to TrackerDatabase and opens a readable database from it.
                this.dbHelper = new TrackerDatabase(context, 7);
                break;
            case 1:
            case 2:
            case 3:
                this.items = new ArrayList();
                this.labels = new ArrayList();
                this.dates = new ArrayList();
                this.checkStates = new ArrayList();
                this.context = context;
                this.items = items;
                this.labels = labels;
                this.dates = dates;
                this.checkStates = checkStates;
                this.dbHelper = new TrackerDatabase(context, 7);
                break;
            case 4:
                this.items = new ArrayList();
                this.labels = new ArrayList();
                this.dates = new ArrayList();
                this.checkStates = new ArrayList();
                this.context = context;
                this.items = items;
                this.labels = labels;
                this.dates = dates;
                this.checkStates = checkStates;
                this.dbHelper = new TrackerDatabase(context, 7);
                break;
            case 5:
                this.items = new ArrayList();
                this.labels = new ArrayList();
                this.dates = new ArrayList();
                this.checkStates = new ArrayList();
                this.context = context;
                this.items = items;
                this.labels = labels;
                this.dates = dates;
                this.checkStates = checkStates;
                this.dbHelper = new TrackerDatabase(context, 9);
                break;
            case 6:
            case 7:
            case 8:
                this.items = new ArrayList();
                this.labels = new ArrayList();
                this.dates = new ArrayList();
                this.checkStates = new ArrayList();
                this.context = context;
                this.items = items;
                this.labels = labels;
                this.dates = dates;
                this.checkStates = checkStates;
                // This is the last case, so no break is needed because control leaves the switch
                // here. Values 6 to 8 share this branch, and 7 is the one that queries the helper
                // in getView.
                this.dbHelper = new TrackerDatabase(context, 10);
        }
    }

    /**
     * Cases 1 and 2 rely on this constructor. The lists are stored as follows: dates goes
     * to dates, counts to dbHelper and chainIds to checkStates. The database is kept in convertView.
     * Both branches of the if assign the same values.
     */
    public HabitListAdapter(AppCompatActivity activity, ArrayList items, ArrayList labels, ArrayList dates,
                    ArrayList counts ,ArrayList chainIds, int type) {
        // The AppCompatActivity is stored as the Context, so the adapter keeps a reference to the
        // activity for as long as the adapter itself is held.
        super();
        viewType = type;
        // The database goes into convertView because dbHelper is taken by counts. Cases 1 and 2 of
        // getView read it from there and never write rows into that field, so it lasts for the
        // adapter's life.
        if (type != 2) {
            this.items = new ArrayList();
            this.labels = new ArrayList();
            this.dates = new ArrayList();
            this.dbHelper = new ArrayList();
            this.checkStates = new ArrayList();
            this.context = activity;
            this.items = items;
            this.labels = labels;
            this.dates = dates;
            this.dbHelper = counts;
            this.checkStates = chainIds;
            // Each adapter built here creates its own TrackerDatabase with 3. Cases 1 and 2 call
            // queryHpChain on it once for every row they bind.
            this.convertView = new TrackerDatabase(activity, 3);
        } else {
            this.items = new ArrayList();
            this.labels = new ArrayList();
            this.dates = new ArrayList();
            this.dbHelper = new ArrayList();
            this.checkStates = new ArrayList();
            this.context = activity;
            this.items = items;
            this.labels = labels;
            this.dates = dates;
            this.dbHelper = counts;
            this.checkStates = chainIds;
            this.convertView = new TrackerDatabase(activity, 3);
        }
    }

    /**
     * Every view type counts the items list. items must not be null, and the other lists need at
     * least as many entries as items.
     */
    @Override
    public final int getCount() {
        // View type 8, and any value outside 0 to 7, falls to the default branch, which gives the
        // same count. An empty items list yields 0 rows, and the list then never calls getView, so
        // the parallel lists are not read.
        switch (viewType) {
            case 0:
            default:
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
            case 6:
                return items.size();
            case 7:
                return items.size();
        }
    }

    /**
     * Every view type returns the raw entry from items.
     */
    @Override
    public final Object getItem(int position) {
        // The list passes positions from 0 to getCount() minus 1, and items.get throws
        // IndexOutOfBoundsException outside that range. The result is whatever object the caller
        // stored, such as an Integer project id for case 7.
        switch (viewType) {
            case 0:
            default:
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
            case 6:
                return items.get(position);
            case 7:
                return items.get(position);
        }
    }

    /**
     * Ids are plain positions, so they change when rows are inserted or removed.
     */
    @Override
    public final long getItemId(int position) {
        // The long id equals the int position for every type, so row 3 has id 3. This matches the
        // view id that getView sets on the row in cases 1 and 2.
        switch (viewType) {
            case 0:
            default:
                return position;
            case 1:
                return position;
            case 2:
                return position;
            case 3:
                return position;
            case 4:
                return position;
            case 5:
                return position;
            case 6:
                return position;
            case 7:
                return position;
        }
    }

    /**
     * The list calls this for each visible row. Each branch either inflates its layout or reuses
     * the recycled view, finds the child views, fills them from the lists at position, sets click
     * listeners carrying position, and returns the row. getViewTypeCount is not overridden, so
     * BaseAdapter reports a single type. Since viewType never changes, every recycled view comes
     * from this same layout, and the id lookups below can expect to find their views.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Months are 1-based in the date strings and index this array after subtracting 1.
        String[] monthNames = AppUtils.monthNames;
        // Only 0 to 7 are listed, so 8 and unknown values reach default. Every branch ends in a
        // return, so control never falls through from one case into the next.
        switch (viewType) {
            case 0:
                //Start of Weight card view
                this.convertView = convertView;
                // A recycled row is reused as is; a new one is inflated without a parent.
                if (convertView == null) {
                    // getSystemService returns Object, so the LayoutInflater obtained with
                    // LAYOUT_INFLATER_SERVICE has to be cast.
                    LayoutInflater inflater = (LayoutInflater) context
                                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    // With a null root, inflate returns the layout's own root view without
                    // attaching it. The list attaches it after getView returns, and the root's
                    // layout_ attributes are not resolved against a parent.
                    this.convertView = inflater.inflate(
                                    R.layout.raw_weight, null);
                    // Logs at error level with tag Inside on every bind. view1 marks a newly
                    // inflated row and view2 a recycled one.
                    Log.e("Inside", "here--------------------------- " +
                                    "In view1");
                } else {
                    // This assigns the value already stored before the if, so in this branch the
                    // field holds the recycled row.
                    this.convertView = convertView;
                    Log.e("Inside", "here--------------------------- " +
                                    "In view2");
                }
                // holder and this.convertView are rewritten on every call, so after binding they
                // refer only to the most recently bound row.
                holder = new TextViewHolder();
                ((TextViewHolder) holder).title = ((View) this.convertView)
                                .findViewById(R.id.tv_title);
                ((TextViewHolder) holder).date = ((View) this.convertView).findViewById(R.id.tv_date);
                ((TextViewHolder) holder).days = ((View) this.convertView).findViewById(R.id.tv_amount);
                ((TextViewHolder) holder).title.setText((String) dates.get(position) + " " + AppUtils.weightUnits[((SharedPreferences) dbHelper).getInt("weight_map", 0)]);
                // labels hold dates as three dash-separated parts with the month in the middle, so
                // "07-03-2020" gives month index 2. Fewer than three parts, a non-numeric month,
                // or a month outside 1 to 12 throws.
                String[] weightDate = ((String) labels.get(position)).split("-");
                // Integer.parseInt accepts leading zeros, so both "03" and "3" give index 2.
                String weightMonth = monthNames[Integer.parseInt(weightDate[1])-1];
                ((TextViewHolder) holder).days.setText("" + weightDate[0] + " " + weightMonth + " " + weightDate[2] + " ( " + AppUtils.getDayName(((String) labels.get(position))) + " ) ");
                ((TextViewHolder) holder).days
                                .setVisibility(View.VISIBLE);
                // Rows dated on a Sunday get red day text; this matches only when getDayName
                // returns exactly "Sun".
                if (AppUtils.getDayName(((String) labels.get(position))).equals("Sun")) {
                    ((TextViewHolder) holder).days.setTextColor
                                    (context.getResources().getColor
                                                    (R.color.red));
                }
                // The field now holds the row filled above, and that row is what the list displays
                // for this position.
                return (View) this.convertView;

            case 1:
                // Cases 1 and 2 keep the row in the local convertView and leave this.convertView
                // untouched, because that field holds the TrackerDatabase they query below.
                // Writing the row into it would break the cast on the next call.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(
                                    R.layout.raw_habit_not_complet, null);
                    Log.e("Inside", "here--------------------------- " +
                                    "In view1");
                } else {
                    Log.e("Inside", "here--------------------------- " +
                                    "In view2");
                }
                // holder is overwritten on every bind. The listeners created below therefore
                // receive the adapter and the position, not this holder.
                holder = new ReportViewHolder();
                ((ReportViewHolder) holder).container = ((View) convertView)
                                .findViewById(R.id.ll_view_report);
                ((ReportViewHolder) holder).checkUncheckLayout = ((View) convertView)
                                .findViewById(R.id.ll_check_uncheck);
                ((ReportViewHolder) holder).titleView = ((View) convertView)
                                .findViewById(R.id.tv_title);
                ((ReportViewHolder) holder).monthView = ((View) convertView)
                                .findViewById(R.id.tv_details);
                ((ReportViewHolder) holder).crossView = ((View) convertView)
                                .findViewById(R.id.iv_check);
                ((ReportViewHolder) holder).rowBackground = (RelativeLayout) ((View) convertView)
                                .findViewById(R.id.rel_raw_bg);

                // checkStates holds the Integer ids passed to queryHpChain. If several rows come
                // back, the last one decides the title and details.
                Cursor chainData = ((TrackerDatabase) this.convertView)
                                .queryHpChain((Integer) ((ArrayList) this.checkStates)
                                        .get(position));

                // Column 1 is the title. The details read column 6, " At ", column 7, " for ",
                // then column 5.
                while (chainData.moveToNext()) {
                    // The indexes 1, 5, 6 and 7 depend on the column order of the cursor that
                    // queryHpChain returns, so they must change together with that query.
                    String title = chainData.getString(1);
                    ((ReportViewHolder) holder).titleView
                                    .setText(title);
                    ((ReportViewHolder) holder).monthView
                                    .setText(chainData.getString(6) +
                                                    " At " +
                                                    chainData.getString(7) +
                                                    " for " + chainData.getString(5));
                }
                // Closing the cursor here releases it before the row is returned. If the cursor
                // had no rows, the loop never ran and a recycled row keeps its earlier title and
                // details.
                chainData.close();
                // labels carry Integer flags here: 1 shows the check image, and any other value
                // shows the unchecked one.
                if ((Integer) labels.get(position) == 1) {
                    ((ReportViewHolder) holder).crossView
                                    .setImageResource(R.mipmap.iv_s_check);
                } else {
                    ((ReportViewHolder) holder).crossView
                                    .setImageResource(R.mipmap.iv_s_uncheck);
                }
                // The row's id is its position, and both listeners also receive the position:
                // action 0 for the report container and 1 for the whole row.
                convertView.setId(position);
                ((ReportViewHolder) holder).container
                                .setOnClickListener(
                                                new HabitCheckListener(this, position, 0));
                // The whole row takes action 1 and the container inside it takes action 0. A tap
                // inside the container is handled by the container's own listener.
                convertView
                                .setOnClickListener(
                                                new HabitCheckListener(this, position, 1));
                // Returns the local view, which is either the recycled row or the one just
                // inflated.
                return convertView;

            case 2:

                // Case 2 inflates the same raw_habit_not_complet layout as case 1 and fills the
                // same child views from the same lists.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(
                                    R.layout.raw_habit_not_complet, null);
                    Log.e("Inside", "here--------------------------- " +
                                    "In view1");
                } else {
                    Log.e("Inside", "here--------------------------- " +
                                    "In view2");
                }
                holder = new ReportViewHolder();
                ((ReportViewHolder) holder).container = ((View) convertView)
                                .findViewById(R.id.ll_view_report);
                ((ReportViewHolder) holder).checkUncheckLayout = ((View) convertView)
                                .findViewById(R.id.ll_check_uncheck);
                ((ReportViewHolder) holder).titleView = ((View) convertView)
                                .findViewById(R.id.tv_title);
                ((ReportViewHolder) holder).monthView = ((View) convertView)
                                .findViewById(R.id.tv_details);
                ((ReportViewHolder) holder).crossView = ((View) convertView)
                                .findViewById(R.id.iv_check);
                ((ReportViewHolder) holder).rowBackground = (RelativeLayout) ((View) convertView)
                                .findViewById(R.id.rel_raw_bg);

                // Each bind runs one queryHpChain call on the thread that calls getView, which is
                // the UI thread. Scrolling repeats the query for every row as it comes back into
                // view.
                Cursor dataCursor = ((TrackerDatabase) this.convertView)
                                .queryHpChain((Integer) ((ArrayList) this.checkStates)
                                        .get(position));

                while (dataCursor.moveToNext()) {
                    String title = dataCursor.getString(1);
                    ((ReportViewHolder) holder).titleView
                                    .setText(title);
                    ((ReportViewHolder) holder).monthView
                                    .setText(dataCursor.getString(6) +
                                                    " At " + dataCursor.getString(7) +
                                                    " for " + dataCursor.getString(5));
                }
                dataCursor.close();
                // labels needs an Integer at every position here, as in case 1. A null entry
                // throws NullPointerException when it is unboxed for the comparison.
                if ((Integer) labels.get(position) == 1) {
                    ((ReportViewHolder) holder).crossView
                                    .setImageResource(R.mipmap.iv_s_check);
                } else {
                    ((ReportViewHolder) holder).crossView
                                    .setImageResource(R.mipmap.iv_s_uncheck);
                }
                // Same binding as case 1, but clicks go to HabitCompletionListener with the same
                // action codes.
                convertView.setId(position);
                ((ReportViewHolder) holder).container
                                .setOnClickListener(new HabitCompletionListener(this,
                                                position, 0));
                convertView
                                .setOnClickListener(new HabitCompletionListener(this, position,
                                                1));
                return convertView;

            case 3: //raw_all_reminder
                // As in cases 0 and 4 to 7, the row view is kept in this.convertView and returned
                // from it.
                this.convertView = convertView;
                if (convertView == null) {
                    // The check flag comparison below unboxes checkStates at position, so a null
                    // entry there throws NullPointerException. The same holds in cases 4, 5 and 6.
                    LayoutInflater inflater = (LayoutInflater) context
                                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    this.convertView = inflater.inflate(
                                    R.layout.raw_all_reminder, null);
                    Log.e("Inside", "here--------------------------- " +
                                    "In view1");
                } else {
                    this.convertView = convertView;
                    Log.e("Inside", "here--------------------------- "
                                    + "In view2");
                }
                // rowBackground is looked up twice, and the ll_check lookup replaces rel_raw_bg.
                // So the view hidden and given the action 1 listener below is ll_check.
                holder = new ListItemViews();
                ((ListItemViews) holder)
                                .titleView = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_title);
                ((ListItemViews) holder).dateView = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_date);
                ((ListItemViews) holder).amountView = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_amount);
                ((ListItemViews) holder).rowBackground = (RelativeLayout) ((View) this.convertView)
                                .findViewById(R.id.rel_raw_bg);
                ((ListItemViews) holder).rowBackground = (RelativeLayout) ((View) this.convertView)
                                .findViewById(R.id.ll_check);
                ((ListItemViews) holder).iconView = (ImageView) ((View) this.convertView)
                                .findViewById(R.id.iv_check);
                ((ListItemViews) holder)
                                .actionsLayout = (LinearLayout) ((View) this.convertView)
                                .findViewById(R.id.ll_delete);
                ((ListItemViews) holder).titleView.setText((CharSequence) labels.get(position));

                ((ListItemViews) holder).amountView
                                .setVisibility(View.VISIBLE);
                ((ListItemViews) holder).iconView.setImageResource(0);
                ((ListItemViews) holder).iconView
                                .setBackgroundResource(0);
                // checkStates holds Integer flags here: 0 shows unchecked and any other value
                // checked. The icon is cleared just before so a recycled row keeps no earlier
                // image.
                if ((Integer) ((ArrayList) this.checkStates).get(position)
                                == 0) {
                    ((ListItemViews) holder).iconView
                                    .setImageResource(R.mipmap.iv_s_uncheck);
                } else {
                    ((ListItemViews) holder).iconView
                                    .setImageResource(R.mipmap.iv_s_check);
                }
                ((ListItemViews) holder).actionsLayout
                                .setOnClickListener(new ItemClickListener(this,
                                                position, 0));
                // The parts are reversed before getDayName, unlike case 0, which passes its string
                // unchanged. So "2020-03-07" is checked as "07-03-2020" and shown with 07 first.
                String[] todoDate = ((String) dates.get(position)).split("-");
                // A date string with fewer than three dash-separated parts throws
                // ArrayIndexOutOfBoundsException here or on the next line.
                String todoMonth = monthNames[Integer.parseInt(todoDate[1]) - 1];
                // The rebuilt string puts the last part first, which is the same part order that
                // case 0 passes to getDayName.
                String todoDayInWeek = AppUtils.getDayName(todoDate[2] + "-" +
                                todoDate[1] + "-" +  todoDate[0]);
                ((ListItemViews) holder).amountView.setText("" + todoDate[2] + " " + todoMonth
                                + " " + todoDate[0] + " [ " + todoDayInWeek + " ]");
                ((ListItemViews) holder).amountView
                                .setPaintFlags(((ListItemViews) holder).amountView
                                                .getPaintFlags()
                                                | Paint.UNDERLINE_TEXT_FLAG);
                ((ListItemViews) holder).
                                amountView.setTextColor(this.context.getResources().getColor(R.color.top_color));
                ((ListItemViews) holder).rowBackground.setVisibility(View.GONE);
                ((ListItemViews) holder).rowBackground
                                .setOnClickListener(new ItemClickListener(this,
                                                position, 1));

                // Unlike cases 4 and 6, no listener is set on the whole row here. Only ll_delete,
                // with action 0, and ll_check, with action 1, take clicks.
                return (View) this.convertView;

            case 4:

                //Start of reports-reminder
                this.convertView = convertView;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    this.convertView = inflater.inflate(
                                    R.layout.raw_reminder_report, null);
                    Log.e("Inside", "here--------------------------- " +
                                    "In view1");
                } else {
                    this.convertView = convertView;
                    Log.e("Inside", "here--------------------------- "
                                    + "In view2");
                }
                // Each holder field is looked up in the row just stored in this.convertView, so
                // the holder always matches the view this case returns.
                holder = new ReminderReportHolder();
                ((ReminderReportHolder) holder).title = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_title);
                ((ReminderReportHolder) holder).date = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_date);
                ((ReminderReportHolder) holder).amount = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_amount);
                ((ReminderReportHolder) holder).rowBackground = (RelativeLayout) ((View) this.convertView)
                                .findViewById(R.id.rel_raw_bg);
                ((ReminderReportHolder) holder).checkLayout = (RelativeLayout) ((View) this.convertView)
                                .findViewById(R.id.ll_check);
                ((ReminderReportHolder) holder).iconView = (ImageView) ((View) this.convertView)
                                .findViewById(R.id.iv_check);
                ((ReminderReportHolder) holder)
                                .deleteLayout = (LinearLayout) ((View) this.convertView)
                                .findViewById(R.id.ll_delete);
                ((ReminderReportHolder) holder)
                                .repeatLayout = (LinearLayout) ((View) this.convertView)
                                .findViewById(R.id.ll_repeat);
                ((TextView) ((ReminderReportHolder) holder).title)
                                .setText((CharSequence) labels.get(position));

                ((TextView) ((ReminderReportHolder) holder).amount)
                                .setVisibility(View.GONE);
                // Only the first part is shown, above the weekday; the whole string goes to
                // getDayName unchanged.
                String[] reminderDate = ((String) dates.get(position)).split("-");
                ((ImageView) ((ReminderReportHolder) holder).iconView)
                                .setImageResource(0);
                ((ImageView) ((ReminderReportHolder) holder).iconView)
                                .setBackgroundResource(0);
                // Same 0 / non-zero flag rule as case 3. ReportClickListener codes are 0 for
                // delete, 1 for repeat and 2 for the whole row.
                if ((Integer) ((ArrayList) this.checkStates).get(position)
                                == 0) {
                    ((ImageView) ((ReminderReportHolder) holder).iconView)
                                    .setImageResource(R.mipmap.iv_s_uncheck);
                } else {
                    ((ImageView) ((ReminderReportHolder) holder).iconView)
                                    .setImageResource(R.mipmap.iv_s_check);
                }
                ((LinearLayout) ((ReminderReportHolder) holder).deleteLayout)
                                .setOnClickListener(
                                                new ReportClickListener(this, position, 0));
                ((LinearLayout) ((ReminderReportHolder) holder).repeatLayout)
                                .setOnClickListener(
                                                new ReportClickListener(this, position, 1));
                ((TextView) ((ReminderReportHolder) holder).date)
                                .setText("" + reminderDate[0] + "\n" +
                                                AppUtils.getDayName(((String) dates.get(position))));
                ((TextView) ((ReminderReportHolder) holder).amount)
                                .setPaintFlags(((TextView) ((ReminderReportHolder) holder).amount)
                                                .getPaintFlags()
                                                | Paint.UNDERLINE_TEXT_FLAG);

                ((TextView) ((ReminderReportHolder) holder).amount)
                                .setTextColor(this.context.getResources().getColor(R.color.red));

                ((TextView) ((ReminderReportHolder) holder).amount)
                                .setOnClickListener(new ClickListener(5, this));

                ((View) this.convertView)
                                .setOnClickListener(
                                                new ReportClickListener(this, position, 2));

                // The date view shows only the first part over the weekday, so "07-03-2020" shows
                // 07 with getDayName of the whole string below it. tv_amount was set to GONE
                // above, so its underline, red colour and ClickListener take effect only if that
                // view is shown later. ClickListener receives 5 and the adapter but no position.
                return (View) this.convertView;

            case 5: //raw_view_todo
                // This is the same inflate-or-reuse step as case 0, here using the raw_view_todo
                // layout.
                this.convertView = convertView;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    this.convertView = inflater.inflate(
                                    R.layout.raw_view_todo, null);
                    Log.e("Inside", "here--------------------------- " +
                                    "In view1");
                } else {
                    this.convertView = convertView;
                    Log.e("Inside", "here--------------------------- "
                                    + "In view2");
                }
                holder = new TitledRowHolder();
                ((TitledRowHolder) holder)
                                .title = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_title);
                ((TitledRowHolder) holder).date = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_date);
                ((TitledRowHolder) holder).container = (RelativeLayout) ((View) this.convertView)
                                .findViewById(R.id.rel_raw_bg);
                ((TitledRowHolder) holder).statusView = (ImageView) ((View) this.convertView)
                                .findViewById(R.id.iv_check);
                ((TitledRowHolder) holder)
                                .deleteLayout =(LinearLayout)((View) this.convertView)
                                .findViewById(R.id.ll_delete);

                ((TitledRowHolder) holder)
                                .date.setVisibility(View.GONE);
                ((TitledRowHolder) holder).title
                                .setText((CharSequence) labels.get(position));

                String[] todoViewDate = ((String) dates.get(position)).split("-");

                ((ImageView) ((TitledRowHolder) holder).statusView)
                                .setImageResource(0);
                ((ImageView) ((TitledRowHolder) holder).statusView)
                                .setBackgroundResource(0);
                // Same 0 / non-zero flag rule as the other check icons.
                if ((Integer) ((ArrayList) this.checkStates).get(position)
                                == 0) {
                    ((ImageView) ((TitledRowHolder) holder).statusView)
                                    .setImageResource(R.mipmap.iv_s_uncheck);
                } else {
                    ((ImageView) ((TitledRowHolder) holder).statusView)
                                    .setImageResource(R.mipmap.iv_s_check);
                }
                ((LinearLayout) ((TitledRowHolder) holder).deleteLayout)
                                .setVisibility(View.GONE);
                ((TitledRowHolder) holder).date
                                .setText("" + todoViewDate[0] + "\n" +
                                                AppUtils.getDayName(
                                                                ((String) dates.get(position))));

                // tv_date and ll_delete are both hidden and no listener is attached, so rows of
                // this type react to no clicks set in this adapter.
                return (View) this.convertView;

            // Clicks use ProjectClickListener: action 0 for the delete area and 1 for the whole
            // row.
            case 6: // raw_today_work

                this.convertView = convertView;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    this.convertView = inflater.inflate(
                                    R.layout.raw_today_work, null);
                    Log.e("Inside", "here--------------------------- " +
                                    "In view1");
                } else {
                    this.convertView = convertView;
                    Log.e("Inside", "here--------------------------- "
                                    + "In view2");
                }
                // rel_raw_bg is replaced by ll_check in rowBackground, and ll_delete is looked up
                // twice into actionsLayout, as in case 3.
                holder = new ListItemViews();
                ((ListItemViews) holder)
                                .titleView = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_title);
                ((ListItemViews) holder).dateView = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_date);
                ((ListItemViews) holder).amountView = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_amount);
                ((ListItemViews) holder)
                                .actionsLayout = (LinearLayout) ((View) this.convertView)
                                .findViewById(R.id.ll_delete);

                ((ListItemViews) holder).rowBackground = (RelativeLayout) ((View) this.convertView)
                                .findViewById(R.id.rel_raw_bg);
                ((ListItemViews) holder).rowBackground = (RelativeLayout) ((View) this.convertView)
                                .findViewById(R.id.ll_check);
                ((ListItemViews) holder).iconView = (ImageView) ((View) this.convertView)
                                .findViewById(R.id.iv_check);
                ((ListItemViews) holder)
                                .actionsLayout = (LinearLayout) ((View) this.convertView)
                                .findViewById(R.id.ll_delete);
                ((ListItemViews) holder).titleView.setText((CharSequence) labels.get(position));

                ((ListItemViews) holder).amountView.setText("" + ((ArrayList) this.checkStates).get(position));
                ((ListItemViews) holder).iconView.setImageResource(0);
                ((ListItemViews) holder).iconView
                                .setBackgroundResource(0);
                // Here checkStates must hold Integers, since the cast throws for any other entry
                // type.
                if ((Integer) ((ArrayList) this.checkStates).get(position)
                                == 0) {
                    ((ListItemViews) holder).iconView
                                    .setImageResource(R.mipmap.iv_s_uncheck);
                } else {
                    ((ListItemViews) holder).iconView
                                    .setImageResource(R.mipmap.iv_s_check);
                }
                // workDate uses the same part order as case 0 labels, so "07-03-2020" reads month
                // index 2.
                String[] workDate = ((String) dates.get(position)).split("-");
                // monthNames is indexed from 0, so a month of 0 or above 12 throws
                // ArrayIndexOutOfBoundsException. The text set on the next line replaces the
                // checkStates value written to amountView earlier, so the row shows the date.
                int workMonthNum = Integer.parseInt(workDate[1]) - 1;
                ((ListItemViews) holder).amountView.setText("" + workDate[0] + " " + monthNames[workMonthNum] + " " + workDate[2]);
                ((ListItemViews) holder).amountView
                                .setVisibility(View.VISIBLE);
                ((ListItemViews) holder).dateView
                                .setVisibility(View.GONE);

                ((ListItemViews) holder).actionsLayout
                                .setOnClickListener(new ProjectClickListener(this,
                                                position, 0));

                ((View) this.convertView)
                                .setOnClickListener(new ProjectClickListener(this,
                                                position, 1));

                // The delete area gets action 0 and the whole row action 1. Unlike cases 1 and 2,
                // no view id is set on the row.
                return (View) this.convertView;

            // The title is uppercased, and the id text is set on tv_date before that view is
            // hidden.
            case 7: //raw_project_list
                this.convertView = convertView;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    this.convertView = inflater.inflate(
                                    R.layout.raw_project_list, null);
                    Log.e("Inside", "here--------------------------- " +
                                    "In view1");
                } else {
                    this.convertView = convertView;
                    Log.e("Inside", "here--------------------------- "
                                    + "In view2");
                }
                // TitledRowHolder fields take different view types per layout. Here container and
                // statusView hold TextViews, while in case 5 they hold a RelativeLayout and an
                // ImageView.
                holder = new TitledRowHolder();
                ((TitledRowHolder) holder)
                                .title = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_title);
                ((TitledRowHolder) holder).container = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_date_created);
                ((TitledRowHolder) holder).statusView = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_project_status);
                ((TitledRowHolder) holder).date = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_date);
                ((TitledRowHolder) holder).deleteLayout = (LinearLayout) ((View) this.convertView)
                                .findViewById(R.id.ll_delete);
                // dbHelper must be the TrackerDatabase built by the six-argument constructor. With
                // the four-argument constructor it holds SharedPreferences, and with the
                // seven-argument one an ArrayList, so this cast throws ClassCastException.
                SQLiteOpenHelper projectDb = (TrackerDatabase) this.dbHelper;
                // Both values start at 0 and stay 0 when a query is skipped because the database
                // is locked. The row then reads "Work : 0 Completed : 0".
                int projectComplete =0, projectTaskCount = 0;
                // items hold Integer project ids in this case, and the id is concatenated straight
                // into both queries.
                int countProjectId = (Integer) this.items.get(position);
                // Starting at null lets the catch for a locked database leave the cursor null, so
                // the checks below skip it.
                Cursor taskCountCursor = null;
                try {
                    // count() counts tasks whose task_status is not null, and sum() adds the
                    // statuses. With statuses 1, 0 and 1 the row shows "Work : 3 Completed : 2".
                    // Completed equals the number of finished tasks only while statuses stay 0 or
                    // 1.
                    taskCountCursor = projectDb.getReadableDatabase()
                                    .rawQuery("select count(task_status) from task_table where task_p_ref_id="
                                                    + countProjectId, null);
                } catch (SQLiteDatabaseLockedException ignored) {
                    // a locked database leaves the cursor null
                }
                // An aggregate query returns exactly one row, so this loop runs once.
                while(taskCountCursor != null && taskCountCursor.moveToNext()) {
                    projectTaskCount = taskCountCursor.getInt(0);
                }
                // The first cursor is closed before the second query opens its own, so at most one
                // cursor from this case is open at a time.
                if (taskCountCursor != null) taskCountCursor.close();
                // This reads the same position again, so it gives the same id as countProjectId.
                int completeProjectId = (Integer) this.items.get(position);
                Cursor completedCursor = null;
                try {
                    completedCursor = projectDb.getReadableDatabase()
                                    .rawQuery("select sum(task_status) from task_table where task_p_ref_id="
                                                    + completeProjectId, null);
                } catch (SQLiteDatabaseLockedException ignored) {
                    // a locked database leaves the cursor null
                }
                // With no matching tasks, count() gives 0 but sum() gives SQL NULL rather than a
                // number.
                while(completedCursor != null && completedCursor.moveToNext()) {
                    projectComplete = completedCursor.getInt(0);
                }
                if (completedCursor != null) completedCursor.close();
                ((TitledRowHolder) holder).title.setText("" + ((String) labels.get(position)).toUpperCase());
                ((TextView) ((TitledRowHolder) holder).statusView).setText("" + "Work : " + projectTaskCount + " " +
                                "Completed : " + projectComplete);
                // dates use the same day-month-year order as case 0; a month of 0 or above 12
                // throws.
                String[] projectDate = ((String) dates.get(position)).split("-");
                // projectMonth is 1-based, and subtracting 1 below turns "15-11-2021" into index
                // 10.
                int projectMonth = Integer.parseInt(projectDate[1]);
                ((TextView) ((TitledRowHolder) holder).container).setText("" + projectDate[0] + " " + monthNames[projectMonth -1] + " " + projectDate[2]);
                ((TitledRowHolder) holder).date
                                .setText("" + this.items.get(position) + "\nNo.");
                ((TitledRowHolder) holder).date.setVisibility(View.GONE);
                ((View) this.convertView)
                                .setOnClickListener(new ActionClickListener
                                                (position,
                                        5,this));

                // ActionClickListener takes position first, then 5, then the adapter, which is a
                // different argument order from the other listeners in this method.
                return (View) this.convertView;

            // View type 8, and any value without its own case, renders the raw_select_project row.
            // tv_date shows the item value and tv_amount the uppercased checkStates value.
            default:
                this.convertView = convertView;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    this.convertView = inflater.inflate(
                                    R.layout.raw_select_project, null); //raw_select_project
                    Log.e("Inside", "here--------------------------- " +
                                    "In view1");
                } else {
                    this.convertView = convertView;
                    Log.e("Inside", "here--------------------------- "
                                    + "In view2");
                }
                // The holder's days and date fields are swapped compared with case 0, where date
                // is tv_date and days is tv_amount.
                holder = new TextViewHolder();
                ((TextViewHolder) holder).title = ((View) this.convertView)
                                .findViewById(R.id.tv_title);
                ((TextViewHolder) holder).days = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_date);
                ((TextViewHolder) holder).date = (TextView) ((View) this.convertView)
                                .findViewById(R.id.tv_amount);
                ((TextViewHolder) holder).title.setText(((String) labels.get(position)).toUpperCase());
                // String.valueOf turns a null entry into the text "null" instead of throwing.
                String checkState = String.valueOf(((ArrayList) this.checkStates).get(position));

                ((TextViewHolder) holder).date.setText(checkState.toUpperCase());
                ((String) dates.get(position)).split("-");
                ((TextViewHolder) holder).days.setText(""+ items.get(position));
                // labels needs a non-null String at every position because toUpperCase is called
                // on it. checkStates entries may be any object, null included.
                return (View) this.convertView;
        }
    }

}
