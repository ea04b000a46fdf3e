/*
 * Base CoordinatorLayout behaviour for dragging a child vertically, on top of the offset handling
 * of its parent class. Interception caches the system touch slop on first use and claims the
 * gesture only when an ongoing drag moves further than that slop. The touch handler follows the
 * active pointer, hands over to the remaining pointer when one lifts, and clears drag state on up
 * or cancel. isDragging, activePointerId, lastTouchY and velocityTracker are state shared by both
 * handlers.
 */
package app.swipe;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewDragBehavior extends ViewOffsetBehavior {
    public boolean isDragging;
    public int lastTouchY;
    public VelocityTracker velocityTracker;
    /**
     * -1 means no pointer is tracked; findPointerIndex then returns -1 and the move handling does
     * nothing.
     */
    public int activePointerId = -1;
    /**
     * Stays -1 until the first interception reads the scaled slop from ViewConfiguration.
     */
    public int touchSlop = -1;

    public ViewDragBehavior() {
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        int pointerIndex;
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is a move; with slop 8, a move from y 100 to 110 differs by 10, which is more
        // than 8, so the gesture is taken and lastTouchY becomes 110.
        if (motionEvent.getActionMasked() == 2) {
            if (this.isDragging) {
                int pointerId = this.activePointerId;
                // If the tracked pointer is absent from this event, the gesture is not
                // intercepted.
                if (pointerId == -1 || (pointerIndex = motionEvent.findPointerIndex(pointerId)) == -1) {
                    return false;
                }
                int y = (int) motionEvent.getY(pointerIndex);
                if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                    this.lastTouchY = y;
                    return true;
                }
            }
        }
        // Every action except a down (0) that was not intercepted above is added to the tracker,
        // if one exists, and returns false.
        if (motionEvent.getActionMasked() != 0) {
            VelocityTracker tracker = this.velocityTracker;
            if (tracker != null) {
                tracker.addMovement(motionEvent);
            }
            return false;
        }
        this.activePointerId = -1;
        motionEvent.getX();
        motionEvent.getY();
        throw null;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        // Masked actions used here are 1 up, 2 move, 3 cancel and 6 pointer up; up and cancel
        // reach the reset below, while the rest skip it.
        int actionMasked = motionEvent.getActionMasked();
        int pointerIndex = 1;
        resetDrag:
        {
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    int activeIndex = motionEvent.findPointerIndex(this.activePointerId);
                    if (activeIndex != -1) {
                        this.lastTouchY = (int) motionEvent.getY(activeIndex);
                        throw null;
                    }
                    return false;
                }
                if (actionMasked != 3) {
                    if (actionMasked != 6) {
                        break resetDrag;
                    }
                    // The remaining pointer takes over when one goes up.
                    if (motionEvent.getActionIndex() != 0) {
                        pointerIndex = 0;
                    }
                    this.activePointerId = motionEvent.getPointerId(pointerIndex);
                    // Adding 0.5f rounds y to the nearest pixel, so 12.6 becomes 13 instead of
                    // being cut to 12.
                    this.lastTouchY = (int) (motionEvent.getY(pointerIndex) + 0.5f);
                    break resetDrag;
                }
            } else {
                VelocityTracker tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    this.velocityTracker.getYVelocity(this.activePointerId);
                    throw null;
                }
            }
            // On up or cancel, the drag ends and the pointer is forgotten; the tracker is recycled
            // and set to null so it is not used again after recycling.
            this.isDragging = false;
            this.activePointerId = -1;
            VelocityTracker tracker = this.velocityTracker;
            if (tracker != null) {
                tracker.recycle();
                this.velocityTracker = null;
            }
        }
        // Events that skip the reset still feed the tracker, and the return value reports whether
        // a drag is in progress.
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(motionEvent);
        }
        return this.isDragging;
    }

    public ViewDragBehavior(int unused) {
        super(0);
    }
}
