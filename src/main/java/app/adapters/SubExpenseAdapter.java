/*
 * Shows one month's entries inside an ExpenseAdapter row, using four parallel lists given to the
 * constructor. Each bound row displays the title, the amount with one decimal digit, and a label
 * made of the date's first part over its month name. Each row view then gets the entry id as its
 * view id, plus a ClickListener built with code 3 and this adapter.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import app.db.TrackerDatabase;
import app.list.TextViewHolder;
import app.listeners.ClickListener;
import app.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class SubExpenseAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList ids;
    public ArrayList amounts;
    public ArrayList titles;
    public ArrayList dates;
    public TextViewHolder holder;

    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.0");

    /**
     * The empty lists created first are replaced at once by the passed lists, so this adapter
     * reads the caller's lists directly; ExpenseAdapter passes copies.
     */
    public SubExpenseAdapter(Context context, ArrayList ids, ArrayList titles, ArrayList dates, ArrayList amounts) {
        this.ids = new ArrayList();
        this.titles = new ArrayList();
        this.dates = new ArrayList();
        this.amounts = new ArrayList();
        this.context = context;
        this.ids = ids;
        this.titles = titles;
        this.dates = dates;
        this.amounts = amounts;
        new TrackerDatabase(context, 5);
    }

    @Override
    public final int getCount() {
        // The row count comes from ids alone, so titles, dates and amounts must hold at least as
        // many elements.
        return this.ids.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.ids.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_sub_expense, null);
            Log.e("Inside", "here--------------------------- In view1");
        } else {
            Log.e("Inside", "here--------------------------- In view2");
        }
        this.holder = new TextViewHolder();
        this.holder.title = (TextView) convertView.findViewById(R.id.tv_title);
        // holder.days receives the date label and holder.date is bound to tv_amount, so it shows
        // the amount.
        this.holder.days = (TextView) convertView.findViewById(R.id.tv_date);
        this.holder.date = (TextView) convertView.findViewById(R.id.tv_amount);
        convertView.findViewById(R.id.rel_raw_bg);
        convertView.findViewById(R.id.ll_edit);
        convertView.findViewById(R.id.ll_delete);
        this.holder.title.setText((CharSequence) this.titles.get(position));
        // Amounts arrive as Float, and DecimalFormat formats any Number; for example 7.25f gives
        // "7.2" under its default half-even rounding.
        this.holder.date.setText(String.valueOf(DECIMAL_FORMAT.format(this.amounts.get(position))));

        String[] splitDate = ((String) this.dates.get(position)).split("-");
        // The date's second part is a 1-based month number. "…-11" gives monthIndex 10 and so
        // monthNames[10].
        int monthIndex = Integer.parseInt(splitDate[1]) - 1;
        this.holder.days.setText(splitDate[0] + "\n" + AppUtils.monthNames[monthIndex]);

        // The row view carries the entry id as its view id, so each recycled view is given a new
        // id on every bind.
        convertView.setId(((Integer) this.ids.get(position)).intValue());
        // A new listener is created on every bind, with code 3 and a reference to this adapter.
        convertView.setOnClickListener(new ClickListener(3, this));
        return convertView;
    }
}
