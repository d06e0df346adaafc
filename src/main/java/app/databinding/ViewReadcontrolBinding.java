package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Holds the views of view_readcontrol. There is no bindable variable, so callers push all state
 * into these views directly.
 */
public abstract class ViewReadcontrolBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final Button btnPreviousText;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final Button btnNextText;

  @NonNull
  public final ImageButton btnTheme;

  @NonNull
  public final Button btnThemeText;

  @NonNull
  public final ImageButton btnSpeak;

  @NonNull
  public final Button btnSpeakText;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final CheckBox checkBoxNight;

  @NonNull
  public final CheckBox checkBoxBold;

  @NonNull
  public final RelativeLayout layoutFont;

  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final RelativeLayout layoutSpacing;

  @NonNull
  public final SeekBar seekBarFontSize;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvTheme;

  /**
   * Twenty views arrive by position. Several share a type: ImageButton and Button pairs, three
   * RelativeLayouts, two CheckBoxes, two LinearLayouts and two TextViews. A wrong order compiles
   * and silently swaps them.
   */
  public ViewReadcontrolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPrevious, Button btnPreviousText, ImageButton btnNext, Button btnNextText,
      ImageButton btnTheme, Button btnThemeText, ImageButton btnSpeak, Button btnSpeakText,
      Button btnSettings, Button btnShare, CheckBox checkBoxNight, CheckBox checkBoxBold,
      RelativeLayout layoutFont, RelativeLayout layoutBackground, RelativeLayout layoutSpacing,
      SeekBar seekBarFontSize, LinearLayout layoutTopBar, LinearLayout layoutBottomBar,
      TextView tvFontSize, TextView tvTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrevious = btnPrevious;
    this.btnPreviousText = btnPreviousText;
    this.btnNext = btnNext;
    this.btnNextText = btnNextText;
    this.btnTheme = btnTheme;
    this.btnThemeText = btnThemeText;
    this.btnSpeak = btnSpeak;
    this.btnSpeakText = btnSpeakText;
    this.btnSettings = btnSettings;
    this.btnShare = btnShare;
    this.checkBoxNight = checkBoxNight;
    this.checkBoxBold = checkBoxBold;
    this.layoutFont = layoutFont;
    this.layoutBackground = layoutBackground;
    this.layoutSpacing = layoutSpacing;
    this.seekBarFontSize = seekBarFontSize;
    this.layoutTopBar = layoutTopBar;
    this.layoutBottomBar = layoutBottomBar;
    this.tvFontSize = tvFontSize;
    this.tvTheme = tvTheme;
  }

  @NonNull
  public static ViewReadcontrolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent. The caller must add the returned root to the screen.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewReadcontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the container as root so the view gets its layout parameters. Set attachToRoot only if
    // it should be added immediately.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewReadcontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_readcontrol, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewReadcontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_readcontrol, null, false, component);
  }

  public static ViewReadcontrolBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReadcontrolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_readcontrol.
    return (ViewReadcontrolBinding)bind(component, view, R.layout.view_readcontrol);
  }
}
