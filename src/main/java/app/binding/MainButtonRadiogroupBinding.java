/*
 * Binds the bottom navigation bar: six radio buttons and a radio group under a LinearLayout root.
 * inflate creates the bar without attaching it, adds it to the parent when asked, and hands the
 * root to bind. bind requires all seven views and checks the six buttons before the group. It
 * returns an immutable holder only when every view is found; otherwise it throws naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;

public final class MainButtonRadiogroupBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. The fields below are public final, so callers read them
   * directly but cannot reassign them.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton caifuButton;

  @NonNull
  public final RadioButton citylabButton;

  @NonNull
  public final RadioButton greenButton;

  @NonNull
  public final RadioButton liveButton;

  @NonNull
  public final RadioButton mineButton;

  @NonNull
  public final RadioButton newsButton;

  /**
   * Looked up by bottom_nav_rg after all six buttons, so a missing group is reported only when
   * every button lookup has passed.
   */
  @NonNull
  public final RadioGroup navGroup;

  private MainButtonRadiogroupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton caifuButton, @NonNull RadioButton citylabButton,
      @NonNull RadioButton greenButton, @NonNull RadioButton liveButton,
      @NonNull RadioButton mineButton, @NonNull RadioButton newsButton,
      @NonNull RadioGroup navGroup) {
    this.rootView = rootView;
    this.caifuButton = caifuButton;
    this.citylabButton = citylabButton;
    this.greenButton = greenButton;
    this.liveButton = liveButton;
    this.mineButton = mineButton;
    this.newsButton = newsButton;
    this.navGroup = navGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainButtonRadiogroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached bar with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainButtonRadiogroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false whatever the flag says, so the view is added only once,
    // by the addView below. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.main_button_radiogroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainButtonRadiogroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Seven lookups in fixed order. With bottom_nav_live and bottom_nav_news both absent, the
    // message names bottom_nav_live because it is checked earlier.
    missingId: {
      id = R.id.bottom_nav_caifu;
      RadioButton caifuButton = ViewBindings.findChildViewById(rootView, id);
      if (caifuButton == null) {
        break missingId;
      }

      id = R.id.bottom_nav_citylab;
      RadioButton citylabButton = ViewBindings.findChildViewById(rootView, id);
      if (citylabButton == null) {
        break missingId;
      }

      id = R.id.bottom_nav_green;
      RadioButton greenButton = ViewBindings.findChildViewById(rootView, id);
      if (greenButton == null) {
        break missingId;
      }

      id = R.id.bottom_nav_live;
      RadioButton liveButton = ViewBindings.findChildViewById(rootView, id);
      if (liveButton == null) {
        break missingId;
      }

      id = R.id.bottom_nav_mine;
      RadioButton mineButton = ViewBindings.findChildViewById(rootView, id);
      if (mineButton == null) {
        break missingId;
      }

      id = R.id.bottom_nav_news;
      RadioButton newsButton = ViewBindings.findChildViewById(rootView, id);
      if (newsButton == null) {
        break missingId;
      }

      id = R.id.bottom_nav_rg;
      RadioGroup navGroup = ViewBindings.findChildViewById(rootView, id);
      if (navGroup == null) {
        break missingId;
      }

      return new MainButtonRadiogroupBinding((LinearLayout) rootView, caifuButton, citylabButton,
          greenButton, liveButton, mineButton, newsButton, navGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
