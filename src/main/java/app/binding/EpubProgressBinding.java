/*
 * Wraps the epub_progress_layout layout, whose root view is itself the SeekBar, so the binding's
 * root and its seekBar field are one and the same object. There is no child lookup: bind only
 * checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * 现在正在阅读指示seekBar
 */
public final class EpubProgressBinding implements ViewBinding {
  @NonNull
  private final SeekBar rootView;

  @NonNull
  public final SeekBar seekBar;

  private EpubProgressBinding(@NonNull SeekBar rootView, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public SeekBar getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards keeps the parent's layout parameters on the SeekBar
    // while leaving attachment to the flag; with attachToParent true the parent must not be null.
    View root = inflater.inflate(cn.com.obrafen.businessweek.zh.one.Resources2.Layout.epub_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not a SeekBar, this cast throws ClassCastException.
    SeekBar seekBar = (SeekBar) rootView;

    return new EpubProgressBinding((SeekBar) rootView, seekBar);
  }
}
