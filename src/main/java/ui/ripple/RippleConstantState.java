package ui.ripple;

import android.graphics.drawable.Drawable;

import app.drawable.DrawableDelegate;

public final class RippleConstantState extends Drawable.ConstantState {
  public final DrawableDelegate drawable;
  public boolean mutated;

  /**
   * Returning 0 declares no configuration changes for which this drawable must be reloaded.
   */
  public final int getChangingConfigurations() {
    return 0;
  }

  public final Drawable newDrawable() {
    // Each new drawable gets a copied state, so drawables made from one state do not share a
    // delegate.
    return new RippleDrawableImpl(new RippleConstantState(this));
  }

  public RippleConstantState(DrawableDelegate drawableDelegate) {
    this.drawable = drawableDelegate;
    this.mutated = false;
  }

  public RippleConstantState(RippleConstantState rippleConstantState) {
    // The copy gets a fresh delegate built from the source delegate's own state.
    this.drawable = (DrawableDelegate) rippleConstantState.drawable.state.newDrawable();
    this.mutated = rippleConstantState.mutated;
  }
}
