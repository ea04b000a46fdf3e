package animation;

import android.view.animation.Interpolator;

import app.util.Helpers;

abstract public class TableInterpolator implements Interpolator {
  public final float[] table;
  public final float   step;

  public TableInterpolator(float[] table) {
    this.table = table;
    step = 1f / (table.length - 1);
  }

  @Override
  public final float getInterpolation(float v) {
    // Inputs outside (0, 1) are clamped, so the table is only read for values strictly between its
    // ends.
    if (v >= 1f) {
      return 1f;
    }
    if (v <= 0f) {
      return 0f;
    }
    // With a 5-entry table, step is 0.25; v = 0.6 gives f = 2.4, segment 2 and fraction (0.6 -
    // 0.5) / 0.25 = 0.4.
    final float f = v * (table.length - 1);
    final int i = (int) f;
    // Caps the segment so table[i2 + 1] stays in range even if v * (length - 1) rounds up to the
    // last index.
    final int i2 = Math.min(i, table.length - 2);
    final float start = table[i2];
    return Helpers.lerp(table[i2 + 1], start, (v - i2 * step) / step, start);
  }
}
