package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager page-change listener told only which page was selected: onPageSelected hands the
 * position to onTabSelected, and scrolling needs no work.
 */
public interface TabChangeListener extends ViewPager.OnPageChangeListener {

    void onTabSelected(int position);

    void onTabUnselected();

    void onTabReselected(int position);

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
