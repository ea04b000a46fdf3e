package viewaction;

import android.view.View;

/**
 * Told that a view was clicked.
 */
public interface ViewCallback {
    boolean onViewClicked(View view);
}
