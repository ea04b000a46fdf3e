package app.chip.ui;

import app.drawable.ChipFontHolder;
import app.drawable.DrawableCallback;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.util2.FontCallback;

/**
 * Font callback shared by a Chip (mode 0) and a ChipFontHolder (any other mode). The target must
 * match the mode, or the cast fails.
 */
public final class ChipFontCallback extends FontCallback {
    // 0: target is a Chip; otherwise target is a ChipFontHolder
    public final int mode;
    public final Object target;

    public ChipFontCallback(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }
    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        switch (this.mode) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipDrawable chipDrawable = chip.chipDrawable;
                // The text is set again, preferring the drawable's custom text, so that it is laid
                // out with the new typeface.
                CharSequence charSequence = chipDrawable.hasCustomText ? chipDrawable.customText : chip.getText();
                chip.setText(charSequence);
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // A synchronous result is skipped here. Only a font that arrives later marks the
                // holder loaded and refreshes the drawable.
                if (!synchronous) {
                    ChipFontHolder chipFontHolder = (ChipFontHolder) this.target;
                    chipFontHolder.fontLoaded = true;
                    // The reference may return null. Then only the flag changes.
                    DrawableCallback drawableCallback = (DrawableCallback) chipFontHolder.callbackRef.get();
                    if (drawableCallback != null) {
                        ChipDrawable chipDrawable2 = (ChipDrawable) drawableCallback;
                        chipDrawable2.updateTextMetrics();
                        chipDrawable2.invalidateSelf();
                    }
                }
        }
    }
    @Override
    public final void onFontRetrievalFailed(int reason) {
        switch (this.mode) {
            case 0:
                break;

            default:
                ChipFontHolder chipFontHolder = (ChipFontHolder) this.target;
                // A failure sets fontLoaded and refreshes metrics just like a late success. In
                // mode 0 a failure changes nothing.
                chipFontHolder.fontLoaded = true;
                DrawableCallback drawableCallback = (DrawableCallback) chipFontHolder.callbackRef.get();
                if (drawableCallback != null) {
                    ChipDrawable chipDrawable = (ChipDrawable) drawableCallback;
                    chipDrawable.updateTextMetrics();
                    chipDrawable.invalidateSelf();
                }
                break;
        }
    }
}
