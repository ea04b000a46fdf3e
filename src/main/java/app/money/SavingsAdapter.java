/*
 * Backs a list with one row per key string using the investment tables, labelled "Savings Total".
 * For each key, getView shows the summed investment amount, a date label taken from the key, and a
 * nested list of that key's investment entries. The entries pass through four reused lists that
 * loadEntries refills, and copies of them become a new SubExpenseAdapter for the row.
 */
package app.money;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.ExpandableHeightListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.adapters.ExpenseViewHolder;
import app.db.TrackerDatabase;
import app.util.AppUtils;

public final class SavingsAdapter extends BaseAdapter {
    /**
     * Rounds to one decimal place, so 8.96 displays as "9.0".
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.0");
    public final Context context;
    public final TrackerDatabase database;
    public ArrayList keys;
    public final ArrayList ids;
    public final ArrayList titles;
    public final ArrayList dates;
    /**
     * ids, titles, dates and amounts line up by index and are overwritten each time loadEntries
     * runs.
     */
    public final ArrayList amounts;
    public ExpenseViewHolder holder;

    public SavingsAdapter(FragmentActivity context, ArrayList keys) {
        this.keys = new ArrayList();
        this.ids = new ArrayList();
        this.titles = new ArrayList();
        this.dates = new ArrayList();
        this.amounts = new ArrayList();
        this.context = context;
        // The passed list is used directly, and the empty list made above is dropped.
        this.keys = keys;
        this.database = new TrackerDatabase(context, 5);
    }

    public int getCount() {
        return this.keys.size();
    }

    public Object getItem(int position) {
        return this.keys.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Runs both database queries on every call, for new and recycled views alike, since nothing
     * from earlier calls is cached.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        String log;
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_expense, null);
            log = "here--------------------------- In view1";
        } else {
            log = "here--------------------------- In view2";
        }

        Log.e("Inside", log);
        this.holder = new ExpenseViewHolder();
        this.holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
        this.holder.dateView = (TextView)convertView.findViewById(R.id.tv_date);
        this.holder.amountView = (TextView)convertView.findViewById(R.id.tv_amount);
        RelativeLayout bgLayout = (RelativeLayout)convertView.findViewById(R.id.rel_raw_bg);
        LinearLayout editLayout = (LinearLayout)convertView.findViewById(R.id.ll_edit);
        LinearLayout deleteLayout = (LinearLayout)convertView.findViewById(R.id.ll_delete);
        this.holder.listView = (ExpandableHeightListView)convertView.findViewById(R.id.lv_expense);
        this.holder.titleView.setText("Savings Total ");
        Cursor cursor = database.sumInvestmentByDate((String) this.keys.get(position));
        // Only the final row's sum stays on screen. If no row comes back, the amount text is not
        // updated.
        while (cursor.moveToNext()) {
            this.holder.amountView.setText(SavingsAdapter.amountFormat.format(cursor.getFloat(0)) + "");
        }
        cursor.close();
        String[] keyParts = ((String) this.keys.get(position)).split("-");
        // For a key "21-01" the month index is 0, and the label reads "21", a newline, then
        // AppUtils.monthNames[0].
        int monthIndex = Integer.parseInt(keyParts[1])-1;
        this.holder.dateView.setText(keyParts[0] + "\n" + AppUtils.monthNames[monthIndex]);
        // Must run before the sub adapter is created, since that adapter is handed copies of these
        // lists, so each row keeps its own entries.
        loadEntries((String) this.keys.get(position));
        SubExpenseAdapter adapter = new SubExpenseAdapter(this.context, new ArrayList(this.ids), new ArrayList(this.titles), new ArrayList(this.dates), new ArrayList(this.amounts));
        this.holder.listView.setAdapter(adapter);
        this.holder.listView.setExpanded(true);
        return convertView;
    }

    /**
     * Resets the four lists and fills them from the investment entries for the given key, reading
     * columns 0 to 3 as id, title, date and amount.
     */
    private void loadEntries(String date) {
        this.ids.clear();
        this.titles.clear();
        this.dates.clear();
        this.amounts.clear();
        Cursor cursor = database.queryInvestmentByDate(date);
        while (cursor.moveToNext()) {
            this.ids.add(cursor.getInt(0));
            this.titles.add(cursor.getString(1));
            this.dates.add(cursor.getString(2));
            this.amounts.add(cursor.getFloat(3));
        }
        cursor.close();
    }
}
