package com.zenvovio.mychainhabittracker.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Floating button that can be dragged within its parent. A short tap still counts as a click, and
 * after a drag the button slides next to the nearest edge.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    /**
     * The offset is the view position minus the raw touch position at ACTION_DOWN. For example,
     * view x 100 and touch 250 give offset -150, and a move to 300 then places x at 150, keeping
     * the grab point under the finger.
     */
    public float offsetX, offsetY,downRawX, downRawY;

    public RelativeLayout.LayoutParams layoutParams;

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    /**
     * Only stores the params; nothing in this class reads them apart from the getter.
     */
    public void setCoordinatorLayout(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public RelativeLayout.LayoutParams getCoordinatorLayout() {
        return layoutParams;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("MovableFAB", "ACTION_DOWN");
                 downRawX = event.getRawX();
                downRawY = event.getRawY();
                offsetX = view.getX() - downRawX;
                offsetY = view.getY() - downRawY;
                // Consuming ACTION_DOWN keeps the later MOVE and UP events coming to this
                // listener.
                return true;

            case MotionEvent.ACTION_MOVE:
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();
                float newX = event.getRawX() + offsetX;
                newX = Math.max(0, newX); // Don't allow the FAB past the left hand side of the parent
                newX = Math.min(parentWidth - viewWidth, newX); // Don't allow the FAB past the right hand side of the parent
                float newY = event.getRawY() + offsetY;
                newY = Math.max(0, newY); // Don't allow the FAB past the top of the parent
                newY = Math.min(parentHeight - viewHeight, newY); // Don't allow the FAB past the bottom of the parent
                // Duration 0 makes the view follow the finger with no lag.
                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();
                return true;

            case MotionEvent.ACTION_UP:
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();
                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;

                // Movement under 10 px on both axes is a tap. performClick runs only in that case,
                // and if it returns false the code falls through to snapping.
                if (Math.abs(upDX) < 10 && Math.abs(upDY) < 10 && performClick()) { // A click
                    return true;
                } else { // A drag


                    View parentView = (View) view.getParent();
                    float distY,distX;
                    float snapY = view.getY();
                    float snapX = view.getX();
                    // Gap in pixels kept between the button and the edge it snaps to.
                    float margin = 15;
                    // distY is the distance to the nearer of top or bottom, and distX below is the
                    // distance to the nearer of left or right.
                    if(view.getY() < (parentView.getHeight() - view.getY()))
                        distY = view.getY();
                    else
                        distY = parentView.getHeight() - view.getY();



                    if(view.getX() < (parentView.getWidth() - view.getX()))
                        distX = view.getX();
                    else
                        distX = parentView.getWidth() - view.getX();

                    // Snap to the nearest edge of the parent
                    if(distX > distY)
                    {
                        // The axis with the shorter distance wins. The other coordinate changes
                        // only when it is within margin of that side.
                        if(view.getY() > parentView.getHeight()/2)
                            snapY = parentView.getHeight() - view.getHeight() - margin;
                        else
                            snapY = margin;

                        if(view.getX() < margin)
                            snapX = margin;

                        if(parentView.getWidth() - view.getX() - view.getWidth() < margin)
                            snapX = parentView.getWidth() - view.getWidth() - margin;
                    }
                    else
                    {
                        if(view.getX() > parentView.getWidth()/2)
                            snapX = Math.max(0, parentView.getWidth() - view.getWidth()) - margin;
                        else
                            snapX = margin;

                        if(view.getY() < margin)
                            snapY = margin;

                        if(parentView.getHeight() - view.getY() - view.getHeight() < margin)
                            snapY = parentView.getHeight() - view.getHeight() - margin;
                    }

                    view.animate()
                            .x(snapX)
                            .y(snapY)
                            .setDuration(400)
                            .start();
                    Log.d("MovableFAB", "ACTION_UP");
                    return false;
                }

            default:
                // Other actions, such as ACTION_CANCEL, go to the view's own touch handling.
                return super.onTouchEvent(event);
        }
    }
}
