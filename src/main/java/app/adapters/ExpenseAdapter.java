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

/**
 * One row per month key. Each row shows that month's total for the current transaction type and a
 * nested list of its entries.
 */
public final class ExpenseAdapter extends BaseAdapter {
    public final ArrayList ids;
    public final ArrayList amounts;
    public final ArrayList titles;
    public final ArrayList dates;
    public ArrayList monthKeys = new ArrayList();
    public ExpenseViewHolder holder;
    public final Context context;
    public final TrackerDatabase database;

    /**
     * One decimal digit; for example, 12.36 is shown as 12.4.
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.0");

    public ExpenseAdapter(FragmentActivity context, ArrayList monthKeys) {
        this.ids = new ArrayList();
        this.titles = new ArrayList();
        this.dates = new ArrayList();
        this.amounts = new ArrayList();
        this.context = context;
        this.monthKeys = monthKeys;
        this.database = new TrackerDatabase(context, 5);
    }

    @Override
    public final int getCount() {
        return this.monthKeys.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.monthKeys.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.raw_expense, null);
            Log.e("Inside", "here--------------------------- In view1");
        } else {
            Log.e("Inside", "here--------------------------- In view2");
        }
        // The holder and its views are looked up again on every call, including for recycled
        // views.
        this.holder = new ExpenseViewHolder();
        this.holder.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.holder.dateView = (TextView) view.findViewById(R.id.tv_date);
        this.holder.amountView = (TextView) view.findViewById(R.id.tv_amount);
        this.holder.getClass();
        view.findViewById(R.id.rel_raw_bg);
        this.holder.getClass();
        view.findViewById(R.id.ll_edit);
        this.holder.getClass();
        view.findViewById(R.id.ll_delete);
        this.holder.listView = (ExpandableHeightListView) view.findViewById(R.id.lv_expense);
        Cursor cursor1;
        // transactionType chooses the table. Any value other than expense, wants or saving leaves
        // the total unset.
        if (MyHomeActivity.transactionType.equals("expense")) {
            this.holder.titleView.setText("Expense Total ");
            cursor1 = this.database.sumExpenseByDate((String) this.monthKeys.get(i));
            // Each cursor row overwrites the amount, so the last row wins. With no rows, a
            // recycled view keeps its old amount.
            while (cursor1.moveToNext()) {
                this.holder.amountView.setText(String.valueOf(DECIMAL_FORMAT.format(cursor1.getFloat(0))));
            }
            cursor1.close();
        } else if (MyHomeActivity.transactionType.equals("wants")) {
            this.holder.titleView.setText("Wants Total ");
            cursor1 = this.database.sumNeedsByDate((String) this.monthKeys.get(i));
            while (cursor1.moveToNext()) {
                this.holder.amountView.setText(String.valueOf(DECIMAL_FORMAT.format(cursor1.getFloat(0))));
            }
            cursor1.close();
        } else if (MyHomeActivity.transactionType.equals("saving")) {
            this.holder.titleView.setText("Saving Total ");
            cursor1 = this.database.sumInvestmentByDate((String) this.monthKeys.get(i));
            while (cursor1.moveToNext()) {
                this.holder.amountView.setText(String.valueOf(DECIMAL_FORMAT.format(cursor1.getFloat(0))));
            }
            cursor1.close();
        } else {
            cursor1 = null;
        }

        // A key is expected as year-month. For example, a month part of 04 gives index 3. A key
        // with no dash, a non-numeric month, or month 00 throws.
        String[] splitDate = ((String) this.monthKeys.get(i)).split("-");
        int monthIndex = Integer.parseInt(splitDate[1]) - 1;
        this.holder.dateView.setText(splitDate[0] + "\n" + AppUtils.monthNames[monthIndex]);

        // These four lists are shared by every row and cleared for each one. The nested adapter
        // gets copies of them, so each row keeps the entries of its own month.
        this.ids.clear();
        this.titles.clear();
        this.dates.clear();
        this.amounts.clear();

        if (MyHomeActivity.transactionType.equals("expense")) {
            cursor1 = this.database.queryExpenseByDate((String) this.monthKeys.get(i));
        } else if (MyHomeActivity.transactionType.equals("wants")) {
            cursor1 = this.database.queryNeedsByDate((String) this.monthKeys.get(i));
        } else if (MyHomeActivity.transactionType.equals("saving")) {
            cursor1 = this.database.queryInvestmentByDate((String) this.monthKeys.get(i));
        } else {
            cursor1 = null;
        }
        // Needs transactionType to be one of the three known values; otherwise cursor1 is null at
        // this point.
        while (cursor1.moveToNext()) {
            // Column order is assumed to be id, title, date, amount.
            this.ids.add(cursor1.getInt(0));
            this.titles.add(cursor1.getString(1));
            this.dates.add(cursor1.getString(2));
            this.amounts.add(Float.valueOf(cursor1.getFloat(3)));
        }
        cursor1.close();
        SubExpenseAdapter subExpenseAdapter = new SubExpenseAdapter(this.context, new ArrayList(this.ids), new ArrayList(this.titles), new ArrayList(this.dates), new ArrayList(this.amounts));
        this.holder.listView.setAdapter(subExpenseAdapter);
        this.holder.listView.setExpanded(true);
        return view;
    }
}
