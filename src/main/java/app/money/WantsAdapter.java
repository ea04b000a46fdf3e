/*
 * Backs a list with one row per key string using the needs tables, titled "Wants Total". getView
 * sums the needs amounts for the row's key and labels the row from the key's parts. It then calls
 * loadEntries to refill four shared lists with that key's needs entries, and gives copies of them
 * to a new SubExpenseAdapter on the row's nested list.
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

public final class WantsAdapter extends BaseAdapter {
    /**
     * Formats with exactly one decimal, such as 15.5 as "15.5" and 2 as "2.0".
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.0");
    public final Context context;
    public final TrackerDatabase database;
    public ArrayList keys;
    public final ArrayList ids;
    public final ArrayList titles;
    public final ArrayList dates;
    /**
     * Shared scratch lists, parallel by index, holding only the entries of the key last loaded.
     */
    public final ArrayList amounts;
    public ExpenseViewHolder holder;

    public WantsAdapter(FragmentActivity context, ArrayList keys) {
        this.keys = new ArrayList();
        this.ids = new ArrayList();
        this.titles = new ArrayList();
        this.dates = new ArrayList();
        this.amounts = new ArrayList();
        this.context = context;
        // Stores the caller's list rather than a copy, so the row count tracks that list.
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
        // A new holder is made per call and not saved as a view tag, so the field only points at
        // the latest row.
        this.holder = new ExpenseViewHolder();
        this.holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
        this.holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
        this.holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
        RelativeLayout bgLayout = (RelativeLayout) convertView.findViewById(R.id.rel_raw_bg);
        LinearLayout editLayout = (LinearLayout) convertView.findViewById(R.id.ll_edit);
        LinearLayout deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_delete);
        this.holder.listView = (ExpandableHeightListView) convertView.findViewById(R.id.lv_expense);
        this.holder.titleView.setText("Wants Total ");
        Cursor cursor = database.sumNeedsByDate((String) this.keys.get(position));
        // The amount is set once per cursor row, so the last row wins. With an empty result the
        // earlier text remains.
        while (cursor.moveToNext()) {
            this.holder.amountView.setText(amountFormat.format(cursor.getFloat(0)) + "");
        }
        cursor.close();
        String[] keyParts = ((String) this.keys.get(position)).split("-");
        // The key's second "-" part is a 1-based month: "30-12" gives index 11, shown beneath
        // "30".
        int monthIndex = Integer.parseInt(keyParts[1])-1;
        this.holder.dateView.setText(keyParts[0] + "\n" + AppUtils.monthNames[monthIndex]);

        // The sub adapter below gets copies of these lists, so they have to be refilled for this
        // key first.
        loadEntries((String) this.keys.get(position));
        SubExpenseAdapter adapter = new SubExpenseAdapter(this.context, new ArrayList(this.ids), new ArrayList(this.titles), new ArrayList(this.dates), new ArrayList(this.amounts));
        this.holder.listView.setAdapter(adapter);
        this.holder.listView.setExpanded(true);
        return convertView;
    }

    /**
     * Clears and then refills the lists from queryNeedsByDate, mapping cursor columns 0, 1, 2 and
     * 3 to id, title, date and amount.
     */
    private void loadEntries(String date) {
        this.ids.clear();
        this.titles.clear();
        this.dates.clear();
        this.amounts.clear();
        Cursor cursor = database.queryNeedsByDate(date);
        while (cursor.moveToNext()) {
            this.ids.add(cursor.getInt(0));
            this.titles.add(cursor.getString(1));
            this.dates.add(cursor.getString(2));
            this.amounts.add(cursor.getFloat(3));
        }
        cursor.close();
    }
}
