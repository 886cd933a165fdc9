/*
 * Holds the warning dialog's four views and five bindable values: three LiveData<String> holders
 * for the title, button title and description, and two click listeners. Each value has a protected
 * field, an abstract setter left to the concrete binding, and a getter that returns the field as
 * stored. The static inflate and bind overloads tie the binding to R.layout.dialog_warning,
 * falling back to DataBindingUtil.getDefaultComponent() where no component is passed.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.main.R;

/**
 * Binding for the remaining-limit dialog. Title, button word and description are LiveData; the
 * two listeners are set by the dialog.
 */
public abstract class DialogWarningBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView mbDialogButton;

  @NonNull
  public final AppCompatTextView tvDialogLimitInfo;

  @NonNull
  public final AppCompatTextView tvDialogRemainingTranslationText;

  /**
   * The holder itself is stored, not its current string; getTitle hands back the same LiveData
   * object.
   */
  @Bindable
  protected LiveData<String> mTitle;

  @Bindable
  protected View.OnClickListener mCloseButtonListener;

  @Bindable
  protected View.OnClickListener mDialogButtonListener;

  @Bindable
  protected LiveData<String> mButtonTitle;

  @Bindable
  protected LiveData<String> mDescription;

  /**
   * Views are kept exactly as the concrete binding passes them in.
   */
  protected DialogWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView mbDialogButton,
      AppCompatTextView tvDialogLimitInfo,
      AppCompatTextView tvDialogRemainingTranslationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.mbDialogButton = mbDialogButton;
    this.tvDialogLimitInfo = tvDialogLimitInfo;
    this.tvDialogRemainingTranslationText = tvDialogRemainingTranslationText;
  }

  /**
   * Left abstract; this class defines only where the value is kept and how it is read back.
   */
  public abstract void setTitle(@Nullable LiveData<String> title);

  @Nullable
  public LiveData<String> getTitle() {
    return mTitle;
  }

  public abstract void setCloseButtonListener(@Nullable View.OnClickListener closeButtonListener);

  @Nullable
  public View.OnClickListener getCloseButtonListener() {
    return mCloseButtonListener;
  }

  public abstract void setDialogButtonListener(@Nullable View.OnClickListener dialogButtonListener);

  @Nullable
  public View.OnClickListener getDialogButtonListener() {
    return mDialogButtonListener;
  }

  public abstract void setButtonTitle(@Nullable LiveData<String> buttonTitle);

  @Nullable
  public LiveData<String> getButtonTitle() {
    return mButtonTitle;
  }

  public abstract void setDescription(@Nullable LiveData<String> description);

  @Nullable
  public LiveData<String> getDescription() {
    // Returns null when no description holder has been stored.
    return mDescription;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding for dialog_warning through ViewDataBinding; the result is typed as this
    // abstract class, whichever concrete binding is created.
    return ViewDataBinding.<DialogWarningBinding>inflateInternal(inflater, R.layout.dialog_warning, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWarningBinding>inflateInternal(inflater, R.layout.dialog_warning, null, false, component);
  }

  public static DialogWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWarningBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from dialog_warning.
    return (DialogWarningBinding)bind(component, view, R.layout.dialog_warning);
  }
}
