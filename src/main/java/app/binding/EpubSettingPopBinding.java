/*
 * Inflates or wraps the epub_setting_pop layout, whose root must be a SettingWindow, and exposes
 * the root and eighteen required child views as final public fields. Both inflate overloads create
 * the view hierarchy and pass its root to bind. bind looks up each child ID in a fixed order,
 * casts the root, and only then calls the private constructor. As a result, an instance exists
 * only when every view was found, and none of its fields is null. Nothing is shared or mutable:
 * each binding holds references into the one hierarchy it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.businessweek.zh.one.epub.SettingWindow;

public final class EpubSettingPopBinding implements ViewBinding {
  /**
   * Same object as the public window field. It is kept private and returned through getRoot, whose
   * return type is narrowed to SettingWindow.
   */
  @NonNull
  private final SettingWindow rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView eyeProtectText;

  @NonNull
  public final TextView fontSizeAddText;

  @NonNull
  public final TextView fontSizeMinusText;

  @NonNull
  public final ImageView linespaceAddImage;

  @NonNull
  public final ImageView linespaceMinusImage;

  @NonNull
  public final TextView nightText;

  @NonNull
  public final TextView pageNoneText;

  @NonNull
  public final TextView pageSimulationText;

  @NonNull
  public final TextView pageSlideText;

  @NonNull
  public final SeekBar lightSeekBar;

  /**
   * This is the root itself, not a child. bind casts rootView instead of looking it up, so this
   * field and getRoot() return the same SettingWindow.
   */
  @NonNull
  public final SettingWindow window;

  @NonNull
  public final TextView textBackground;

  @NonNull
  public final TextView textLight;

  @NonNull
  public final TextView textModel;

  @NonNull
  public final TextView textPage;

  @NonNull
  public final TextView textText;

  @NonNull
  public final TextView lightAddText;

  @NonNull
  public final TextView lightMinusText;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private EpubSettingPopBinding(@NonNull SettingWindow rootView, @NonNull TextView dayText,
      @NonNull TextView eyeProtectText, @NonNull TextView fontSizeAddText,
      @NonNull TextView fontSizeMinusText, @NonNull ImageView linespaceAddImage,
      @NonNull ImageView linespaceMinusImage, @NonNull TextView nightText,
      @NonNull TextView pageNoneText, @NonNull TextView pageSimulationText,
      @NonNull TextView pageSlideText, @NonNull SeekBar lightSeekBar,
      @NonNull SettingWindow window, @NonNull TextView textBackground,
      @NonNull TextView textLight, @NonNull TextView textModel, @NonNull TextView textPage,
      @NonNull TextView textText, @NonNull TextView lightAddText,
      @NonNull TextView lightMinusText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.eyeProtectText = eyeProtectText;
    this.fontSizeAddText = fontSizeAddText;
    this.fontSizeMinusText = fontSizeMinusText;
    this.linespaceAddImage = linespaceAddImage;
    this.linespaceMinusImage = linespaceMinusImage;
    this.nightText = nightText;
    this.pageNoneText = pageNoneText;
    this.pageSimulationText = pageSimulationText;
    this.pageSlideText = pageSlideText;
    this.lightSeekBar = lightSeekBar;
    this.window = window;
    this.textBackground = textBackground;
    this.textLight = textLight;
    this.textModel = textModel;
    this.textPage = textPage;
    this.textText = textText;
    this.lightAddText = lightAddText;
    this.lightMinusText = lightMinusText;
  }

  @Override
  @NonNull
  public SettingWindow getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubSettingPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubSettingPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. Attaching stays
    // false because LayoutInflater returns the parent rather than the inflated view when it
    // attaches, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.epub_setting_pop, parent, false);
    // Precondition: passing true needs a non-null parent, since addView is called on it directly
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubSettingPopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below with id still holding the
    // ID that failed. When several views are absent, the order of these lookups decides which one
    // is reported.
    missingId: {
      id = R.id.epub_day_tv;
      // findChildViewById searches the descendants of rootView but not rootView itself, and yields
      // null when no view has that ID. A view of another class under this ID makes the assignment
      // throw ClassCastException instead.
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.epub_eyeprotect_tv;
      TextView eyeProtectText = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectText == null) {
        break missingId;
      }

      id = R.id.epub_fontsize_add_tv;
      TextView fontSizeAddText = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeAddText == null) {
        break missingId;
      }

      id = R.id.epub_fontsize_minus_tv;
      TextView fontSizeMinusText = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeMinusText == null) {
        break missingId;
      }

      id = R.id.epub_linespace_add_iv;
      ImageView linespaceAddImage = ViewBindings.findChildViewById(rootView, id);
      if (linespaceAddImage == null) {
        break missingId;
      }

      id = R.id.epub_linespace_minus_iv;
      ImageView linespaceMinusImage = ViewBindings.findChildViewById(rootView, id);
      if (linespaceMinusImage == null) {
        break missingId;
      }

      id = R.id.epub_night_tv;
      TextView nightText = ViewBindings.findChildViewById(rootView, id);
      if (nightText == null) {
        break missingId;
      }

      id = R.id.epub_page_none_tv;
      TextView pageNoneText = ViewBindings.findChildViewById(rootView, id);
      if (pageNoneText == null) {
        break missingId;
      }

      id = R.id.epub_page_simulation_tv;
      TextView pageSimulationText = ViewBindings.findChildViewById(rootView, id);
      if (pageSimulationText == null) {
        break missingId;
      }

      id = R.id.epub_page_slide_tv;
      TextView pageSlideText = ViewBindings.findChildViewById(rootView, id);
      if (pageSlideText == null) {
        break missingId;
      }

      id = R.id.light_seekbar;
      SeekBar lightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. If the root is not a SettingWindow, this
      // throws ClassCastException rather than the missing-view error, even when later children
      // such as textBackground are absent.
      SettingWindow window = (SettingWindow) rootView;

      id = R.id.textBackground;
      TextView textBackground = ViewBindings.findChildViewById(rootView, id);
      if (textBackground == null) {
        break missingId;
      }

      id = R.id.textLight;
      TextView textLight = ViewBindings.findChildViewById(rootView, id);
      if (textLight == null) {
        break missingId;
      }

      id = R.id.textModel;
      TextView textModel = ViewBindings.findChildViewById(rootView, id);
      if (textModel == null) {
        break missingId;
      }

      id = R.id.textPage;
      TextView textPage = ViewBindings.findChildViewById(rootView, id);
      if (textPage == null) {
        break missingId;
      }

      id = R.id.textText;
      TextView textText = ViewBindings.findChildViewById(rootView, id);
      if (textText == null) {
        break missingId;
      }

      id = R.id.tv_light_add;
      TextView lightAddText = ViewBindings.findChildViewById(rootView, id);
      if (lightAddText == null) {
        break missingId;
      }

      id = R.id.tv_light_minus;
      TextView lightMinusText = ViewBindings.findChildViewById(rootView, id);
      if (lightMinusText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views. rootView is cast again for the
      // private root field, so rootView and window end up holding the same object.
      return new EpubSettingPopBinding((SettingWindow) rootView, dayText, eyeProtectText,
          fontSizeAddText, fontSizeMinusText, linespaceAddImage, linespaceMinusImage, nightText,
          pageNoneText, pageSimulationText, pageSlideText, lightSeekBar, window, textBackground,
          textLight, textModel, textPage, textText, lightAddText, lightMinusText);
    }
    // getResourceName gives the full package:type/entry name. For example, if epub_night_tv is
    // absent but the six earlier views exist, id still holds R.id.epub_night_tv and the message
    // ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning a partly filled binding, so
    // callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
