/*
 * Plain holder for one to-do row's views; it has no behavior, and its public fields are filled by
 * the code that inflates the row.
 */
package app.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of a to-do row.
 */
public final class TodoHolder {
    public TextView title, date;
    public RelativeLayout background, checkLayout;
    public ImageView check;
    public LinearLayout deleteLayout;
}
