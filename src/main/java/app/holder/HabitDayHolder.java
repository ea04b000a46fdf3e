package app.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one day cell of the habit report: the day number, the month name and the cross shown
 * on a done day.
 */
public final class HabitDayHolder {
    public TextView day, month;
    public ImageView cross;
}
