/*
 * Holds the title, date and days text views of one list row.
 */
package app.list;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView title;
    public TextView date;
    public TextView days;
}
