/*
 * Shows a fixed set of entries handed in as four parallel lists, one row each, and serves as the
 * nested list inside each category row. The row count comes from ids, so titles, dates and amounts
 * must have at least as many elements. Each row shows the title, the formatted amount and a date
 * label. Each row also carries its entry id as the view id and has a click listener attached.
 */
package app.money;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import app.db.TrackerDatabase;
import app.listeners.ClickListener;
import app.list.TextViewHolder;
import app.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class SubExpenseAdapter extends BaseAdapter {
    public static final DecimalFormat amountFormat = new DecimalFormat("0.0");

    public final Context context;
    public ArrayList ids;
    public ArrayList titles;
    public ArrayList dates;
    public ArrayList amounts;
    public TextViewHolder holder;

    public SubExpenseAdapter(Context context, ArrayList ids, ArrayList titles, ArrayList dates, ArrayList amounts) {
        this.ids = new ArrayList();
        this.titles = new ArrayList();
        this.dates = new ArrayList();
        this.amounts = new ArrayList();
        this.context = context;
        // The given lists are kept as they are. The category adapters pass fresh copies, so later
        // refills of their scratch lists do not reach this adapter.
        this.ids = ids;
        this.titles = titles;
        this.dates = dates;
        this.amounts = amounts;
        new TrackerDatabase(context, 5);
    }

    @Override
    public int getCount() {
        return this.ids.size();
    }

    @Override
    public Object getItem(int position) {
        return this.ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String log;
        if(convertView == null) {
            convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_sub_expense, null);
            log = "here--------------------------- In view1";
        } else {
            log = "here--------------------------- In view2";
        }

        Log.e("Inside", log);
        this.holder = new TextViewHolder();
        this.holder.title = (TextView)convertView.findViewById(R.id.tv_title);
        // The holder's days field holds tv_date and its date field holds tv_amount, so the amount
        // is written through date.
        this.holder.days = (TextView)convertView.findViewById(R.id.tv_date);
        this.holder.date = (TextView)convertView.findViewById(R.id.tv_amount);
        RelativeLayout bgLayout = (RelativeLayout)convertView.findViewById(R.id.rel_raw_bg);
        LinearLayout editLayout = (LinearLayout)convertView.findViewById(R.id.ll_edit);
        LinearLayout deleteLayout = (LinearLayout)convertView.findViewById(R.id.ll_delete);
        this.holder.title.setText((CharSequence)this.titles.get(position));
        // Elements of amounts must be Numbers for DecimalFormat; 4.5 shows as "4.5" and 10 as
        // "10.0".
        this.holder.date.setText("" + amountFormat.format(this.amounts.get(position)));
        String date = (String) this.dates.get(position);
        String[] dateParts = date.split("-");
        // Entry dates split the same way as keys: "09-06" gives month index 5 into
        // AppUtils.monthNames.
        int monthIndex = Integer.parseInt(dateParts[1])-1;
        this.holder.days.setText(dateParts[0] + "\n" + AppUtils.monthNames[monthIndex]);
        // The cast needs ids to hold Integers, and each row's view id becomes its entry id.
        convertView.setId((Integer)this.ids.get(position));
        convertView.setOnClickListener(new ClickListener(4, this));
        return convertView;
    }
}
