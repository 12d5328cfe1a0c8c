/*
 * Computes Material elevation overlays from theme values read once in the constructor. It turns an
 * elevation in pixels into an overlay alpha and blends the theme overlay colour over a background.
 * The IfNeeded and surface variants blend only when the theme enables overlays and the background
 * is the surface colour. The View overloads first add the parent's absolute elevation.
 */
package elevation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.R;

public class ElevationOverlay {

  /**
   * The overlay percentage is 4.5 × ln(1 + elevation in dp) + 2, capped at 100.
   */
  private static final float OVERLAY_MULTIPLIER = 4.5F;
  private static final float OVERLAY_OFFSET = 2.0F;
  private final boolean overlayEnabled;
  private final int elevationOverlayColor;
  private final int surfaceColor;
  private final float displayDensity;

  public ElevationOverlay(@NonNull Context context) {
    // A missing colour attribute gives 0 and a missing flag gives false; the fields are final, so
    // picking up a theme change needs a new instance.
    this.overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    this.elevationOverlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  private boolean isSurfaceColor(@ColorInt int color) {
    // Forces full alpha on the argument, so a translucent copy of the surface colour still counts
    // as surface.
    int rgb = ColorUtils.setAlphaComponent(color, 255);
    return rgb == this.surfaceColor;
  }

  public int calculateOverlayAlphaComponent(float elevation) {
    return Math.round(this.calculateOverlayAlpha(elevation) * 255.0F);
  }

  public float calculateOverlayAlpha(float elevation) {
    // A zero or negative density or elevation yields no overlay, which also keeps the division
    // below from dividing by zero.
    if (this.displayDensity <= 0.0F || elevation <= 0.0F) {
      return 0.0F;
    } else {
      // Converts pixels to dp before the formula: 24px at density 3 is 8dp, and 4.5 × ln 9 + 2 ≈
      // 11.89, so the alpha is about 0.119 and its component rounds from 30.3 to 30.
      elevation /= this.displayDensity;
      return Math.min((OVERLAY_MULTIPLIER * (float) Math.log1p(elevation) + OVERLAY_OFFSET) / 100.0F, 1.0F);
    }
  }

  @ColorInt
  public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
    float overlayAlpha = this.calculateOverlayAlpha(elevation);
    int backgroundAlpha = Color.alpha(backgroundColor);
    // Blends over the opaque background, then puts the original alpha back, so a half-transparent
    // background stays half-transparent.
    int opaqueBackgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
    int compositeColor = MaterialColors.layer(opaqueBackgroundColor, this.elevationOverlayColor, overlayAlpha);
    return ColorUtils.setAlphaComponent(compositeColor, backgroundAlpha);
  }

  @ColorInt
  public int compositeOverlay(@ColorInt int backgroundColor, float elevation, @NonNull View view) {
    // A child on a raised parent gets the overlay of their summed elevation.
    return this.compositeOverlay(backgroundColor, elevation + this.getParentAbsoluteElevation(view));
  }

  @ColorInt
  public int compositeOverlayIfNeeded(@ColorInt int backgroundColor, float elevation) {
    return this.overlayEnabled && this.isSurfaceColor(backgroundColor) ?
      this.compositeOverlay(backgroundColor, elevation) :
      backgroundColor;
  }

  @ColorInt
  public int compositeOverlayIfNeeded(@ColorInt int backgroundColor, float elevation, @NonNull View view) {
    return this.compositeOverlayIfNeeded(backgroundColor, elevation + this.getParentAbsoluteElevation(view));
  }

  @ColorInt
  public int compositeSurfaceOverlay(float elevation) {
    // Goes through the IfNeeded path, so with overlays disabled it returns the plain surface
    // colour.
    return this.compositeOverlayIfNeeded(this.surfaceColor, elevation);
  }

  @ColorInt
  public int compositeSurfaceOverlay(float elevation, @NonNull View view) {
    return this.compositeSurfaceOverlay(elevation + this.getParentAbsoluteElevation(view));
  }

  public float getParentAbsoluteElevation(@NonNull View view) {
    return ViewUtils.getParentAbsoluteElevation(view);
  }

  @ColorInt
  public int getThemeElevationOverlayColor() {
    return this.elevationOverlayColor;
  }

  @ColorInt
  public int getThemeSurfaceColor() {
    return this.surfaceColor;
  }

  public boolean isThemeElevationOverlayEnabled() {
    return this.overlayEnabled;
  }
}
