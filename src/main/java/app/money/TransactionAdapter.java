/*
 * Supplies rows to an AdapterView, one per entry in items, each showing a name and an amount.
 * getView inflates or reuses a row and fills it from the names and amounts lists at that position.
 * Depending on AppUtils.reportType, it then queries the expense, needs or investment table for
 * records whose date contains AppUtils.selectedDate and whose name matches. It writes the record
 * count into the date view and replaces the amount with their sum. Both static values are read on
 * every getView call, so changing them affects every row built afterward.
 */
package app.money;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import app.chain.ChainItemHolder;

import app.db.TrackerDatabase;
import app.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * List adapter that shows, for each name, how often and how much was recorded on
 * AppUtils.getTodayDate. The table it reads is picked by AppUtils.transactionType.
 */
public final class TransactionAdapter extends BaseAdapter {

    /**
     * Rebuilt on every getView call, so it only holds the views of the row built most recently.
     */
    public ChainItemHolder holder;
    /**
     * One decimal place, e.g. 12.34 becomes "12.3" and 5 becomes "5.0"; shared by every instance
     * because it is static.
     */
    public final static DecimalFormat amountFormat = new DecimalFormat("0.0");
    public final Context context;
    //initiate tracker database
    public final TrackerDatabase dbHelper;
    /**
     * Parallel lists: position i uses items.get(i), names.get(i) and amounts.get(i), so names and
     * amounts need at least as many entries as items.
     */
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<Float> amounts = new ArrayList<>();
    public ArrayList<Integer> items = new ArrayList<>();

    /**
     * Keeps references to the caller's lists rather than copies, replacing the empty lists from
     * the field initializers.
     */
    public TransactionAdapter(Context context, ArrayList<Integer> items, ArrayList<String> names, ArrayList<Float> amounts) {
        this.context = context;
        this.items = items;
        this.names = names;
        this.amounts = amounts;
        dbHelper = new TrackerDatabase(context, 5);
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
        // The position doubles as the id, so an id follows the slot, not the entry, when the lists
        // change order.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Cursor mCursor = null;
        // Inflates a new row only when there is no recycled one; inflating with a null parent
        // means the XML root's layout params are not applied.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.raw_rm_unique, null);
            Log.e("Inside", "here--------------------------- In view1");
        } else {
            view = convertView;
            Log.e("Inside", "here--------------------------- In view2");
        }

        // The four child views are looked up again on every call, recycled rows included.
        holder = new ChainItemHolder();
        holder.title = view.findViewById(R.id.tv_title);
        holder.date = view.findViewById(R.id.tv_date);
        holder.amount = view.findViewById(R.id.tv_amount);
        holder.background = view.findViewById(R.id.rel_raw_bg);

        ((TextView) holder.date).setVisibility(View.GONE);

        ((TextView) holder.title).setText(names.get(position));
        ((TextView) holder.amount).setText(amountFormat.format(amounts.get(position)) + "");


        // Each branch runs the same two queries against its own table. A reportType matching none
        // of the three strings leaves the values from names and amounts, and a null reportType
        // makes equals throw a NullPointerException.
        if (AppUtils.reportType.equals("expense")) {
            Cursor countCursor = null;
            try {
                // The date is matched as a substring: selectedDate "abc" becomes the pattern
                // "%abc%", so any stored date containing it counts, while the name must match
                // exactly. A locked database leaves countCursor null, so the loop and close below
                // are skipped.
                countCursor = dbHelper.getReadableDatabase().rawQuery(
                        "select count(expense_name) from expense_table where expense_date like ? and expense_name=?",
                        new String[]{"%" + AppUtils.selectedDate + "%", String.valueOf(names.get(position))});
            } catch (SQLiteDatabaseLockedException ignored) {
            }
            // count() with no GROUP BY returns exactly one row, so this sets the date view once,
            // e.g. "3\nTimes" for three matching records.
            while (countCursor != null && countCursor.moveToNext()) {
                ((TextView) holder.date).setText(countCursor.getInt(0) + "\nTimes");
            }
            if (countCursor != null) countCursor.close();

            try {
                // Replaces the preformatted amount with the total of the matching records, using
                // the same format. If this query hits a locked database, the value from amounts
                // stays.
                mCursor = dbHelper.getReadableDatabase().rawQuery(
                        "select sum(expense_amount) from expense_table where expense_date like ? and expense_name=?",
                        new String[]{"%" + AppUtils.selectedDate + "%", String.valueOf(names.get(position))});
            } catch (SQLiteDatabaseLockedException ignored) {
            }
            while (mCursor != null && mCursor.moveToNext()) {
                ((TextView) holder.amount).setText(amountFormat.format(mCursor.getFloat(0)) + "");
            }
            if (mCursor != null) mCursor.close();
        } else if (AppUtils.reportType.equals("needs")) {
            // Same count and sum as the expense branch, run on needs_table and its needs_ columns.
            Cursor countCursor = null;
            try {
                countCursor = dbHelper.getReadableDatabase().rawQuery(
                        "select count(needs_name) from needs_table where needs_date like ? and needs_name=?",
                        new String[]{"%" + AppUtils.selectedDate + "%", String.valueOf(names.get(position))});
            } catch (SQLiteDatabaseLockedException ignored) {
            }
            while (countCursor != null && countCursor.moveToNext()) {
                ((TextView) holder.date).setText(countCursor.getInt(0) + "\nTimes");
            }
            if (countCursor != null) countCursor.close();

            try {
                mCursor = dbHelper.getReadableDatabase().rawQuery(
                        "select sum(needs_amount) from needs_table where needs_date like ? and needs_name=?",
                        new String[]{"%" + AppUtils.selectedDate + "%", String.valueOf(names.get(position))});
            } catch (SQLiteDatabaseLockedException ignored) {
            }
            while (mCursor != null && mCursor.moveToNext()) {
                ((TextView) holder.amount).setText(amountFormat.format(mCursor.getFloat(0)) + "");
            }
            if (mCursor != null) mCursor.close();
        } else if (AppUtils.reportType.equals("investment")) {

            // Same two steps again, run on investment_table and its investment_ columns.
            Cursor countCursor = null;
            try {
                countCursor = dbHelper.getReadableDatabase().rawQuery(
                        "select count(investment_name) from investment_table where investment_date like ? and investment_name=?",
                        new String[]{"%" + AppUtils.selectedDate + "%", String.valueOf(names.get(position))});
            } catch (SQLiteDatabaseLockedException ignored) {
            }
            while (countCursor != null && countCursor.moveToNext()) {
                ((TextView) holder.date).setText(countCursor.getInt(0) + "\nTimes");
            }
            if (countCursor != null) countCursor.close();

            try {
                mCursor = dbHelper.getReadableDatabase().rawQuery(
                        "select sum(investment_amount) from investment_table where investment_date like ? and investment_name=?",
                        new String[]{"%" + AppUtils.selectedDate + "%", String.valueOf(names.get(position))});
            } catch (SQLiteDatabaseLockedException ignored) {
            }
            while (mCursor != null && mCursor.moveToNext()) {
                ((TextView) holder.amount).setText(amountFormat.format(mCursor.getFloat(0)) + "");
            }
            if (mCursor != null) mCursor.close();
        }


        return view;
    }
}
