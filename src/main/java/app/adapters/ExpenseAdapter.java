/*
 * Builds one list row per month key, showing the month label, that month's total and a nested list
 * of the month's entries. The static MyHomeActivity.transactionType picks which query set is used:
 * "expense", "wants" or "saving". For each row, getView first reads a sum cursor for the amount,
 * then reads an entries cursor into four shared scratch lists. Copies of those lists go to a
 * SubExpenseAdapter, which is set on the row's ExpandableHeightListView.
 */
package app.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.ExpandableHeightListView;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;

import app.db.TrackerDatabase;
import app.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class ExpenseAdapter extends BaseAdapter {
    /**
     * Parallel to titles, dates and amounts: index i in each of the four lists comes from the same
     * entries cursor row.
     */
    public final ArrayList ids;
    public final ArrayList amounts;
    public final ArrayList titles;
    public final ArrayList dates;
    /**
     * Each key is split on '-'. The first part is shown as is, and the second part must be a month
     * number from 1 to 12.
     */
    public ArrayList monthKeys = new ArrayList();
    /**
     * Replaced with a fresh holder on every getView call, so it only refers to the views of the
     * most recently bound row.
     */
    public ExpenseViewHolder holder;
    public final Context context;
    public final TrackerDatabase database;

    /**
     * Formats with one decimal digit; for example 12.34 becomes "12.3".
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.0");

    public ExpenseAdapter(FragmentActivity context, ArrayList monthKeys) {
        this.ids = new ArrayList();
        this.titles = new ArrayList();
        this.dates = new ArrayList();
        this.amounts = new ArrayList();
        this.context = context;
        this.monthKeys = monthKeys;
        // Opened once in the constructor and used by every row for both the sum query and the
        // entries query.
        this.database = new TrackerDatabase(context, 5);
    }

    @Override
    public final int getCount() {
        // One row per month key, so an empty monthKeys list gives an empty list.
        return this.monthKeys.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the month key string of that row, not an entry id.
        return this.monthKeys.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new raw_expense layout is inflated only when there is no recycled view; either way
        // every shown field is set again below.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_expense, null);
            Log.e("Inside", "here--------------------------- In view1");
        } else {
            Log.e("Inside", "here--------------------------- In view2");
        }
        // The views are looked up again on each bind rather than cached on the row view.
        this.holder = new ExpenseViewHolder();
        this.holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
        this.holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
        this.holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
        convertView.findViewById(R.id.rel_raw_bg);
        convertView.findViewById(R.id.ll_edit);
        convertView.findViewById(R.id.ll_delete);
        this.holder.listView = (ExpandableHeightListView) convertView.findViewById(R.id.lv_expense);
        Cursor cursor;
        if (MyHomeActivity.transactionType.equals("expense")) {
            this.holder.titleView.setText("Expense Total ");
            cursor = this.database.sumExpenseByDate((String) this.monthKeys.get(position));
            // Each row read overwrites the amount, so the last row's first column is shown; if the
            // cursor has no rows, setText is never called.
            while (cursor.moveToNext()) {
                this.holder.amountView.setText(String.valueOf(DECIMAL_FORMAT.format(cursor.getFloat(0))));
            }
            cursor.close();
        } else if (MyHomeActivity.transactionType.equals("wants")) {
            this.holder.titleView.setText("Wants Total ");
            cursor = this.database.sumNeedsByDate((String) this.monthKeys.get(position));
            while (cursor.moveToNext()) {
                this.holder.amountView.setText(String.valueOf(DECIMAL_FORMAT.format(cursor.getFloat(0))));
            }
            cursor.close();
        } else if (MyHomeActivity.transactionType.equals("saving")) {
            this.holder.titleView.setText("Saving Total ");
            cursor = this.database.sumInvestmentByDate((String) this.monthKeys.get(position));
            while (cursor.moveToNext()) {
                this.holder.amountView.setText(String.valueOf(DECIMAL_FORMAT.format(cursor.getFloat(0))));
            }
            cursor.close();
        } else {
            // With an unknown transactionType, no query runs and the title and amount keep
            // whatever text the view already had.
            cursor = null;
        }

        String[] splitDate = ((String) this.monthKeys.get(position)).split("-");
        // The month number is 1-based and monthNames is indexed from 0. For a key whose second
        // part is "04", monthIndex is 3, and the label becomes the first part, a line break, then
        // monthNames[3].
        int monthIndex = Integer.parseInt(splitDate[1]) - 1;
        this.holder.dateView.setText(splitDate[0] + "\n" + AppUtils.monthNames[monthIndex]);

        // These four lists are shared by every row and cleared for each one. The nested adapter
        // gets copies of them, so each row keeps the entries of its own month.
        this.ids.clear();
        this.titles.clear();
        this.dates.clear();
        this.amounts.clear();

        if (MyHomeActivity.transactionType.equals("expense")) {
            cursor = this.database.queryExpenseByDate((String) this.monthKeys.get(position));
        } else if (MyHomeActivity.transactionType.equals("wants")) {
            cursor = this.database.queryNeedsByDate((String) this.monthKeys.get(position));
        } else if (MyHomeActivity.transactionType.equals("saving")) {
            cursor = this.database.queryInvestmentByDate((String) this.monthKeys.get(position));
        } else {
            cursor = null;
        }
        // Needs transactionType to be one of the three known values; otherwise cursor is null at
        // this point.
        while (cursor.moveToNext()) {
            // Column order read from the entries cursor: 0 is the id, 1 the title, 2 the date and
            // 3 the amount.
            this.ids.add(cursor.getInt(0));
            this.titles.add(cursor.getString(1));
            this.dates.add(cursor.getString(2));
            this.amounts.add(Float.valueOf(cursor.getFloat(3)));
        }
        cursor.close();
        // The argument order (ids, titles, dates, amounts) must match the SubExpenseAdapter
        // constructor parameters.
        SubExpenseAdapter subExpenseAdapter = new SubExpenseAdapter(this.context, new ArrayList(this.ids), new ArrayList(this.titles), new ArrayList(this.dates), new ArrayList(this.amounts));
        this.holder.listView.setAdapter(subExpenseAdapter);
        this.holder.listView.setExpanded(true);
        return convertView;
    }
}
