/*
 * Holds final references to the views of the view_note_all layout: an image button, a check box,
 * an edit text, a list view, three radio buttons and a radio group. No bindable variable is
 * declared, so the binding serves only for view access. Instances come from the static inflate and
 * bind factories, which pass the view_note_all layout id to the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class NoteAllBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Stores each view argument in the same-named field. The three radio buttons share a type, so
   * they must arrive in the order radioButton1 to radioButton3, or the fields point at the wrong
   * buttons.
   */
  public NoteAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, CheckBox checkBox, EditText editText, ListView listView,
      RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3,
      RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.checkBox = checkBox;
    this.editText = editText;
    this.listView = listView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioGroup = radioGroup;
  }

  @NonNull
  public static NoteAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoteAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses the library's default component, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoteAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_note_all, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static NoteAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false returns the root detached from any view hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_note_all, null, false, component);
  }

  public static NoteAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoteAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of view_note_all, because the library finds the binding by that
    // layout id before the cast.
    return (NoteAllBinding)bind(component, view, R.layout.view_note_all);
  }
}
