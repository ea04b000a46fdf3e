package app.tabs;

import pager.TabChangeListener;

/**
 * A page-change listener told which tab was selected (see TabChangeListener). The other hooks are
 * named differently by the two screens that use it (the work tabs and the tabbed home) and need
 * no work, so they default to doing nothing.
 */
public interface TabSelectionListener extends TabChangeListener {

    default void onTabUnselected(int position) {
    }

    default void onTabReset() {
    }

    default void onReset() {
    }

    @Override
    default void onTabUnselected() {
    }

    @Override
    default void onTabReselected(int position) {
    }
}
