package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import f0.v0_2;

import g0.y_2;

import m.h_2;

import color.cam16.n;

/**
 * Accessibility-style action that moves the side sheet to a fixed target state, always returning
 * true.
 */
public final class SideSheetStateListener implements y_2 {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateListener(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = i;
    }

    @Override
    public final boolean a(View view) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        int i = this.state;
        // Dragging (1) and settling (2) come only from touch, so asking for them throws.
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(h_2.a(new StringBuilder("STATE_"), this.state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        // With no sheet view attached, the state is set directly.
        if (sideSheetBehavior.o == null || sideSheetBehavior.o.get() == null) {
            sideSheetBehavior.s(i);
        } else {
            View view2 = (View) sideSheetBehavior.o.get();
            n settleRunnable = new n(i, 1, sideSheetBehavior);
            ViewParent parent = view2.getParent();
            boolean z = false;
            // Defer until layout is done when the parent is about to lay out again
            if (parent != null && parent.isLayoutRequested() && v0_2.p(view2)) {
                z = true;
            }
            if (z) {
                // Posting runs the settle after the pending layout, so it sees final bounds;
                // otherwise it runs at once.
                view2.post(settleRunnable);
            } else {
                settleRunnable.run();
            }
        }
        return true;
    }
}
