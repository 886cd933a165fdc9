/*
 * Gives the help dialog's code typed access to its close ImageView and its text view, and holds
 * one bindable String, helpText, in mHelpText. setHelpText is abstract and the getter reads the
 * field back. The static inflate and bind overloads create or attach the binding for
 * R.layout.dialog_help; those without a component use DataBindingUtil.getDefaultComponent().
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;

/**
 * Binding for the nothing-detected help dialog: a close button and the helpText variable.
 */
public abstract class DialogHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHelpClose;

  @NonNull
  public final TextView tvHelpText;

  /**
   * Bindable, so a change to helpText can be announced to observers by its property id.
   */
  @Bindable
  protected String mHelpText;

  protected DialogHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHelpClose,
      TextView tvHelpText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelpClose = ivHelpClose;
    this.tvHelpText = tvHelpText;
  }

  /**
   * DialogHelpBindingImpl stores the text, flags it and schedules a rebind that writes it to
   * tvHelpText.
   */
  public abstract void setHelpText(@Nullable String helpText);

  @Nullable
  public String getHelpText() {
    return mHelpText;
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot false with a root keeps the tree detached, while root still supplies
    // layout parameters.
    return ViewDataBinding.<DialogHelpBinding>inflateInternal(inflater, R.layout.dialog_help, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogHelpBinding>inflateInternal(inflater, R.layout.dialog_help, null, false, component);
  }

  public static DialogHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes view's tree was inflated from dialog_help.
    return (DialogHelpBinding)bind(component, view, R.layout.dialog_help);
  }
}
