package app.chip.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import android.graphics.drawable.Drawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;
    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }
    @Override
    public final void getOutline(View view, Outline outline) {
        // The chip may have no drawable yet. In that case the outline is made fully
        // transparent, so the null drawable is never dereferenced.
        Drawable chipDrawable = this.chip.getChipDrawable();
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
