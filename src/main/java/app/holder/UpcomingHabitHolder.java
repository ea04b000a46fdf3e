/*
 * Plain holder for one upcoming habit row's views; it has no behavior, and whoever inflates the
 * row assigns its public fields.
 */
package app.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of an upcoming habit row.
 */
public final class UpcomingHabitHolder {
    public TextView title, details, date;
    public RelativeLayout background;
    public LinearLayout reportLayout, checkLayout;
    public ImageView check;
}
