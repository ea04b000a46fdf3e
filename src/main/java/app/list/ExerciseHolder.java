/*
 * Holds the views of one today's-exercise row so getView can fill them.
 */
package app.list;

import android.widget.ImageView;
import android.widget.TextView;

public final class ExerciseHolder {
    public TextView title;
    public TextView date;
    public TextView amount, sets, reps;
    public ImageView check;
}
