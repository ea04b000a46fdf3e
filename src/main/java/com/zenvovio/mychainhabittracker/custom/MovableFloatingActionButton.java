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


                    View viewParent2 = (View) view.getParent();
                    float dist1,dist2;
                    float newVal = view.getY();
                    float newVal2 = view.getX();
                    // Gap in pixels kept between the button and the edge it snaps to.
                    float move = 15;
                    // dist1 is the distance to the nearer of top or bottom, and dist2 below is the
                    // distance to the nearer of left or right.
                    if(view.getY() < (viewParent2.getHeight() - view.getY()))
                        dist1 = view.getY();
                    else
                        dist1 = viewParent2.getHeight() - view.getY();



                    if(view.getX() < (viewParent2.getWidth() - view.getX()))
                        dist2 = view.getX();
                    else
                        dist2 = viewParent2.getWidth() - view.getX();

                    // Snap to the nearest edge of the parent
                    if(dist2 > dist1)
                    {
                        // The axis with the shorter distance wins. The other coordinate changes
                        // only when it is within move of that side.
                        if(view.getY() > viewParent2.getHeight()/2)
                            newVal = viewParent2.getHeight() - view.getHeight() - move;
                        else
                            newVal = move;

                        if(view.getX() < move)
                            newVal2 = move;

                        if(viewParent2.getWidth() - view.getX() - view.getWidth() < move)
                            newVal2 = viewParent2.getWidth() - view.getWidth() - move;
                    }
                    else
                    {
                        if(view.getX() > viewParent2.getWidth()/2)
                            newVal2 = Math.max(0, viewParent2.getWidth() - view.getWidth()) - move;
                        else
                            newVal2 = move;

                        if(view.getY() < move)
                            newVal = move;

                        if(viewParent2.getHeight() - view.getY() - view.getHeight() < move)
                            newVal = viewParent2.getHeight() - view.getHeight() - move;
                    }

                    view.animate()
                            .x(newVal2)
                            .y(newVal)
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
