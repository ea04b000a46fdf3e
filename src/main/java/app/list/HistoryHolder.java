/*
 * Holds the title, subtitle, date and icon views of one history row.
 */
package app.list;

import android.widget.ImageView;
import android.widget.TextView;

public final class HistoryHolder {
    public TextView title,
            subtitle;
    public TextView date;
    public ImageView icon;
}
