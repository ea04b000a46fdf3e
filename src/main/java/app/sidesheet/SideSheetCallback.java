package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.g_2;

import com.google.android.material.sidesheet.SideSheetBehavior;

import e.t0_2;

import java.util.Iterator;
import java.util.Set;

import app.util2.b_2;

import o3.p0_2;

/**
 * Drag callbacks for the sheet, which moves only sideways.
 */
public final class SideSheetCallback extends b_2 {
    public final SideSheetBehavior behavior;

    public SideSheetCallback(SideSheetBehavior sideSheetBehavior) {
        super();
        this.behavior = sideSheetBehavior;
    }

    @Override
    public final boolean v0(View view, int i) {
        // A drag is captured only for the sheet's own view, and never while the state is 1.
        return this.behavior.h != 1 && this.behavior.o != null && this.behavior.o.get() == view;
    }

    @Override
    public final void Z(int i) {
        if (i == 1 && this.behavior.g) {
            this.behavior.s(1);
        }
    }

    @Override
    public final int k(View view, int i) {
        return p0_2.n(i, this.behavior.a.q(), this.behavior.m);
    }

    @Override
    public final int H(View view) {
        return this.behavior.m;
    }

    @Override
    public final void a0(View view, int i, int i2) {
        View view2 = this.behavior.p != null ? (View) this.behavior.p.get() : null;
        if (view2 != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
            if (marginLayoutParams != null) {
                t0_2 delegate = this.behavior.a;
                int left = view.getLeft();
                view.getRight();
                int dragRange = ((SideSheetBehavior) delegate.b).m;
                if (left <= dragRange) {
                    // The view held in p gets a right margin equal to how far the sheet's left
                    // edge is short of m; for example, m 300 and left 200 give a margin of 100.
                    marginLayoutParams.rightMargin = dragRange - left;
                }
                // Params are set again even when left is past m, keeping the old margin.
                view2.setLayoutParams(marginLayoutParams);
            }
        }
        Set t = this.behavior.t;
        if (!t.isEmpty()) {
            t0_2 delegate = this.behavior.a;
            delegate.r();
            delegate.q();
            Iterator it = t.iterator();
            if (it.hasNext()) {
                g_2.i(it.next());
                throw null;
            }
        }
    }

    @Override
    public final int l(View view, int i) {
        // Returning the current top keeps vertical position fixed.
        return view.getTop();
    }

    @Override
    public final void b0(View view, float f, float f2) {
        int i;
        t0_2 delegate = this.behavior.a;
        // Any leftward fling settles to state 3.
        if (f < 0.0f) {
            i = 3;
        } else {
            float abs = Math.abs(((SideSheetBehavior) delegate.b).k * f + ((float) view.getRight()));
            if (abs > 0.5f) {
                // True only when horizontal speed exceeds vertical and vertical exceeds 500; that,
                // or a left edge past half of r() minus q(), picks 5.
                boolean fastVertical = Math.abs(f) > Math.abs(f2) && f2 > 500;
                if (!fastVertical && !(view.getLeft() > (delegate.r() - delegate.q()) / 2)) {
                    i = 3;
                } else {
                    i = 5;
                }
            } else if (f == 0.0f || !(Math.abs(f) > Math.abs(f2))) {
                // Settle towards the nearer edge
                int left = view.getLeft();
                // For example, left 120, q 100 and r 400 give 20 against 280, so 3.
                if (Math.abs(left - delegate.q()) < Math.abs(left - delegate.r())) {
                    i = 3;
                } else {
                    i = 5;
                }
            } else {
                i = 5;
            }
        }
        this.behavior.t(view, i, true);
    }
}
