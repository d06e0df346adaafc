/*
 * Exposes twenty views of the view_readcontrol layout as final non-null fields. These are buttons,
 * check boxes, a seek bar, layouts and text views, and there is no view model. Instances come from
 * the inflate overloads, which call ViewDataBinding.inflateInternal with
 * R.layout.view_readcontrol, or from bind on a view tree that already holds the layout. The
 * no-component versions use DataBindingUtil's default component. Because every field is final, the
 * constructor has to be given the complete set of views in its declared order.
 */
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

public abstract class ViewReadcontrolBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnCloseControl;

  /**
   * Buttons and ImageButtons are mixed in this group, so a field's declared type, not its prefix,
   * decides which widget API applies.
   */
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final Button btnPlayType;

  @NonNull
  public final ImageButton btnTheme;

  @NonNull
  public final Button btnReadType;

  @NonNull
  public final ImageButton btnSetSpeech;

  @NonNull
  public final Button btnSoundType;

  @NonNull
  public final Button btnSpeed;

  @NonNull
  public final Button btnXFApp;

  /**
   * Both check boxes share the CheckBox type; only the field name tells the two apart.
   */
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

  /**
   * The font-size SeekBar is separate from tvFontSize, so code that moves the bar must update the
   * text view itself.
   */
  @NonNull
  public final SeekBar seekBarFontSize;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout readLayout;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvTheme;

  /**
   * A subclass passes the views by position. Runs of the same type, such as layoutFont,
   * layoutBackground and layoutSpacing, or checkBoxNight and checkBoxBold, would still compile if
   * swapped but would wire controls to the wrong views.
   */
  public ViewReadcontrolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnCloseControl, Button btnDownload, ImageButton btnHelp, Button btnPlayType,
      ImageButton btnTheme, Button btnReadType, ImageButton btnSetSpeech, Button btnSoundType,
      Button btnSpeed, Button btnXFApp, CheckBox checkBoxNight, CheckBox checkBoxBold,
      RelativeLayout layoutFont, RelativeLayout layoutBackground, RelativeLayout layoutSpacing,
      SeekBar seekBarFontSize, LinearLayout progressLayout, LinearLayout readLayout,
      TextView tvFontSize, TextView tvTheme) {
    // The base class needs the component, root and observed-field count before any view field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseControl = btnCloseControl;
    this.btnDownload = btnDownload;
    this.btnHelp = btnHelp;
    this.btnPlayType = btnPlayType;
    this.btnTheme = btnTheme;
    this.btnReadType = btnReadType;
    this.btnSetSpeech = btnSetSpeech;
    this.btnSoundType = btnSoundType;
    this.btnSpeed = btnSpeed;
    this.btnXFApp = btnXFApp;
    this.checkBoxNight = checkBoxNight;
    this.checkBoxBold = checkBoxBold;
    this.layoutFont = layoutFont;
    this.layoutBackground = layoutBackground;
    this.layoutSpacing = layoutSpacing;
    this.seekBarFontSize = seekBarFontSize;
    this.progressLayout = progressLayout;
    this.readLayout = readLayout;
    this.tvFontSize = tvFontSize;
    this.tvTheme = tvTheme;
  }

  @NonNull
  public static ViewReadcontrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewReadcontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout params.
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
    // A null parent leaves the root detached, so the caller decides where the control panel is
    // placed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_readcontrol, null, false, component);
  }

  public static ViewReadcontrolBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReadcontrolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library built this type for view_readcontrol; a view inflated from
    // another layout is not of this type.
    return (ViewReadcontrolBinding)bind(component, view, R.layout.view_readcontrol);
  }
}
