/*
 * Remembers a view's laid-out position and moves the view so its top sits targetOffsetTop from
 * that position, with horizontal offset always undone.
 */
package app.swipe;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetHelper {
    public int layoutTop;
    public int layoutLeft;
    public int targetOffsetTop;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // Only the difference is applied: layoutTop 50, current top 60 and target 20 shift the
        // view by 10.
        ViewCompat.offsetTopAndBottom(view, this.targetOffsetTop - (view.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(view, -(view.getLeft() - this.layoutLeft));
    }
}
