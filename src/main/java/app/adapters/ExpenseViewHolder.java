/*
 * Holds the views of one ExpenseAdapter row: title, amount, month label and nested entry list.
 */
package app.adapters;

import android.widget.TextView;

import com.zenvovio.mychainhabittracker.custom.ExpandableHeightListView;

public final class ExpenseViewHolder {
    public ExpandableHeightListView listView;
    public TextView titleView;
    public TextView amountView;
    public TextView dateView;
}
