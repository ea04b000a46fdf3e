package app.tabs;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager page-change listener told which tab was selected: onPageSelected hands the position
 * to onTabSelected. The other hooks are named differently by the two screens that use it (the
 * work tabs and the tabbed home) and need no work, so they default to doing nothing.
 */
public interface TabSelectionListener extends ViewPager.OnPageChangeListener {

    void onTabSelected(int position);

    default void onTabUnselected(int position) {
    }

    default void onTabReset() {
    }

    default void onReset() {
    }

    default void onTabReselected(int position) {
    }

    @Override
    default void onPageSelected(int position) {
        onTabSelected(position);
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
