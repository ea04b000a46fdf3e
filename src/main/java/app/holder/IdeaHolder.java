/*
 * Plain holder for one idea row's views; it has no behavior of its own, and its public fields are
 * set by whoever inflates the row.
 */
package app.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of an idea row.
 */
public final class IdeaHolder {
    public TextView title, date, details, firstLetter;
    public RelativeLayout background;
    public LinearLayout editLayout;
    public ImageView check;
}
