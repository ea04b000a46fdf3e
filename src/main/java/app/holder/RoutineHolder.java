package app.holder;

import android.widget.TextView;

/**
 * Row views of a routine report row.
 */
public final class RoutineHolder {
    public TextView titleView, followDaysView;

    public Object firstLetterView, background, imageView;
}
