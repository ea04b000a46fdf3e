/*
 * Backs a list with one row per key string, always drawing from the expense tables. Each row shows
 * the expense total for its key, a date label built from the key, and a nested list of that key's
 * expense entries. getView reads the sum first. Then loadEntries refills four shared scratch
 * lists, and copies of them go to a new SubExpenseAdapter on the row's nested list.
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

public final class ExpenseAdapter extends BaseAdapter {
    /**
     * One decimal place: 3.06 formats as "3.1" and 40 as "40.0".
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.0");

    public final Context context;
    public final TrackerDatabase database;
    public ArrayList keys;

    /**
     * Parallel scratch lists, valid only for the key most recently passed to loadEntries.
     */
    public final ArrayList ids;
    public final ArrayList titles;
    public final ArrayList dates;
    public final ArrayList amounts;
    public ExpenseViewHolder holder;

    public ExpenseAdapter(FragmentActivity context, ArrayList keys) {
        this.keys = new ArrayList();
        this.ids = new ArrayList();
        this.titles = new ArrayList();
        this.dates = new ArrayList();
        this.amounts = new ArrayList();
        this.context = context;
        // Holds the caller's list itself, so getCount reflects later changes made to it.
        this.keys = keys;
        this.database = new TrackerDatabase(context, 5);
    }

    @Override
    public int getCount() {
        return this.keys.size();
    }

    @Override
    public Object getItem(int position) {
        return this.keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String log;
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_expense, null);
            log = "here--------------------------- In view1";
        } else {
            log = "here--------------------------- In view2";
        }
        Log.e("Inside", log);
        // A fresh holder is made on each call and not attached to the view, so the views are
        // looked up again every time.
        this.holder = new ExpenseViewHolder();
        this.holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
        this.holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
        this.holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
        RelativeLayout bgLayout = (RelativeLayout) convertView.findViewById(R.id.rel_raw_bg);
        LinearLayout editLayout = (LinearLayout) convertView.findViewById(R.id.ll_edit);
        LinearLayout deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_delete);
        this.holder.listView = (ExpandableHeightListView) convertView.findViewById(R.id.lv_expense);
        this.holder.titleView.setText("Expense Total ");
        Cursor cur = this.database.sumExpenseByDate((String) this.keys.get(position));
        // Each row rewrites the amount, leaving the last row's value. An empty cursor leaves the
        // text untouched.
        while (cur.moveToNext()) {
            this.holder.amountView.setText(ExpenseAdapter.amountFormat.format(cur.getFloat(0)) + "");
        }
        cur.close();
        String key = (String) this.keys.get(position);
        String[] keyParts = key.split("-");
        // The second "-" part is a 1-based month. A key of "7-11" gives index 10, shown under "7"
        // as AppUtils.monthNames[10].
        int monthIndex = Integer.parseInt(keyParts[1])-1;
        this.holder.dateView.setText(keyParts[0] + "\n" + AppUtils.monthNames[monthIndex]);
        // The lists must be refilled for this key before the sub adapter is built, which gets copies
        // of them, so each row keeps its own entries.
        loadEntries((String) this.keys.get(position));
        SubExpenseAdapter adapter = new SubExpenseAdapter(this.context, new ArrayList(this.ids), new ArrayList(this.titles), new ArrayList(this.dates), new ArrayList(this.amounts));
        this.holder.listView.setAdapter(adapter);
        this.holder.listView.setExpanded(true);
        return convertView;
    }

    /**
     * Clears the scratch lists before reading, so entries from the previous key never carry over.
     * Cursor columns 0 to 3 become id, title, date and amount, in that order.
     */
    private void loadEntries(String date) {
        this.ids.clear();
        this.titles.clear();
        this.dates.clear();
        this.amounts.clear();
        Cursor cur = database.queryExpenseByDate(date);
        while (cur.moveToNext()) {
            this.ids.add(cur.getInt(0));
            this.titles.add(cur.getString(1));
            this.dates.add(cur.getString(2));
            this.amounts.add(cur.getFloat(3));
        }
        cur.close();
    }
}
