package app.todo;

import android.widget.TextView;

/**
 * Row views of a titled row with a date, a status view and a delete button.
 */
public final class TitledRowHolder {
    public TextView title, date;

    public Object container, statusView, deleteLayout;
}
