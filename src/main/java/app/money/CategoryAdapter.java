/*
 * Backs a list with one row per key string, and each row shows a category total for that key plus
 * a nested list of the entries stored under it. The category is read from AppUtils.reportType on
 * every getView call, and "expense", "needs" and "investment" each pick the matching sum and entry
 * queries on TrackerDatabase. getView fills in the total and the date label. Then loadEntries
 * refills four shared scratch lists, and copies of those lists feed a SubExpenseAdapter set on the
 * row's nested list.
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

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.ExpandableHeightListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.adapters.ExpenseViewHolder;
import app.db.TrackerDatabase;
import app.util.AppUtils;

public final class CategoryAdapter extends BaseAdapter {
    /**
     * Shows one decimal place, for example 12.34 as "12.3" and 5 as "5.0".
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.0");
    public final Context context;
    public final TrackerDatabase database;
    public ArrayList keys;
    /**
     * These four lists are parallel by index and serve as scratch space. loadEntries clears and
     * refills them for whichever key getView is drawing, so they only hold the last key loaded.
     */
    public final ArrayList ids;
    public final ArrayList titles;
    public final ArrayList dates;
    public final ArrayList amounts;
    /**
     * Replaced with a new holder on every getView call and never stored on the view, so it only
     * refers to the row drawn most recently.
     */
    public ExpenseViewHolder holder;

    public CategoryAdapter(Context context, ArrayList keys) {
        this.keys = new ArrayList();
        this.ids = new ArrayList();
        this.titles = new ArrayList();
        this.dates = new ArrayList();
        this.amounts = new ArrayList();
        this.context = context;
        // The caller's list is kept rather than copied, so getCount and getItem follow later
        // changes to it.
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
            convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_expense, null);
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
        // The selected category decides which tables the totals and entries come from.
        Cursor cursor = null;
        if (AppUtils.reportType.equals("expense")) {
            cursor = this.database.sumExpenseByDate((String) this.keys.get(position));
            this.holder.titleView.setText("Expense Total ");
        } else if (AppUtils.reportType.equals("needs")) {
            cursor = this.database.sumNeedsByDate((String) this.keys.get(position));
            this.holder.titleView.setText("Wants Total ");
        } else if (AppUtils.reportType.equals("investment")) {
            cursor = this.database.sumInvestmentByDate((String) this.keys.get(position));
            this.holder.titleView.setText("Savings Total ");
        }

        // Each cursor row overwrites the amount text, so only the last row's sum stays. With no
        // rows the text is not set here and keeps whatever the view showed before.
        while (cursor.moveToNext()) {
            this.holder.amountView.setText(CategoryAdapter.amountFormat.format(cursor.getFloat(0)) + "");
        }
        cursor.close();

        // Keys are split on "-" and the second part is a 1-based month number. For "14-03" the
        // month index is 2, and the label is "14", a line break, then AppUtils.monthNames[2].
        String[] keyParts = ((String) this.keys.get(position)).split("-");
        int monthIndex = Integer.parseInt(keyParts[1])-1;
        this.holder.dateView.setText(keyParts[0] + "\n" + AppUtils.monthNames[monthIndex]);
        // This must come before the sub adapter is built, which is given copies of these lists, so
        // each row keeps its own entries.
        loadEntries((String) this.keys.get(position));
        SubExpenseAdapter adapter = new SubExpenseAdapter(this.context, new ArrayList(this.ids), new ArrayList(this.titles), new ArrayList(this.dates), new ArrayList(this.amounts));
        this.holder.listView.setAdapter(adapter);
        this.holder.listView.setExpanded(true);
        return convertView;
    }

    /**
     * Empties the scratch lists, then appends one entry per row of the query chosen by reportType,
     * so afterwards they hold exactly that key's entries.
     */
    private void loadEntries(String date) {
        Cursor cur = null;
        this.ids.clear();
        this.titles.clear();
        this.dates.clear();
        this.amounts.clear();
        if (AppUtils.reportType.equals("expense")) {
            cur = this.database.queryExpenseByDate(date);
        } else if (AppUtils.reportType.equals("needs")) {
            cur = this.database.queryNeedsByDate(date);
        } else if (AppUtils.reportType.equals("investment")) {
            cur = this.database.queryInvestmentByDate(date);
        }

        while (cur.moveToNext()) {
            // Columns are read by position: 0 is the id, 1 the title, 2 the entry date and 3 the
            // amount.
            this.ids.add(cur.getInt(0));
            this.titles.add(cur.getString(1));
            this.dates.add(cur.getString(2));
            this.amounts.add(cur.getFloat(3));
        }
        cur.close();
    }
}
