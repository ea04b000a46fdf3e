package app.swipe;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Lays out the child, then reapplies its stored offset relative to the new layout position.
 */
public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {
    public ViewOffsetHelper offsetHelper;
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        layoutChild(coordinatorLayout, view, i);
        // The helper is created on the first layout, when the view becomes known.
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(view);
        }
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        View view2 = viewOffsetHelper.view;
        // The layout position is captured after layout so that offsets are measured from it.
        viewOffsetHelper.layoutTop = view2.getTop();
        viewOffsetHelper.layoutLeft = view2.getLeft();
        this.offsetHelper.applyOffsets();
        // pendingOffset is applied once on the next layout and then cleared. 0 means nothing is
        // pending.
        int i2 = this.pendingOffset;
        if (i2 == 0) {
            return true;
        }
        ViewOffsetHelper viewOffsetHelper2 = this.offsetHelper;
        if (viewOffsetHelper2.targetOffsetTop != i2) {
            viewOffsetHelper2.targetOffsetTop = i2;
            viewOffsetHelper2.applyOffsets();
        }
        this.pendingOffset = 0;
        return true;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.onLayoutChild(view, i);
    }

    public ViewOffsetBehavior(int i) {
        super();
    }
}
