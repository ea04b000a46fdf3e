/*
 * Holds the views of one list row: background, icon, title, action container, amount and date.
 */
package app.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ListItemViews {
    public RelativeLayout rowBackground;
    public ImageView iconView;
    public TextView titleView;
    public LinearLayout actionsLayout;
    public TextView amountView;
    public TextView dateView;
}
