package app.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of an affirmation row.
 */
public final class AffirmationHolder {
    public TextView title;
    public RelativeLayout background;
    public ImageView check;
}
