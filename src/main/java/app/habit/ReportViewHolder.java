/*
 * Holds a report row's title, month and cross views, two linear layouts for the container and
 * check/uncheck area, and the row background.
 */
package app.habit;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ReportViewHolder {
    public TextView titleView;
    public TextView monthView;
    public ImageView crossView;
    public LinearLayout container;
    public LinearLayout checkUncheckLayout;
    public RelativeLayout rowBackground;
}
