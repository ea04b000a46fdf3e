package app.habit;

import androidx.fragment.app.n0_2;
import androidx.fragment.app.t0_2;

public final class ReportPagerAdapter extends t0_2 {

    public final int tabCount;
    public final int itemCount;

    /**
     * Argument order is itemCount before tabs. c() returns itemCount exactly as passed.
     */
    public ReportPagerAdapter(n0_2 fmag, int itemCount, int tabs) {
        super(fmag);
        this.tabCount = tabs;
        this.itemCount = itemCount;
    }

    @Override
    public final int c() {
        return itemCount;
    }
}
