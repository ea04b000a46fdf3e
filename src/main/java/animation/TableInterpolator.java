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
  public final float getInterpolation(float input) {
    // Inputs outside (0, 1) are clamped, so the table is only read for values strictly between its
    // ends.
    if (input >= 1f) {
      return 1f;
    }
    if (input <= 0f) {
      return 0f;
    }
    // With a 5-entry table, step is 0.25; input = 0.6 gives position = 2.4, segment 2 and fraction (0.6 -
    // 0.5) / 0.25 = 0.4.
    final float position = input * (table.length - 1);
    final int index = (int) position;
    // Caps the segment so table[segment + 1] stays in range even if input * (length - 1) rounds up to the
    // last index.
    final int segment = Math.min(index, table.length - 2);
    final float start = table[segment];
    return Helpers.lerp(table[segment + 1], start, (input - segment * step) / step, start);
  }
}
