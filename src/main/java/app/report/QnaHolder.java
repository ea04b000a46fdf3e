package app.report;

import android.widget.TextView;

/**
 * Row views of a date row with its nested question/answer list.
 */
public final class QnaHolder {
    public TextView titleText;

    public Object amountText, background, qnaLayout, mainBg;
}
