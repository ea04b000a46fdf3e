/*
 * Builds a circular ripple drawable for touch feedback: an oval shape inset by a margin on every
 * side, with the ripple color taken from the theme's highlight attribute.
 */
package ui.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.resources.MaterialAttributes;
import com.zenvovio.mychainhabittracker.R;

public abstract class RippleUtils {
  public static Drawable createRipple(Context context, int marginPx) {
    return createRippleDrawable(context, marginPx);
  }

  private static Drawable createRippleDrawable(Context context, int margin) {
    GradientDrawable background = new GradientDrawable();
    background.setColor(-1);
    background.setShape(1); // oval

    // The same margin on all four sides shrinks the oval inside the bounds; for example, 8 px
    // leaves the circle 16 px smaller in each dimension.
    InsetDrawable inset = new InsetDrawable(background, margin, margin, margin, margin);

    ColorStateList rippleColor = ColorStateList.valueOf(0);
    TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.colorControlHighlight);

    ColorStateList highlightColor = null;
    // Without a resolved attribute the ripple keeps the transparent fallback; a nonzero resourceId
    // points to a color resource, possibly a state list, otherwise data holds the color itself.
    if (typedValue != null) {
      if (typedValue.resourceId != 0) {
        highlightColor = AppCompatResources.getColorStateList(context, typedValue.resourceId);
      } else {
        highlightColor = ColorStateList.valueOf(typedValue.data);
      }
    }

    if (highlightColor != null) {
      rippleColor = highlightColor;
    }

    return new RippleDrawable(rippleColor, null, inset);
  }
}
