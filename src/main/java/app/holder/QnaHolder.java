package app.holder;

import android.widget.TextView;

/**
 * Row views of a routine report row.
 */
public final class QnaHolder {
    public TextView titleView, title2View;

    public Object firstLetterView, rellayout, list_imageView;
}
