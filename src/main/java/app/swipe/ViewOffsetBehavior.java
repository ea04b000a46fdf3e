/*
 * CoordinatorLayout behaviour that lays a child out normally and then reapplies a stored top
 * offset through a ViewOffsetHelper created on the first layout. After each layout the helper
 * records the child's new resting position, so offsets stay relative to it. A pendingOffset set
 * before layout is applied once, then cleared.
 */
package app.swipe;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {
    public ViewOffsetHelper offsetHelper;
    /**
     * Zero means nothing is pending; a non-zero value is used up by the next layout.
     */
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        layoutChild(coordinatorLayout, view, layoutDirection);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(view);
        }
        ViewOffsetHelper helper = this.offsetHelper;
        View child = helper.view;
        helper.layoutTop = child.getTop();
        helper.layoutLeft = child.getLeft();
        this.offsetHelper.applyOffsets();
        int offset = this.pendingOffset;
        if (offset == 0) {
            return true;
        }
        if (helper.targetOffsetTop != offset) {
            helper.targetOffsetTop = offset;
            helper.applyOffsets();
        }
        this.pendingOffset = 0;
        return true;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        coordinatorLayout.onLayoutChild(view, layoutDirection);
    }

    public ViewOffsetBehavior(int unused) {
        super();
    }
}
