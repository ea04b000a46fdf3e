package app.chip.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import app.graphics.ViewOutlineUtils;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;
    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }
    @Override
    public final void getOutline(View view, Outline outline) {
        // The chip may have no drawable yet. In that case the fallback outline from
        // ViewOutlineUtils is used, so the null drawable is never dereferenced.
        ChipDrawable chipDrawable = this.chip.chipDrawable;
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            ViewOutlineUtils.fallbackOutline(outline);
        }
    }
}
